/*
 * Looks up the create-store screen's title and name views plus the three region labels in the
 * activity's layout and assigns them to the activity's fields. The region labels are both fields
 * and click targets, so each is found once as a plain view, cast to TextView and given a listener;
 * the back icon and the save button get listeners only. The five clicked views are held so unbind
 * can detach them after nulling the activity's five view fields; a second unbind throws.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

/**
 * Binds the create-store views and routes the back, region rows and save clicks to onViewClicked.
 */
public class CreateStoreActivity_ViewBinding implements Unbinder {
  private CreateStoreActivity target;

  private View viewIvLeft;

  private View viewTvProvince;

  private View viewTvCity;

  private View viewTvArea;

  private View viewTvSave;

  public CreateStoreActivity_ViewBinding(CreateStoreActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreateStoreActivity_ViewBinding(final CreateStoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView, naming tvProvince in the
    // message.
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    viewTvProvince = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field on the activity; only its listener needs the view.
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
    CreateStoreActivity target = this.target;
    // Nulling target right after the check makes every unbind after the first throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etStoreName = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;

    // Each listener captures the activity, so removing them lets the views stop holding it.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvProvince.setOnClickListener(null);
    viewTvProvince = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
