/*
 * Wires CleanSettingActivity to its layout: the three display views go into the activity's fields,
 * and the three action rows get debouncing click listeners that call onViewClicked. The rows have
 * no activity fields, so this class holds them to detach their listeners in unbind, which may run
 * only once.
 */
package com.ixtavio.homestay.view.clean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CleanSettingActivity_ViewBinding implements Unbinder {
  private CleanSettingActivity target;

  private View modifyPwdView;
  private View suggestionFeedbackView;
  private View logoutView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public CleanSettingActivity_ViewBinding(CleanSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanSettingActivity_ViewBinding(final CleanSettingActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with the quoted description if the id is missing or the view is not the
    // expected type.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Rows are looked up only as click targets; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion_feedback, "method 'onViewClicked'");
    suggestionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvPhone = null;

    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    suggestionFeedbackView.setOnClickListener(null);
    suggestionFeedbackView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
