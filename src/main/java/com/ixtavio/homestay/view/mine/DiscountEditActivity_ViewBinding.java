/*
 * Binds DiscountEditActivity's seven view fields to its layout and routes taps on iv_left and
 * tv_confirm to its single onViewClicked method; unbind reverses both. Lookups are required, so a
 * missing id or a wrong view type makes construction throw.
 */
package com.ixtavio.homestay.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class DiscountEditActivity_ViewBinding implements Unbinder {
  private DiscountEditActivity target;

  private View ivLeftView;
  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window; the content view has to be set before this runs.
   */
  public DiscountEditActivity_ViewBinding(DiscountEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountEditActivity_ViewBinding(final DiscountEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'etStart'", EditText.class);
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // Both listeners call the same onViewClicked, which tells back from confirm by id; rapid
    // repeat taps are debounced before they arrive.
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
    DiscountEditActivity target = this.target;
    // A second unbind throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etDay = null;
    target.etDiscount = null;
    target.etStart = null;
    target.etEnd = null;
    target.llChannel = null;

    // Listeners are detached so a late tap cannot reach an activity whose fields are already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
