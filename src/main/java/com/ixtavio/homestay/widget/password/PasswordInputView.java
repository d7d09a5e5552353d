/*
 * Dialog built entirely in code, with a title and a numeric password field capped at six digits. A
 * TextWatcher passes the text to the listener when it reaches six characters. show clears the
 * field and then focuses it, and the window asks for the soft keyboard to stay open.
 */
package com.ixtavio.homestay.widget.password;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Payment-password dialog: a 6-digit PIN field that reports the PIN once all digits are typed.
 */
public class PasswordInputView extends Dialog {

    private static final int PWD_LENGTH = 6;

    private final EditText etPwd;
    private OnPwdInputFinishListener onPwdInputFinishListener;

    public PasswordInputView(Context context) {
        super(context);
        // Must run before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("请输入支付密码");
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        etPwd = new EditText(context);
        // The number class with the password variation gives a digit keyboard and masks the typed
        // digits.
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter stops input at six characters, so the watcher never sees a longer text.
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        etPwd.setGravity(Gravity.CENTER);
        etPwd.setLetterSpacing(0.5f);
        etPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        root.addView(etPwd, params);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes six, so deleting a digit and typing it again
                // reports the PIN again. Clearing the field in show gives length 0 and no call.
                if (s.length() == PWD_LENGTH && onPwdInputFinishListener != null) {
                    onPwdInputFinishListener.onPwdInputFinish(s.toString());
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The dialog is 300dp wide, and its height wraps the content.
            window.setLayout((int) (300 * density), WindowManager.LayoutParams.WRAP_CONTENT);
            // Keeps the keyboard shown while the dialog is open, so typing can start at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setOnPwdInputFinishListener(OnPwdInputFinishListener onPwdInputFinishListener) {
        this.onPwdInputFinishListener = onPwdInputFinishListener;
    }

    /**
     * Opens with an empty field, so a PIN from an earlier attempt is not kept.
     */
    @Override
    public void show() {
        // Cleared before super.show so the dialog appears empty. Focus is requested after show,
        // once the window is up.
        etPwd.setText("");
        super.show();
        etPwd.requestFocus();
    }

    public interface OnPwdInputFinishListener {
        void onPwdInputFinish(String password);
    }
}
