/*
 * Links FlowDetailActivity's annotated fields to views found under a root view, sends taps on the
 * back icon to onViewClicked, and undoes all of it in unbind.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlowDetailActivity_ViewBinding implements Unbinder {
  private FlowDetailActivity target;

  private View ivLeftView;

  public FlowDetailActivity_ViewBinding(FlowDetailActivity target) {
    // Without an explicit root, views are looked up in the activity's whole window decor.
    this(target, target.getWindow().getDecorView());
  }

  public FlowDetailActivity_ViewBinding(final FlowDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // The debouncing listener drops a tap that comes before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FlowDetailActivity target = this.target;
    // unbind may run only once; a second call fails because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
