// Stand-in for SmartRefreshLayout 1.x: the classic text header/footer base.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalClassics extends LinearLayout {

    protected final TextView mTitleText;

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.GRAY);
        mTitleText.setTextSize(14);
        addView(mTitleText);
        onStateChanged(RefreshState.None);
    }

    public View getView() {
        return this;
    }

    /**
     * This takes only the new state; the library's onStateChanged also receives the layout and the
     * old state.
     */
    public void onStateChanged(RefreshState state) {
        mTitleText.setText(textFor(state));
    }

    protected abstract String textFor(RefreshState state);
}
