/*
 * Static helpers that convert between timestamps, date strings, Calendar values and display
 * labels. Most methods build a new SimpleDateFormat or Calendar per call, so no state is shared
 * between calls. These objects use the device's default time zone, except getAddTimestamp, which
 * fixes GMT+8. Timestamp units differ by overload: some methods read or return seconds, others
 * milliseconds. Parse failures usually come back as a sentinel value such as "", 0, -1 or null
 * rather than an exception.
 */
package com.ixtavio.homestay.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化共用类
 */
public class TimeUtil {

    /**
     * 将一个秒级时间戳转换成 yyyy-MM-dd 格式的日期字符串
     *
     * @param timeStr
     * @return
     */
    public static String stampToDate(String timeStr) {

        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Input is in seconds; Long.valueOf throws NumberFormatException for null or non-numeric
        // text, and this method does not catch it. For example, "86400" becomes 86400000 ms, which
        // prints 1970-01-02 in a UTC zone.
        long time = Long.valueOf(timeStr);
        Date date = new Date(time * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将时间转换成时间戳
     *
     * @param time
     * @param pattern 时间模式默认为 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long dateToStamp(String time, String pattern) {
        try {
            // A null or empty pattern falls back to the full date-time form.
            if (TextUtils.isEmpty(pattern)) pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = simpleDateFormat.parse(time);
            // The result is milliseconds since the epoch, not seconds. Only ParseException is
            // caught, and it gives 0.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将时间戳转化成指定时间
     *
     * @param time
     * @return date
     */
    public static String stampToDate(String time, String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss:SSS";
        }
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String res = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            // Unlike the one-argument overload, this string is read as milliseconds. A bad number
            // or pattern is swallowed by the empty catch, so the caller gets "".
            long lt = Long.valueOf(time);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 将服务器传过来的时间戳转换为指定时间串
     *
     * @param timeStamp 时间戳（秒）
     * @param pattern   显示时间格式，默认为 yyyy-MM-dd HH:mm:ss:SSS
     * @return 显示时间串
     */
    public static String stampToDate(long timeStamp, String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss:SSS";
        }
        // Negative seconds give ""; zero is formatted as the epoch.
        if (timeStamp < 0) {
            return "";
        }
        String res = "";
        // Seconds are scaled to milliseconds before building the Date.
        long msec = timeStamp * 1000;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = new Date(msec);
            res = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return res;
    }

    public static String stampToDate(long timeStamp) {
        // A null pattern selects the millisecond-precision default in the two-argument overload.
        return stampToDate(timeStamp, null);
    }

    /**
     * 将日期时间转换为微信风格时间
     *
     * @param dateTime
     * @param pattern  时间模式默认为 yyyy-MM-dd HH:mm:ss
     * @return 微信风格日期时间字符串
     */
    public static String formatDisplayTime(String dateTime, String pattern) {
        if (TextUtils.isEmpty(pattern)) pattern = "yyyy-MM-dd HH:mm:ss";
        String formatDateTime = "";
        try {
            if (dateTime != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                Date dateTimeDate = simpleDateFormat.parse(dateTime);
                Date nowDate = new Date();
                SimpleDateFormat dateFormatYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat dateFormatOnlyDay = new SimpleDateFormat("yyyy-MM-dd");
                // This is midnight on January 1 of the current year: formatting to "yyyy" and
                // parsing back drops month, day and time.
                Date now = new Date(dateFormatYear.parse(dateFormatYear.format(nowDate)).getTime());
                // Same round trip with "yyyy-MM-dd", giving today's midnight.
                Date today = new Date(dateFormatOnlyDay.parse(dateFormatOnlyDay.format(nowDate)).getTime());
                Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
                if (dateTimeDate != null) {
                    SimpleDateFormat MM_dd = new SimpleDateFormat("MM月dd日");
                    long dateTimeLong = dateTimeDate.getTime();
                    long nowLong = nowDate.getTime();
                    long diff = nowLong - dateTimeLong;
                    // The branches are checked in order, so the first match wins. Times before
                    // this year get a full date with year. Any time in the future has a negative
                    // diff and lands in the next branch.
                    if (dateTimeDate.before(now)) {
                        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy年MM月dd日");
                        formatDateTime = yyyyMMdd.format(dateTimeDate);
                    } else if (diff < 60 * 1000) {
                        formatDateTime = "刚刚";
                    } else if (diff < 60 * 60 * 1000) {
                        // Both operands are long, so the division truncates before Math.ceil runs.
                        // For example, a diff of 150000 ms gives 2.
                        formatDateTime = (int) Math.ceil(diff / (60 * 1000)) + "分钟前";
                    } else if (diff < 24 * 60 * 60 * 1000 && dateTimeDate.after(today)) {
                        formatDateTime = (int) Math.ceil(diff / (60 * 60 * 1000)) + "小时前";
                    } else if (dateTimeDate.after(yesterday) && dateTimeDate.before(today)) {
                        SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm");
                        formatDateTime = "昨天" + HH_mm.format(dateTimeDate);
                    } else {
                        formatDateTime = MM_dd.format(dateTimeDate);
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is caught here and leaves the result as "", which is also what a
            // null dateTime gives.
            e.printStackTrace();
        }
        return formatDateTime;
    }

    /**
     * 秒转时间串 若时间大于60分钟将显示 小时分钟秒的时间表示（小时只有两个数字用来显示所以最大是 99）
     *
     * @param seconds 秒
     * @return 时间串
     */
    public static String secToTime(int seconds) {
        String timeStr = null;
        // Zero and negative input both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        int minutes = seconds / 60;
        if (minutes < 60) {
            seconds = seconds % 60;
            // Under an hour, the result is minutes and seconds. For example, 125 gives "02:05".
            timeStr = unitFormat(minutes) + ":" + unitFormat(seconds);
        } else {
            int hour = minutes / 60;
            // More than 99 hours is capped at a fixed maximum string instead of growing a third
            // hour digit.
            if (hour > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;
            // The leftover seconds come from subtracting whole hours and minutes. For example,
            // 3725 gives hour 1, minute 2, second 5, which prints "01:02:05".
            seconds = seconds - hour * 3600 - minutes * 60;
            timeStr = unitFormat(hour) + ":" + unitFormat(minutes) + ":" + unitFormat(seconds);
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0–9 gain a leading zero; negative values and values of 10 or more are printed as
        // they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 取得传入日期之后若干天的日期
     *
     * @param argDate  输入原开始日期
     * @param iDays    过几天算
     * @param strStyle 日期格式，默认为 yyyy-MM-dd
     * @return 返回日期，解析失败时为 null
     */
    public static String getDateAfter(String argDate, int iDays, String strStyle) {
        try {

            //日期格式化式
            if (strStyle == null) {
                strStyle = "yyyy-MM-dd";
            }
            SimpleDateFormat df = new SimpleDateFormat(strStyle);
            //日期型

            Date date = df.parse(argDate);
            //Calendar日历对象
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar is lenient by default, so a day past the month's end rolls over. For
            // example, 2024-01-30 plus 3 gives 2024-02-02. Negative iDays moves backwards.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + iDays);
            // The result is formatted with the same pattern used for parsing, so input and output
            // share a format.
            return df.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date getDateBefore(Date d, int day) {
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(d);
            // Lenient rollover, as in getDateAfter, carries the subtraction across month and year
            // boundaries. The catch returns the input date unchanged.
            now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
            return now.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 获取今天的日期字符串，格式默认为 yyyy-MM-dd
     *
     * @return
     */
    public static String getToDay(String fomat) {
        if (fomat == null) {
            fomat = "yyyy-MM-dd";
        }
        Date date = new Date();
        // This uses the device's default time zone, so "today" follows local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomat);
        return simpleDateFormat.format(date);
    }

    /**
     * 两个时间相差天数（减一），解析失败时返回 -1
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(smdate));

            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // Whole days are taken by truncating division. For example, 2024-01-01 to 2024-01-04
            // gives 3, and the method returns 2.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            // The long goes through a String to become an int, so a value outside int range throws
            // NumberFormatException, which is not caught.
            return Integer.parseInt(String.valueOf(between_days)) - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getDateStr(Date date, String fomat) {

        SimpleDateFormat sdf;
        // Both null and empty formats fall back to "yyyy-MM-dd".
        if (!TextUtils.isEmpty(fomat)) {
            sdf = new SimpleDateFormat(fomat);
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        return sdf.format(date);
    }

    /**
     * 时间戳转为几时
     *
     * @param time
     * @return
     */
    public static int stamp2Hours(long time) {

        Long lt = new Long(time);
        Date date = new Date(lt);
        // The input is milliseconds, and the result is the 0–23 hour in the default time zone.
        return date.getHours();
    }


    /**
     * 计算天数差
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    public static int countDays(String beginDate, String endDate) {

        String beginDateStr = beginDate;
        // Each input must split on "-" into at least three numeric parts, or parsing throws.
        String[] beginDateStrs = beginDateStr.split("-");
        int bdyear = Integer.parseInt(beginDateStrs[0]);//开始时间的年
        int bdmonth = Integer.parseInt(beginDateStrs[1]);//开始时间的月
        int bdday = Integer.parseInt(beginDateStrs[2]);//开始时间的日

        String endDateStr = endDate;
        String[] endDateStrs = endDateStr.split("-");
        int edyear = Integer.parseInt(endDateStrs[0]);//结束时间的年
        int edmonth = Integer.parseInt(endDateStrs[1]);//结束时间的月
        int edday = Integer.parseInt(endDateStrs[2]);//结束时间的日

        // getInstance starts from the current time, so both calendars keep the same time of day,
        // and it cancels out in the subtraction.
        Calendar bdcalendar = Calendar.getInstance();
        bdcalendar.set(Calendar.YEAR, bdyear);
        bdcalendar.set(Calendar.MONTH, bdmonth - 1);
        bdcalendar.set(Calendar.DATE, bdday);

        Calendar edcalendar = Calendar.getInstance();
        edcalendar.set(Calendar.YEAR, edyear);
        edcalendar.set(Calendar.MONTH, edmonth - 1);
        edcalendar.set(Calendar.DATE, edday);

        long beginTime = bdcalendar.getTimeInMillis();
        long endTime = edcalendar.getTimeInMillis();
        // The sign follows begin minus end. For example, begin 2024-03-10 and end 2024-03-01 give
        // 9, and swapping them gives -9.
        return (int) ((beginTime - endTime) / (3600 * 24 * 1000));
    }


    /**
     * 两个日期合并
     *
     * @param yyyymmdd
     * @param hhmm
     * @return
     */
    public static long getAddTimestamp(Date yyyymmdd, Date hhmm) {
        if (yyyymmdd == null || hhmm == null) {
            return 0;
        }
        long timestamps = 0;
        // Both date parts are read and combined in GMT+8, whatever the device zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.setTime(yyyymmdd);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(hhmm);
        // The date comes from the first argument, and hour and minute from the second. Seconds and
        // milliseconds are left as hhmm's values.
        cal.set(year, month, day, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        // The result is seconds, not milliseconds.
        timestamps = cal.getTimeInMillis() / 1000;
        return timestamps;
    }

    public static String getPastDate(int past) {

        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_YEAR leniently crosses year boundaries. For example, January 2 minus 5
        // gives December 28 of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        //获取过去日期
        String result = new SimpleDateFormat("yyyy-MM-dd").format(today);
        return result;
    }

    public static String getFetureDate(int future) {

        Calendar calendar = Calendar.getInstance();
        // The same lenient rollover works forward, so a future date past December 31 falls in the
        // next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + future);
        Date today = calendar.getTime();
        String result = new SimpleDateFormat("yyyy-MM-dd").format(today);
        return result;
    }

    public static StringBuilder getFormatTime(int ss) {
        StringBuilder sb = new StringBuilder();
        // This is the same zero padding as unitFormat, but it returns a StringBuilder the caller
        // can keep adding to.
        if (ss < 10 && ss >= 0) {
            sb.append("0");
            sb.append(ss);
        } else {
            sb.append(ss);
        }
        return sb;
    }

    /**
     * 年龄转日期
     *
     * @param age
     * @return
     */
    public static String Age2Birthday(int age) {

        Calendar calendar = Calendar.getInstance();
        // Today's month and day are kept and age years are taken off.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - age);
        DateFormat shiftOut = new SimpleDateFormat("yyyy-MM-dd");
        // The formatter takes this calendar, and with it the time zone used for the output string.
        shiftOut.setCalendar(calendar);//java时间转str时间
        return shiftOut.format(calendar.getTime());
    }

    /**
     * 字符型时间（时:分）转long型(ms)
     *
     * @param time
     * @return long型ms
     */

    public static long HourMinuteToTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            // Only hour and minute are parsed, so the date part is 1970-01-01 in the default zone.
            // For example, "01:30" gives 5400000 in UTC, and a negative value in zones east of
            // UTC.
            date = formatter.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, which is also the result for "00:00" in a UTC zone.
        return 0;
    }


}
