/*
 * Connects UserModifyActivity to its layout. The constructor looks up four views by id and stores
 * them in the activity's fields. It then gives the back view and the save view click listeners
 * that forward to onViewClicked. Those two views are kept in fields so unbind can detach their
 * listeners. unbind clears every field and listener and can run once only.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class UserModifyActivity_ViewBinding implements Unbinder {
  private UserModifyActivity target;

  private View view7f080041;

  private View view7f0800cc;

  public UserModifyActivity_ViewBinding(UserModifyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserModifyActivity_ViewBinding(final UserModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has the wrong type. The quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080041 = view;
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_save, "method 'onViewClicked'");
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserModifyActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGroupName = null;
    target.tvNum = null;
    target.recyclerView = null;

    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
