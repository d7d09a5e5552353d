/*
 * Attaches ButterKnife bindings to MemberModifyPhoneActivity. The title, the current phone label
 * and the edit field are looked up and stored in the activity, and the back and save views get
 * debouncing listeners that both forward to onViewClicked. unbind clears the fields and listeners,
 * and throws on a repeated call.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class MemberModifyPhoneActivity_ViewBinding implements Unbinder {
  private MemberModifyPhoneActivity target;

  private View ivLeftView;

  private View saveView;

  public MemberModifyPhoneActivity_ViewBinding(MemberModifyPhoneActivity target) {
    // Binds against the decor view, so the ids are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberModifyPhoneActivity_ViewBinding(final MemberModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    // Throws if et_modify_phone is missing or is not an EditText.
    target.etModifyPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone, "field 'etModifyPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // Kept so that unbind can detach this listener.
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
    MemberModifyPhoneActivity target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMemberPhone = null;
    target.etModifyPhone = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
