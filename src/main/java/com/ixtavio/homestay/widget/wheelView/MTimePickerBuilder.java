/*
 * Collects time-picker settings into one PickerOptions, made in the constructor together with the
 * select listener. Each setter writes one field or a group of fields and returns the builder, so
 * calls chain in any order. build hands that same options object to a new MTimePickerView.
 */
package com.ixtavio.homestay.widget.wheelView;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builder of {@link MTimePickerView}, shaped like the picker library's time picker builder.
 */
public class MTimePickerBuilder {

    /**
     * Not copied on build, so a setter called after build still writes into the options the built
     * view holds.
     */
    private final PickerOptions mPickerOptions;

    public MTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    public MTimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    /**
     * MTimePickerView applies the range only when both ends are non-null and start is not after
     * end; otherwise both ends are dropped.
     */
    public MTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    public MTimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = listener;
        return this;
    }

    /**
     * Order matters: MTimePickerView appends labels[i] to every item of wheel i, in the order
     * year, month, day, hour, minute, second.
     */
    public MTimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mPickerOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * MTimePickerView reads type[0] to type[5] to show or hide each wheel, so the array needs at
     * least six entries in wheel order.
     */
    public MTimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    public MTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public MTimePickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public MTimePickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }

    public MTimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Six offsets in the same wheel order as the labels.
     */
    public MTimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        mPickerOptions.textXOffset = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public MTimePickerView build() {
        return new MTimePickerView(mPickerOptions);
    }
}
