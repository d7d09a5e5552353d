// Stand-in for Android-PickerView 4.x: the settings a picker builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Left at 0 there is no default layout, unlike the library, which picks its own options or
     * time layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public Integer bgColorWheel;
    public float lineSpacingMultiplier = 1.6f;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public boolean isDialog;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public int[] textXOffset = new int[6];

    public PickerOptions(Context context) {
        this.context = context;
    }
}
