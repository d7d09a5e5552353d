// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.BasePickerView): shows the picker layout at the bottom of a decor view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected final ViewGroup contentContainer;
    private final FrameLayout rootView;
    private final ViewGroup decorView;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        // isDialog is never read, so the picker always sits in this decor view, where the library
        // shows it in a dialog; show and dismiss also skip the library's animations.
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(options.layoutRes, rootView, false);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.customListener != null) {
            options.customListener.customLayout(contentContainer);
        }
    }

    /** Finds a view of the picker layout by its id name, as the library's own ids are merged into the app. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewByName(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : (V) contentContainer.findViewById(id);
    }

    protected void initWheel(WheelView wheel) {
        wheel.setContentStyle(mPickerOptions.textSizeContent, mPickerOptions.textColorCenter);
        if (mPickerOptions.bgColorWheel != null) {
            ((View) wheel.getParent()).setBackgroundColor(mPickerOptions.bgColorWheel);
        }
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}
