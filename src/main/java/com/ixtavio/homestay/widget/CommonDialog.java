/*
 * Bottom-style confirm dialog with a title, a hint message and two buttons. The views are looked
 * up once in the constructor, so the setters can be used right after construction. Each button
 * calls the given DialogInterface.OnClickListener with this dialog and the button view's id as
 * which. The listener decides whether to dismiss.
 */
package com.ixtavio.homestay.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixtavio.homestay.R;

public class CommonDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private TextView tvHint;
    private TextView tvCancel;
    private TextView tvConfirm;

    public CommonDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.layout_common_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    public void setTitleText(String str) {
        tvTitle.setText(str);
    }

    public void setHintText(String str) {
        tvHint.setText(str);
    }
    /**
     * Sets the cancel button's label and handler together; calling it again replaces both.
     */
    public void setLeftButton(String st, DialogInterface.OnClickListener clickListener) {
        tvCancel.setText(st);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(CommonDialog.this,tvCancel.getId());
            }
        });
    }
    public void setRightButton(String st,DialogInterface.OnClickListener clickListener){
        tvConfirm.setText(st);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(CommonDialog.this,tvConfirm.getId());
            }
        });
    }

    /**
     * GONE removes the cancel button from the layout, so it takes no space while hidden.
     */
    public void setLeftButtonVisible(boolean b){
        if (b)
            tvCancel.setVisibility(View.VISIBLE);
        else
            tvCancel.setVisibility(View.GONE);
    }
}
