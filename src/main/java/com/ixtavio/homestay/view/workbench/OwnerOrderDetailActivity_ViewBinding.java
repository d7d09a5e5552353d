/*
 * Binds OwnerOrderDetailActivity's labels and its three RecyclerViews into the activity's fields,
 * and routes clicks on iv_left and cl_order_log to onViewClicked through debouncing listeners.
 * Each lookup requires the view to exist with the expected type. Otherwise an error is raised, and
 * the description string names the field or method involved. unbind clears the fields and removes
 * both listeners, and it may run only once.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class OwnerOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * unbind clears this field; a null here marks the binding as already released.
     */
    private OwnerOrderDetailActivity target;
    /**
     * The two click sources are kept here so that unbind can detach their listeners; neither is
     * stored in the activity.
     */
    private View ivLeftView;
    private View clOrderLogView;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    public OwnerOrderDetailActivity_ViewBinding(OwnerOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OwnerOrderDetailActivity_ViewBinding(final OwnerOrderDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_live_date, "field 'tvLiveDate'", TextView.class);
        target.tvLiveSum = Utils.findRequiredViewAsType(source, R.id.tv_live_sum, "field 'tvLiveSum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvInputTime = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'tvInputTime'", TextView.class);
        target.rvRoomFee = Utils.findRequiredViewAsType(source, R.id.rv_room_fee, "field 'rvRoomFee'", RecyclerView.class);
        target.rvRoomConsume = Utils.findRequiredViewAsType(source, R.id.rv_room_consume, "field 'rvRoomConsume'", RecyclerView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rvFinance = Utils.findRequiredViewAsType(source, R.id.rv_finance, "field 'rvFinance'", RecyclerView.class);
        target.tvFinanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_finance_total, "field 'tvFinanceTotal'", TextView.class);
        // iv_left and cl_order_log share one handler, which tells them apart by view id. Without
        // these listeners, the back button and the order log row would not respond.
        View view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.cl_order_log, "method 'onViewClicked'");
        clOrderLogView = view2;
        // The debouncing listener drops clicks that come too soon after a previous one, so a
        // double tap opens the order log once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OwnerOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a second unbind call fails the check above
        // instead of touching a released activity.
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvChannel = null;
        target.tvPhone = null;
        target.tvRoomName = null;
        target.tvPrice = null;
        target.tvLiveDate = null;
        target.tvLiveSum = null;
        target.tvTotalPrice = null;
        target.tvOrderNumber = null;
        target.tvInputTime = null;
        target.rvRoomFee = null;
        target.rvRoomConsume = null;
        target.tvStatus = null;
        target.rvFinance = null;
        target.tvFinanceTotal = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        clOrderLogView.setOnClickListener(null);
        clOrderLogView = null;
    }
}
