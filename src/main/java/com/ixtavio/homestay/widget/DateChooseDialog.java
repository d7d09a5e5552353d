/*
 * PopupWindow with start and end date rows and cancel and confirm buttons. It does not pick dates
 * itself: the caller attaches handlers to the rows with setStartClick and setEndClick, writes the
 * chosen text back with setStartDateText and setEndDateText, and reads the trimmed values when
 * confirm is tapped. Each wrapper passes its own view to the listener.
 */
package com.ixtavio.homestay.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavio.homestay.R;

public class DateChooseDialog extends PopupWindow {
    private Activity mContext;
    private View mContentView;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private RelativeLayout rlStart;
    private RelativeLayout rlEnd;
    public DateChooseDialog(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init(){
        // Inflated with no parent; the views below are looked up in this inflated layout.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_date_dialog,null);
        setContentView(mContentView);
        tvStartDate = mContentView.findViewById(R.id.tv_start);
        tvEndDate = mContentView.findViewById(R.id.tv_end);
        tvCancel = mContentView.findViewById(R.id.tv_cancel);
        tvConfirm = mContentView.findViewById(R.id.tv_confirm);
        rlStart = mContentView.findViewById(R.id.rl_start);
        rlEnd = mContentView.findViewById(R.id.rl_end);
    }
    public void setRightButton(View.OnClickListener listener){
        tvConfirm.setOnClickListener(v -> listener.onClick(tvConfirm));
    }
    public void setOnLeftButton(View.OnClickListener listener){
        tvCancel.setOnClickListener(v -> listener.onClick(tvCancel));
    }
    /**
     * Gives the caller the cancel view itself, e.g. to change its label or visibility.
     */
    public View getLeftButton(){
        return tvCancel;
    }
    public void setStartDateText(String startDate){
        tvStartDate.setText(startDate);
    }
    public void setEndDateText(String endDate){
        tvEndDate.setText(endDate);
    }
    public String getStartDateText(){
        // Returns whatever text is shown, trimmed; it is the same string set through
        // setStartDateText, with no date parsing.
        return tvStartDate.getText().toString().trim();
    }
    public String getEndDateText(){
        return tvEndDate.getText().toString().trim();
    }
    public void setStartClick(View.OnClickListener listener){
        rlStart.setOnClickListener(v -> listener.onClick(rlStart));
    }
    public void setEndClick(View.OnClickListener listener){
        rlEnd.setOnClickListener(v -> listener.onClick(rlEnd));
    }
}
