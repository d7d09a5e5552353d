/*
 * Binds MainActivity's tabHost field to the FragmentTabHost with the platform id
 * android.R.id.tabhost, the same id FragmentTabHost.setup gives itself when it has none, and
 * clears it in unbind.
 */
package com.ixtavio.homestay.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a FragmentTabHost.
    target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
  }
}
