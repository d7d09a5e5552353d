/*
 * Creates a PopupWindow sized to its content, with a fully transparent background and taps outside
 * it turned on.
 */
package com.ixtavio.homestay.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowUtil {
    /** 初始化popupWindow的共同样式 **/
    public static PopupWindow initPopupWindow(View popupWindowView) {
        PopupWindow mPopupWindow = new PopupWindow();
        mPopupWindow.setContentView(popupWindowView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Alpha 0 makes the background invisible; setting a background lets outside touches reach
        // the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
         mPopupWindow.setOutsideTouchable(true);
         return mPopupWindow;
    }
}
