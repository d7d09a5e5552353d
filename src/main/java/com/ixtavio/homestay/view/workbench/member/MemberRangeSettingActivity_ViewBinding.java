/*
 * Binds MemberRangeSettingActivity to its layout. The constructor looks up five views by id under
 * a source view and stores them in the activity's fields. It then gives the back and confirm views
 * debounced click listeners, and both call the activity's onViewClicked with the tapped view.
 * unbind undoes this by clearing the fields and listeners, and it works only once: a second call
 * throws IllegalStateException.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class MemberRangeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MemberRangeSettingActivity target;

  /**
   * Kept, like tvConfirm, only so unbind can remove its click listener.
   */
  private View ivLeft;

  private View tvConfirm;

  public MemberRangeSettingActivity_ViewBinding(MemberRangeSettingActivity target) {
    // Passing the decor view makes the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberRangeSettingActivity_ViewBinding(final MemberRangeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvUpgradeCondition = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_condition, "field 'tvUpgradeCondition'", TextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views reach the same handler, so it is given the tapped view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberRangeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLevelName = null;
    target.etMoney = null;
    target.tvUpgradeCondition = null;
    target.etDiscount = null;

    // Removing the listener drops the anonymous class that still holds the activity reference.
    ivLeft.setOnClickListener(null);
    ivLeft = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
