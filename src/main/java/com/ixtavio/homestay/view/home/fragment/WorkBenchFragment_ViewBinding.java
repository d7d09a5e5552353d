/*
 * Binds the views of an inflated layout into a WorkBenchFragment's fields and sends clicks on
 * fifteen of those views to the fragment's single onViewClicked method. The constructor looks each
 * view up by resource id under the given root and casts it to the field's type. For each clickable
 * view it attaches a DebouncingOnClickListener and keeps its own reference to that view. unbind is
 * the matching teardown: it nulls the twenty-five fragment fields and detaches every listener, and
 * a second call throws IllegalStateException.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkBenchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private WorkBenchFragment target;

  /**
   * These fifteen references are kept apart from the fragment's fields because some clickable
   * views, such as llLeft, have no fragment field, and unbind still needs each one to remove its
   * listener.
   */
  private View ivRightView;
  private View clWithOutDataView;
  private View rbFirstView;
  private View rbSecondView;
  private View rbThirdView;
  private View llLeftView;
  private View rlCheckOrderView;
  private View rlDataStatisticsView;
  private View llBindOwnerView;
  private View llMarkSpendingView;
  private View llCleanerBindView;
  private View llPermissionManageView;
  private View llMemberManageView;
  private View llMemberSettingView;
  private View llRechargeManageView;

  /**
   * Every lookup is required, so if the layout under source lacks any of these ids, or holds a
   * view of another type, construction fails with an IllegalStateException that quotes the
   * description string.
   */
  public WorkBenchFragment_ViewBinding(final WorkBenchFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each view that gets a listener, so the raw View can be both cast
    // into a field and stored for unbind.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast, so the same instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Each listener captures the final target and passes the clicked view through, so
    // onViewClicked has to tell the fifteen sources apart by the view itself, for example by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // clWithData gets no listener, unlike clWithOutData below, so only the empty-state panel
    // reacts to taps.
    target.clWithData = Utils.findRequiredViewAsType(source, R.id.cl_with_data, "field 'clWithData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_without_data, "field 'clWithOutData' and method 'onViewClicked'");
    target.clWithOutData = Utils.castView(view, R.id.cl_without_data, "field 'clWithOutData'", ConstraintLayout.class);
    clWithOutDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The radio group is bound only as a field; each of its three buttons gets its own click
    // listener, so a tap on one goes to onViewClicked rather than to a checked-change callback.
    target.rgData = Utils.findRequiredViewAsType(source, R.id.rg_data, "field 'rgData'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_first, "field 'rbFirst' and method 'onViewClicked'");
    target.rbFirst = Utils.castView(view, R.id.rb_first, "field 'rbFirst'", RadioButton.class);
    rbFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_second, "field 'rbSecond' and method 'onViewClicked'");
    target.rbSecond = Utils.castView(view, R.id.rb_second, "field 'rbSecond'", RadioButton.class);
    rbSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_third, "field 'rbThird' and method 'onViewClicked'");
    target.rbThird = Utils.castView(view, R.id.rb_third, "field 'rbThird'", RadioButton.class);
    rbThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups with no listener: tab layout, refresh container, three lists and the
    // statistics text views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.llTodayEvent = Utils.findRequiredViewAsType(source, R.id.ll_today_event, "field 'llTodayEvent'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.tvTodayMatterHint = Utils.findRequiredViewAsType(source, R.id.tv_today_matter_hint, "field 'tvTodayMatterHint'", TextView.class);
    target.tvInComeAdmin = Utils.findRequiredViewAsType(source, R.id.tv_income_admin, "field 'tvInComeAdmin'", TextView.class);
    target.tvOverNightNum = Utils.findRequiredViewAsType(source, R.id.tv_over_night_num, "field 'tvOverNightNum'", TextView.class);
    target.tvCheckInRateAll = Utils.findRequiredViewAsType(source, R.id.tv_check_in_rate_all, "field 'tvCheckInRateAll'", TextView.class);
    target.tvRepairRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_repair_room_num, "field 'tvRepairRoomNum'", TextView.class);
    target.tvSellRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_room_num, "field 'tvSellRoomNum'", TextView.class);
    target.tvSellCheckInRate = Utils.findRequiredViewAsType(source, R.id.tv_sell_check_in_rate, "field 'tvSellCheckInRate'", TextView.class);
    // From here on the views are click targets only: nothing is assigned on the fragment, and the
    // local field is the only reference this object keeps.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as ll_left: find the view, keep it for unbind, forward its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_check_order, "method 'onViewClicked'");
    rlCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data_statistics, "method 'onViewClicked'");
    rlDataStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_owner, "method 'onViewClicked'");
    llBindOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark_spending, "method 'onViewClicked'");
    llMarkSpendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cleaner_bind, "method 'onViewClicked'");
    llCleanerBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_manage, "method 'onViewClicked'");
    llPermissionManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_manage, "method 'onViewClicked'");
    llMemberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_setting, "method 'onViewClicked'");
    llMemberSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the fifteen click targets; unbind below must clear every view stored in this
    // constructor.
    view = Utils.findRequiredView(source, R.id.ll_recharge_manage, "method 'onViewClicked'");
    llRechargeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WorkBenchFragment target = this.target;
    // Guards against a second call: the first call nulled target, so a repeat throws here instead
    // of clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other teardown, so a later call sees null at the check
    // above; the local copy keeps the fragment reachable for the rest of this method.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old views, so the fragment does
    // not keep a destroyed layout reachable.
    target.tvTitle = null;
    target.ivRight = null;
    target.tvIncome = null;
    target.tvNum = null;
    target.tvPercent = null;
    target.tvStoreName = null;
    target.clWithData = null;
    target.clWithOutData = null;
    target.rgData = null;
    target.rbFirst = null;
    target.rbSecond = null;
    target.rbThird = null;
    target.tabLayout = null;
    target.llTodayEvent = null;
    target.smartRefreshLayout = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.tvTodayMatterHint = null;
    target.tvInComeAdmin = null;
    target.tvOverNightNum = null;
    target.tvCheckInRateAll = null;
    target.tvRepairRoomNum = null;
    target.tvSellRoomNum = null;
    target.tvSellCheckInRate = null;

    // Each listener is removed before the view reference is dropped, because the listener holds
    // the fragment and the view would otherwise keep it reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    clWithOutDataView.setOnClickListener(null);
    clWithOutDataView = null;
    rbFirstView.setOnClickListener(null);
    rbFirstView = null;
    rbSecondView.setOnClickListener(null);
    rbSecondView = null;
    rbThirdView.setOnClickListener(null);
    rbThirdView = null;
    // Views with no fragment field, such as this one, are reached only through these stored
    // references, so each still has its listener removed here.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    rlCheckOrderView.setOnClickListener(null);
    rlCheckOrderView = null;
    rlDataStatisticsView.setOnClickListener(null);
    rlDataStatisticsView = null;
    llBindOwnerView.setOnClickListener(null);
    llBindOwnerView = null;
    llMarkSpendingView.setOnClickListener(null);
    llMarkSpendingView = null;
    llCleanerBindView.setOnClickListener(null);
    llCleanerBindView = null;
    llPermissionManageView.setOnClickListener(null);
    llPermissionManageView = null;
    llMemberManageView.setOnClickListener(null);
    llMemberManageView = null;
    llMemberSettingView.setOnClickListener(null);
    llMemberSettingView = null;
    llRechargeManageView.setOnClickListener(null);
    llRechargeManageView = null;
  }
}
