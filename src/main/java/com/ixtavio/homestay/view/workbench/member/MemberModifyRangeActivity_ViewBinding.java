/*
 * Attaches ButterKnife bindings to MemberModifyRangeActivity. The title and range labels are
 * stored in the activity's fields. The back button, the range row and the save view each get a
 * debouncing listener, and all three forward to onViewClicked. unbind clears the two fields and
 * the three listeners, and throws if the binding has already been cleared.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class MemberModifyRangeActivity_ViewBinding implements Unbinder {
  private MemberModifyRangeActivity target;

  private View ivLeftView;

  private View rangeLayoutView;

  private View saveView;

  public MemberModifyRangeActivity_ViewBinding(MemberModifyRangeActivity target) {
    // Binds against the decor view, the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberModifyRangeActivity_ViewBinding(final MemberModifyRangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_range is bound only for clicks; no field holds it in the activity.
    view = Utils.findRequiredView(source, R.id.rl_range, "method 'onViewClicked'");
    rangeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // Each clickable view is kept in its own field so that unbind can remove its listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberModifyRangeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRange = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rangeLayoutView.setOnClickListener(null);
    rangeLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
