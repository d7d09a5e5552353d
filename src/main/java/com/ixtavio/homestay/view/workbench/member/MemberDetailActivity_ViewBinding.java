/*
 * Wires MemberDetailActivity's labels to their views by id and sends clicks on the back icon and
 * the four editable rows to onViewClicked. The clicked view is passed along so the activity can
 * switch on its id. unbind clears the labels, detaches every listener and nulls the stored views,
 * and may run only once.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  /**
   * Each clickable view has its own field so unbind can remove exactly the listeners set here.
   */
  private View view2131231070;

  private View view2131230845;

  private View view2131230852;

  private View view2131230847;

  private View view2131230853;

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field name, if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMemberRange = Utils.findRequiredViewAsType(source, R.id.tv_member_range, "field 'tvMemberRange'", TextView.class);
    target.tvMemberMoney = Utils.findRequiredViewAsType(source, R.id.tv_member_money, "field 'tvMemberMoney'", TextView.class);
    target.tvMemberPoint = Utils.findRequiredViewAsType(source, R.id.tv_member_point, "field 'tvMemberPoint'", TextView.class);
    target.tvMemberDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_discount, "field 'tvMemberDiscount'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131231070 = view;
    // The debouncing listener ignores taps that arrive while one is still being handled, so a
    // double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell which of the five views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_member_name, "method 'onViewClicked'");
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row is bound before the range row; the order has no effect, since each view gets
    // its own listener.
    view = Utils.findRequiredView(source, R.id.cl_phone, "method 'onViewClicked'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_member_range, "method 'onViewClicked'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_recent, "method 'onViewClicked'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // target is cleared before the fields are reset, so a second unbind throws here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMemberName = null;
    target.tvPhone = null;
    target.tvMemberRange = null;
    target.tvMemberMoney = null;
    target.tvMemberPoint = null;
    target.tvMemberDiscount = null;
    target.tvTimes = null;
    target.tvRecent = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
