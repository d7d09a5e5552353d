/*
 * Binds OwnerRoomInfoFragment's back icon, title, start and end time labels, store list and
 * scrollable panel from its root view. It also sends clicks on the start-time and end-time rows to
 * the fragment's single onViewClicked handler. The constructor does every lookup and listener
 * hookup at once; unbind undoes them and may run only once.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;

public class OwnerRoomInfoFragment_ViewBinding implements Unbinder {
  private OwnerRoomInfoFragment target;

  /**
   * The two clickable rows are held here only so unbind can detach their listeners, since the
   * fragment has no fields for them.
   */
  private View rlStartTimeView;

  private View rlEndTimeView;

  public OwnerRoomInfoFragment_ViewBinding(final OwnerRoomInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    // Both rows call the same onViewClicked, so the fragment must tell them apart by the clicked
    // view's id. The debouncing listener drops clicks that follow each other too quickly.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OwnerRoomInfoFragment target = this.target;
    // Nulling target before clearing anything makes a second unbind fail here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rvStore = null;
    target.scrollablePanel = null;

    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
  }
}
