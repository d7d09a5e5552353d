/*
 * Looks up the spending screen's views inside a root view, stores them in MarkListActivity's
 * fields, and connects four clickable views to its onViewClicked(View) through debouncing
 * listeners. unbind() undoes both steps. Every lookup is required, so the layout must contain each
 * id, or construction fails with an exception. The four private View fields exist so that unbind()
 * can detach the listeners later.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

/**
 * Binds the spending views and routes the back, item, time and save clicks to onViewClicked.
 */
public class MarkListActivity_ViewBinding implements Unbinder {
  private MarkListActivity target;

  /**
   * Held only for unbind(); viewTvItem, viewTvTime and viewTvSave follow the same rule.
   */
  private View viewIvLeft;

  private View viewTvItem;

  private View viewTvTime;

  private View viewTvSave;

  public MarkListActivity_ViewBinding(MarkListActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarkListActivity_ViewBinding(final MarkListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_item is both a field and a click source, so the single lookup is cast for tvItem and also
    // gets a listener; tv_time below works the same way.
    view = Utils.findRequiredView(source, R.id.tv_item, "field 'tvItem' and method 'onViewClicked'");
    target.tvItem = Utils.castView(view, R.id.tv_item, "field 'tvItem'", TextView.class);
    viewTvItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save and iv_left only get listeners and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarkListActivity target = this.target;
    // target is cleared on the first call, so calling unbind() a second time throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvItem = null;
    target.etPrice = null;
    target.tvTime = null;
    target.etRemark = null;
    target.smartRefresh = null;
    target.recyclerView = null;

    // Removing the listeners releases the anonymous classes, which hold the final target
    // reference, so the views stop keeping the activity alive.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvItem.setOnClickListener(null);
    viewTvItem = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
