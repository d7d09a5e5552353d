/*
 * Binds AddOwnerActivity's title, name and phone views from the layout and routes clicks on the
 * back icon and the save button, through debouncing listeners, to the activity's onViewClicked.
 * The two clicked views are held in view7f080041 and view7f0803a6 so unbind can remove their
 * listeners. unbind also nulls the activity's three view fields and throws if called a second
 * time.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class AddOwnerActivity_ViewBinding implements Unbinder {
  private AddOwnerActivity target;

  private View view7f080041;

  private View view7f0803a6;

  public AddOwnerActivity_ViewBinding(AddOwnerActivity target) {
    // The decor view is the lookup root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public AddOwnerActivity_ViewBinding(final AddOwnerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Kept only so unbind can clear this listener.
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f0803a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;

    // Clearing listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f0803a6.setOnClickListener(null);
    view7f0803a6 = null;
  }
}
