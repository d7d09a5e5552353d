/*
 * Attaches ButterKnife bindings to MemberModifyNameActivity. Three views are looked up and stored
 * in the activity's fields, and the back and save views get debouncing listeners that both call
 * onViewClicked. unbind sets those fields to null and removes the listeners, and it throws if it
 * is called a second time.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class MemberModifyNameActivity_ViewBinding implements Unbinder {
  private MemberModifyNameActivity target;

  private View ivLeftView;

  private View saveView;

  public MemberModifyNameActivity_ViewBinding(MemberModifyNameActivity target) {
    // Binds against the decor view, which is the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberModifyNameActivity_ViewBinding(final MemberModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    // Throws if et_modify_name is missing or is not an EditText.
    target.etModifyName = Utils.findRequiredViewAsType(source, R.id.et_modify_name, "field 'etModifyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener.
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
    MemberModifyNameActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMemberName = null;
    target.etModifyName = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
