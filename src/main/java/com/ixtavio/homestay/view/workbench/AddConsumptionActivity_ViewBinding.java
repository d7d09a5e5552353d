/*
 * Wires an AddConsumptionActivity to its layout: the constructor looks up four views by id, stores
 * them in the activity's fields, and gives the back icon, the time row and the confirm button
 * debouncing click listeners that all call the activity's onViewClicked. The three clicked views
 * are kept in fields so that unbind can detach their listeners. unbind nulls the activity's view
 * fields and works once; a second call throws.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class AddConsumptionActivity_ViewBinding implements Unbinder {
  private AddConsumptionActivity target;

  private View ivLeftView;

  private View rlTimeView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public AddConsumptionActivity_ViewBinding(AddConsumptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddConsumptionActivity_ViewBinding(final AddConsumptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Each listener passes the clicked view through, so onViewClicked tells the three apart by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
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
    // Copying target to a local and nulling the field first turns the null check into a one-shot
    // guard against a second unbind.
    AddConsumptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.etPrice = null;
    target.tvTime = null;

    // Listeners go before the references because each anonymous listener holds the activity
    // through the captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
