/*
 * Keeps one Calendar, current, as the picked date and rebuilds all six wheels from it after every
 * change. The constructor resolves the range, clamps the opening date into it, wires each wheel's
 * selection callback and then fills the wheels. A wheel turn copies current, sets that wheel's
 * field, clamps the result and refreshes, so the wheels never move each other directly. returnData
 * passes current to the listener.
 */
package com.ixtavio.homestay.widget.wheelView;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date/time picker: wheels for year, month, day, hour, minute and second (the ones setType shows),
 * kept inside the range when both ends are given and in order. Hidden wheels keep the values of the date it opens on.
 */
public class MTimePickerView extends BasePickerView {

    /**
     * Index i here, in FIELDS, in options.type and in the labels all name the same wheel; wheel 0
     * (year) and wheel 2 (day) get special handling below.
     */
    private static final String[] WHEEL_NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Used only when no valid range is set: the year wheel then holds 1900 to 2100, 201 items.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar current;

    public MTimePickerView(PickerOptions options) {
        super(options);
        // A range whose start lies after its end holds no date; it is not applied.
        boolean hasRange = options.startDate != null && options.endDate != null
                && !options.startDate.after(options.endDate);
        startDate = hasRange ? options.startDate : null;
        endDate = hasRange ? options.endDate : null;
        // Cloned so that later set calls on current leave the caller's Calendar unchanged.
        current = clamp((Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone());
        for (int i = 0; i < wheels.length; i++) {
            // The loop variable is not effectively final, so the lambda captures this copy.
            final int wheel = i;
            wheels[i] = findViewByName(WHEEL_NAMES[i]);
            initWheel(wheels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onWheelSelected(wheel, index));
        }
        // Runs only after all six wheels exist, because refreshWheels walks the whole array.
        refreshWheels();
    }

    /** Hands the picked date to the select listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }

    private void onWheelSelected(int wheel, int index) {
        Calendar picked = (Calendar) current.clone();
        int day = picked.get(Calendar.DAY_OF_MONTH);
        // The day is parked at 1 so that changing the month or year cannot roll over. From Jan 31,
        // picking February would otherwise give Feb 31, which a lenient Calendar turns into early
        // March. Instead it becomes Feb 1, and the day is then restored as min(31, 28 or 29).
        picked.set(Calendar.DAY_OF_MONTH, 1);
        // The wheel position plus the lowest value gives the field value. Month index 0 maps to
        // Calendar.MONTH 0 directly, because the wheel only displays months one-based.
        picked.set(FIELDS[wheel], lowest(wheel) + index);
        // For the day wheel the value just set is the new day, so restoring the old day would undo
        // the pick.
        if (wheel != 2) {
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // A date outside the range snaps to the nearer end, time fields included.
        current = clamp(picked);
        refreshWheels();
    }

    /**
     * Returns the date itself when it is inside the range, otherwise a clone of the end it
     * crossed, so current never shares an object with startDate or endDate.
     */
    private Calendar clamp(Calendar date) {
        if (startDate != null && date.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && date.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return date;
    }

    /**
     * The field value shown at position 0: the start year for the year wheel, 1 for day, and 0 for
     * month, hour, minute and second.
     */
    private int lowest(int wheel) {
        if (wheel == 0) {
            return startDate != null ? startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        }
        return wheel == 2 ? 1 : 0;
    }

    /**
     * Number of items. A 2020 to 2025 range gives 6 years. The day count follows current's month,
     * 28 to 31, so it changes after a month or year pick.
     */
    private int count(int wheel) {
        switch (wheel) {
            case 0:
                return (endDate != null ? endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR) - lowest(0) + 1;
            case 1:
                return 12;
            case 2:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 24;
            default:
                return 60;
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < wheels.length; i++) {
            List<String> items = new ArrayList<>();
            for (int k = 0; k < count(i); k++) {
                // Months are shown one-based: Calendar.MONTH 0 appears as "01".
                int value = lowest(i) + k + (i == 1 ? 1 : 0);
                // Years are shown unpadded and every other field as two digits, e.g. minute 5
                // becomes "05" plus its label.
                items.add((i == 0 ? String.valueOf(value) : String.format(Locale.getDefault(), "%02d", value))
                        + mPickerOptions.labels[i]);
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(current.get(FIELDS[i]) - lowest(i));
        }
    }
}
