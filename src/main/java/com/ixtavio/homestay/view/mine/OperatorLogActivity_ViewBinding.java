/*
 * Binds the operator-log screen's title, two date fields, refresh layout and list into fields of
 * an OperatorLogActivity, and sends clicks on the back, search and export views to its
 * onViewClicked(View). The one-argument constructor searches the activity's window; the
 * two-argument one searches any root view given. unbind reverses the constructor: it nulls every
 * field it set and detaches all three listeners. It works only once per instance, because a second
 * call throws.
 */
package com.ixtavio.homestay.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OperatorLogActivity_ViewBinding implements Unbinder {
  private OperatorLogActivity target;

  private View ivLeftView;
  private View tvSearchView;
  private View tvExportView;

  public OperatorLogActivity_ViewBinding(OperatorLogActivity target) {
    // The decor view is the window's root, so this constructor finds the views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public OperatorLogActivity_ViewBinding(final OperatorLogActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'etStart'", EditText.class);
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is absent from source; the description string names this
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has finished
    // handling the current one, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "method 'onViewClicked'");
    tvExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperatorLogActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etStart = null;
    target.etEnd = null;
    target.smartRefresh = null;
    target.recyclerView = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the views can
    // outlive it without keeping it alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvExportView.setOnClickListener(null);
    tvExportView = null;
  }
}
