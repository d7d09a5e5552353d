/*
 * Connects ManageAssociationActivity's annotated fields to views found under a root view. Taps on
 * the phone text, back icon and confirm button are routed to the single onViewClicked, with the
 * tapped view passed so the activity can switch on its id. unbind reverses every link.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageAssociationActivity_ViewBinding implements Unbinder {
  private ManageAssociationActivity target;

  private View tvPhoneView;

  private View ivLeftView;

  private View tvConfirmView;

  public ManageAssociationActivity_ViewBinding(ManageAssociationActivity target) {
    // With no root given, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssociationActivity_ViewBinding(final ManageAssociationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_phone is both a field and a click target. It is found once as a plain View, then cast
    // with a type check, and also kept for clearing in unbind.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // Debouncing ignores a tap that arrives before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvTypeBig = Utils.findRequiredViewAsType(source, R.id.rv_type_big, "field 'rvTypeBig'", RecyclerView.class);
    // The back and confirm views are kept only to remove their listeners later; they have no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageAssociationActivity target = this.target;
    // Binding is single-use: after the first unbind, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.civHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.recyclerView = null;
    target.rvTypeBig = null;

    // Listeners are removed as well as the references, so these views no longer call back into the
    // activity.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
