/*
 * Binds CleanBindActivity's annotated views and click handler to a view tree and clears them again
 * in unbind. The one-argument constructor searches the activity's decor view; each field is looked
 * up by id and type, and both clickable views forward to onViewClicked through a debouncing
 * listener.
 */
package com.ixtavio.homestay.view.clean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class CleanBindActivity_ViewBinding implements Unbinder {
  private CleanBindActivity target;

  private View view7f080041;

  private View view7f08039d;

  public CleanBindActivity_ViewBinding(CleanBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanBindActivity_ViewBinding(final CleanBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080041 = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // run once more after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view7f08039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanBindActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the activity and its views be collected after
    // unbinding.
    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.recyclerView = null;

    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f08039d.setOnClickListener(null);
    view7f08039d = null;
  }
}
