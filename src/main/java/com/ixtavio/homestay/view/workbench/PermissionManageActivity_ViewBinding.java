/*
 * Binds PermissionManageActivity's seven view fields by id, and sends clicks on back, add group,
 * save rules and add user to its onViewClicked(View). That method switches on the view id.
 * unbind() nulls the activity fields, detaches the four listeners, and throws if it runs a second
 * time.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class PermissionManageActivity_ViewBinding implements Unbinder {
  private PermissionManageActivity target;

  /**
   * view7f080041, view7f08039d, view7f0803a8 and view7f08039e hold the four click sources, in that
   * order, only for unbind().
   */
  private View view7f080041;

  private View view7f08039d;

  private View view7f0803a8;

  private View view7f08039e;

  public PermissionManageActivity_ViewBinding(PermissionManageActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionManageActivity_ViewBinding(final PermissionManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", RecyclerView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    // The clicked view is passed through as p0, because the activity's switch needs its id.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view7f08039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save_rule relies on the activity having a selected group when it is tapped.
    view = Utils.findRequiredView(source, R.id.tv_save_rule, "method 'onViewClicked'");
    view7f0803a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids here must match the ones listed in the activity's @OnClick and its switch, or the
    // tap is ignored.
    view = Utils.findRequiredView(source, R.id.tv_add_user, "method 'onViewClicked'");
    view7f08039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionManageActivity target = this.target;
    // target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etGroupName = null;
    target.rvGroup = null;
    target.llGroup = null;
    target.tvGroupName = null;
    target.rvRule = null;
    target.rvUser = null;

    // Each listener is removed before its field is cleared, since the field is the only reference
    // to that view held here.
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f08039d.setOnClickListener(null);
    view7f08039d = null;
    view7f0803a8.setOnClickListener(null);
    view7f0803a8 = null;
    view7f08039e.setOnClickListener(null);
    view7f08039e = null;
  }
}
