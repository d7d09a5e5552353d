/*
 * Binds MemberConsumeListActivity's title, list and refresh-layout views by id and sends the back
 * icon's clicks to onViewClicked; unbind undoes every binding. Every lookup requires its view, so
 * binding must run after the activity's layout is set.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberConsumeListActivity_ViewBinding implements Unbinder {
  private MemberConsumeListActivity target;

  /**
   * Held so unbind can detach the click listener from the back icon.
   */
  private View view2131231070;

  public MemberConsumeListActivity_ViewBinding(MemberConsumeListActivity target) {
    // With only an activity given, the lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberConsumeListActivity_ViewBinding(final MemberConsumeListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131231070 = view;
    // The debouncing listener drops further taps until the current one has been handled, so a
    // quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberConsumeListActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing released
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
