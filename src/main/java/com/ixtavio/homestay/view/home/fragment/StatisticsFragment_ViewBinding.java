/*
 * Binds StatisticsFragment's eighteen view fields to the ids in its layout and sends taps on four
 * views to its onViewClicked method; unbind reverses both. The fields include three charts, two
 * lists and a radio group with its three buttons. Only iv_date is both a field and a tap source;
 * rl_end_time, rl_start_time and ll_left are tappable views with no field. Each lookup is
 * required, so a missing id or a wrong view type makes construction throw.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to reject a second call.
   */
  private StatisticsFragment target;

  /**
   * Kept only for unbind; three of the four have no fragment field, so these are the only
   * references to them.
   */
  private View ivDateView;
  private View rlEndTimeView;
  private View rlStartTimeView;
  private View llLeftView;

  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Unlike the room-info binding, tv_title here is a plain field with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // One lookup serves both roles: the view is cast to ImageView for the field and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    // All four listeners call the same onViewClicked with the tapped view, so the fragment tells
    // them apart by id; rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.tvBusinessAggregate = Utils.findRequiredViewAsType(source, R.id.tv_business_aggregate, "field 'tvBusinessAggregate'", TextView.class);
    target.tvBusinessIncome = Utils.findRequiredViewAsType(source, R.id.tv_business_income, "field 'tvBusinessIncome'", TextView.class);
    target.tvBusinessSpending = Utils.findRequiredViewAsType(source, R.id.tv_business_spending, "field 'tvBusinessSpending'", TextView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    // The radio group and its three buttons get no listener here, so any check-change handling has
    // to be set up by the fragment itself.
    target.rgData = Utils.findRequiredViewAsType(source, R.id.rg_data, "field 'rgData'", RadioGroup.class);
    target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rb_first, "field 'rbFirst'", RadioButton.class);
    target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rb_second, "field 'rbSecond'", RadioButton.class);
    target.rbThird = Utils.findRequiredViewAsType(source, R.id.rb_third, "field 'rbThird'", RadioButton.class);
    // The time labels are plain fields; taps are taken by the views rl_end_time and rl_start_time.
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    rlEndTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // Throws on a second call rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the fragment holds no views after unbind.
    target.tvTitle = null;
    target.tvStoreName = null;
    target.barChart = null;
    target.lineChart = null;
    target.pieChart = null;
    target.tvDate = null;
    target.ivDate = null;
    target.rvChannel = null;
    target.tvBusinessAggregate = null;
    target.tvBusinessIncome = null;
    target.tvBusinessSpending = null;
    target.rvRoom = null;
    target.rgData = null;
    target.rbFirst = null;
    target.rbSecond = null;
    target.rbThird = null;
    target.tvEndTime = null;
    target.tvStartTime = null;

    // Each listener is detached before its reference is dropped, so a late tap cannot reach a
    // fragment with null fields.
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
