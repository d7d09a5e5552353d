/*
 * Dialog with a title, one text field for repair notes and two buttons. All three constructors
 * call init, so the views exist whichever one is used; the one-argument form applies the
 * BottomDialog style. getContent returns the trimmed text and clearContent empties the field. Each
 * button calls the given DialogInterface.OnClickListener with this dialog and the button view's id
 * as which.
 */
package com.ixtavio.homestay.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixtavio.homestay.R;
import com.google.android.material.textfield.TextInputEditText;

public class RoomRepairDialog extends Dialog {

    private TextView tvTitle;
    private TextInputEditText etRepair;
    private TextView tvCancel;
    private TextView tvConfirm;
    public RoomRepairDialog(Context context) {
        super(context,R.style.BottomDialog);
        init();
    }

    /**
     * A caller-supplied theme replaces BottomDialog.
     */
    public RoomRepairDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected RoomRepairDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        setContentView(R.layout.layout_room_repair_dialog);
        tvTitle = findViewById(R.id.tv_title);
        etRepair = findViewById(R.id.et_repair);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }
    public void setTitleText(String text){
        tvTitle.setText(text);
    }
    public String getContent(){
        // Trimmed, e.g. "  leaking tap " gives "leaking tap"; blank input gives "".
        return etRepair.getText().toString().trim();
    }
    public void clearContent(){
        // Empties the field, so the next getContent returns "".
        etRepair.setText("");
    }
    /**
     * Sets the cancel label and handler together; calling it again replaces both.
     */
    public void setLeftButton(String text, DialogInterface.OnClickListener clickListener){
        tvCancel.setText(text);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(RoomRepairDialog.this,tvCancel.getId());
            }
        });
    }
    public void setRightButton(String text,DialogInterface.OnClickListener clickListener){
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(RoomRepairDialog.this,tvConfirm.getId());
            }
        });
    }
}
