/*
 * Connects AddMemberActivity to its layout. The constructor stores the title, name, phone and
 * range views in the activity's fields. It then gives three views click listeners that forward to
 * onViewClicked: the back view, the range row and the save view. Those three views are kept in
 * fields so unbind can detach their listeners. After unbind, every bound field is null and the
 * listeners are gone, and calling unbind again throws IllegalStateException.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  private View view7f080041;

  private View view7f080155;

  private View view7f0800fa;

  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Searches from the window's decor view, which works only after the activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the requested type. The quoted
    // name tells which field failed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080041 = view;
    // All three clicks go to the same method, which tells them apart by view id.
    // DebouncingOnClickListener drops a further click until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_range, "method 'onViewClicked'");
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.tvRange = null;

    // Detaching the listeners drops their reference to the activity held by each view.
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
  }
}
