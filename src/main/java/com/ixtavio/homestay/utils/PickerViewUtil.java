/*
 * Creates preconfigured builders for a date/time wheel picker and an options picker, with white
 * text and app layouts. Each builder wires the caller's submit and cancel listeners to the
 * layout's btnSubmit and btnCancel views. Each method reads the navigation bar height from
 * DeviceUtil when called. Callers receive the builder rather than a built view, so they can change
 * settings before building.
 */
package com.ixtavio.homestay.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.widget.wheelView.MTimePickerBuilder;

import java.util.Calendar;

public class PickerViewUtil {

    /**
     * Shared by every time picker: each getTimePicker call overwrites it, and the layout callback
     * reads its value when the callback runs.
     */
    private static int navigationBarHeight = -1;

    /**
     * The six booleans choose which columns appear, in order: year, month, day, hours, minutes,
     * seconds.
     */
    public static MTimePickerBuilder getTimePicker(Context context, boolean year, boolean month, boolean day,
                                                    boolean hours, boolean minutes, boolean seconds,
                                                    OnTimeSelectListener timeSelectListener,
                                                    View.OnClickListener submitClick,
                                                    View.OnClickListener cancelClick) {

        navigationBarHeight = DeviceUtil.getNavigationBarHeight(context);//获取底部虚拟导航栏高度

        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        // Calendar is lenient by default, so a Feb 29 start moved back one year rolls over to Mar
        // 1.
        startDate.set(selectedDate.get(Calendar.YEAR) - 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // The range ends exactly one year after today.
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        // Today is preselected, and the range runs from one year before today to one year after.
        MTimePickerBuilder pickerViewBuilder = new MTimePickerBuilder(context, timeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_time, view -> {
                    final TextView submitTV = (TextView) view.findViewById(R.id.btnSubmit);//确定按钮
                    final TextView cancelTV = (TextView) view.findViewById(R.id.btnCancel);//取消按钮

                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) context.getResources().getDimension(R.dimen.ui_font_48_no)
                    );
                    ll.setMargins(0,0,0,navigationBarHeight);

                    submitTV.setOnClickListener(submitClick);
                    cancelTV.setOnClickListener(cancelClick);
                })
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{year, month, day, hours, minutes, seconds})
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .setTextColorOut(context.getResources().getColor(R.color.c_50ffffff))
                .setTextColorCenter(context.getResources().getColor(R.color.c_ffffff))//还有其他自定义属性可以补充
                .setTextXOffset(0, 0, 0, 30, 0, -30);

        return pickerViewBuilder;
    }



    /**
     * OptionsPickerView getOptionsPickerBuilder
     * @param context
     */
    public static OptionsPickerBuilder getOptionsPickerBuilder(Context context,
                                                               OnOptionsSelectListener optionsSelectListener,
                                                               View.OnClickListener submitClick,
                                                               View.OnClickListener cancelClick) {

        // Unlike getTimePicker, this uses a local variable, so it leaves the static
        // navigationBarHeight unchanged.
        int navigationBarHeight = DeviceUtil.getNavigationBarHeight(context);//获取底部虚拟导航栏高度

        OptionsPickerBuilder pickerViewBuilder = new OptionsPickerBuilder (context, optionsSelectListener)
                .setLayoutRes(R.layout.pickerview_select, view -> {
                    final TextView submitTV = (TextView) view.findViewById(R.id.btnSubmit);//确定按钮
                    final TextView cancelTV = (TextView) view.findViewById(R.id.btnCancel);//取消按钮

                    submitTV.setOnClickListener(submitClick);
                    cancelTV.setOnClickListener(cancelClick);

                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) context.getResources().getDimension(R.dimen.ui_font_48_no)
                    );
                    ll.setMargins(0,0,0,navigationBarHeight);
                })
                // 设置背景颜色
                .setBgColor(context.getResources().getColor(R.color.c_1c1c1d))
                .setLineSpacingMultiplier(1.4f)
                .setContentTextSize(16)
                .setTextColorOut(context.getResources().getColor(R.color.c_50ffffff))
                .setTextColorCenter(context.getResources().getColor(R.color.c_ffffff))//还有其他自定义属性可以补充
                .isDialog(false);

        return pickerViewBuilder;
    }

}
