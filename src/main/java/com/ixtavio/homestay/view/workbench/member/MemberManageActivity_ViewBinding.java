/*
 * Binds a MemberManageActivity's views and click handlers through ButterKnife, and undoes that
 * binding on request. The two-argument constructor looks up views by id under a source view and
 * writes five of them into the activity's fields. It sets a debouncing click listener on four
 * clickable views, and every listener forwards to the activity's single onViewClicked, which tells
 * them apart by the clicked view. The clickable views are kept in fields so that unbind can remove
 * their listeners later; unbind may run only once per binding.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been released.
   */
  private MemberManageActivity target;

  private View ivRightView;

  private View ivLeftView;

  private View clAddView;

  private View clAddMemberView;

  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // Uses the window's decor view as the root, so each id below is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llWithOutMember = Utils.findRequiredViewAsType(source, R.id.ll_withOutMember, "field 'llWithOutMember'", LinearLayout.class);
    // iv_right is both stored in a field and given a click handler, so it is found once and then
    // cast separately on the next line.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add, "method 'onViewClicked'");
    clAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_member, "method 'onViewClicked'");
    clAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberManageActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.llWithOutMember = null;
    target.ivRight = null;

    // Removing each listener drops the anonymous class, which holds the activity through the
    // captured target.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    clAddView.setOnClickListener(null);
    clAddView = null;
    clAddMemberView.setOnClickListener(null);
    clAddMemberView = null;
  }
}
