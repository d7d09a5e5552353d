/*
 * Binds DataStatisticsActivity's views: a title, bar, pie and line charts, a channel RecyclerView,
 * six total labels, the start and end time labels, and the right icon, which is both a field and a
 * click target. Clicks on the right icon, the back icon, the two time rows and the check-detail
 * row go through debouncing listeners to the activity's single onViewClicked, which tells them
 * apart by id. The held click views let unbind remove each listener; unbind nulls the fourteen
 * view fields and throws if the bindings were already cleared.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class DataStatisticsActivity_ViewBinding implements Unbinder {
  private DataStatisticsActivity target;

  /**
   * Kept only so unbind can remove their click listeners; of these only the right icon is also on
   * the activity, as ivRight.
   */
  private View ivRightView;
  private View ivLeftView;
  private View rlStartTimeView;
  private View rlEndTimeView;
  private View llCheckDetailView;

  public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target) {
    // The decor view is the lookup root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public DataStatisticsActivity_ViewBinding(final DataStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws when the id is missing or the view is of another class, so the
    // layout must hold these exact chart types.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.tvAggregate = Utils.findRequiredViewAsType(source, R.id.tv_aggregate, "field 'tvAggregate'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvSpending = Utils.findRequiredViewAsType(source, R.id.tv_spending, "field 'tvSpending'", TextView.class);
    target.tvBusinessAggregate = Utils.findRequiredViewAsType(source, R.id.tv_business_aggregate, "field 'tvBusinessAggregate'", TextView.class);
    target.tvBusinessIncome = Utils.findRequiredViewAsType(source, R.id.tv_business_income, "field 'tvBusinessIncome'", TextView.class);
    target.tvBusinessSpending = Utils.findRequiredViewAsType(source, R.id.tv_business_spending, "field 'tvBusinessSpending'", TextView.class);
    // One lookup serves both the ImageView field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start and end time labels are display fields only; clicks for the two times are taken by
    // the rl_start_time and rl_end_time views bound below.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check-detail view is bound for its click alone and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_check_detail, "method 'onViewClicked'");
    llCheckDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before anything else makes this a one-shot
    // call.
    DataStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.barChart = null;
    target.pieChart = null;
    target.lineChart = null;
    target.rvChannel = null;
    target.tvAggregate = null;
    target.tvIncome = null;
    target.tvSpending = null;
    target.tvBusinessAggregate = null;
    target.tvBusinessIncome = null;
    target.tvBusinessSpending = null;
    target.ivRight = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Each anonymous listener holds the activity through the captured target, so the listeners are
    // cleared before the references drop.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    llCheckDetailView.setOnClickListener(null);
    llCheckDetailView = null;
  }
}
