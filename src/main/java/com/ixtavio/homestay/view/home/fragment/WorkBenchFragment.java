/*
 * Drives the work bench screen: a store's daily figures, a picker for switching stores, and three
 * paged lists of today's check-ins, check-outs and remarks. Each request goes through
 * WorkBenchPresenter and comes back through one of the five contract callbacks this fragment
 * implements. The selected store lives in SharedPreferences as current_store_id and
 * current_store_name, and most requests read it from there. init must build the adapters and
 * dialogs before any list or check-in result can be shown, and it builds them only when a store is
 * saved. A store switch runs picker, then changeStore, then changeStoreViewSuccess, which writes
 * the new store to preferences, reloads the lists and posts RxBus refresh keys for other screens.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.CheckInOutBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.model.workbench.TodayMatterBean;
import com.ixtavio.homestay.model.workbench.WorkBenchIndexBean;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.ixtavio.homestay.view.clean.CleanBindActivity;
import com.ixtavio.homestay.view.workbench.CreateStoreActivity;
import com.ixtavio.homestay.view.workbench.DataStatisticsActivity;
import com.ixtavio.homestay.view.workbench.MarkListActivity;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;
import com.ixtavio.homestay.view.workbench.OrderManagerActivity;
import com.ixtavio.homestay.view.workbench.OwnerBindActivity;
import com.ixtavio.homestay.view.workbench.OwnerOrderManagerActivity;
import com.ixtavio.homestay.view.workbench.PermissionManageActivity;
import com.ixtavio.homestay.view.workbench.member.MemberManageActivity;
import com.ixtavio.homestay.view.workbench.member.MemberSettingActivity;
import com.ixtavio.homestay.view.workbench.member.RechargeSettingActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing all five view contracts lets the single WorkBenchPresenter send index, store list,
 * store change, today-matter and check-in/out results back to this fragment. UserPresenter is
 * attached too, though nothing here calls it.
 */
public class WorkBenchFragment extends BaseFragment implements WorkBenchContract.IGetWorkBenchIndexView, WorkBenchContract.IGetStoreListView, WorkBenchContract.IChangeStoreView, WorkBenchContract.IGetTodayMatterView, WorkBenchContract.ICheckInAndOutView {

    private WorkBenchPresenter workBenchPresenter;
    private UserPresenter userPresenter;
    /**
     * Last index result, cached so initDataView can redraw from it. Only a non-null result
     * replaces it.
     */
    private WorkBenchIndexBean workBenchIndexBean;
    /**
     * Stores and their names are kept index-aligned, so the picker's option index picks the
     * matching store bean. Both are cleared and refilled in place on each store list result.
     */
    private List<StoreListBean.DataBean.ListBean> storeLists = new ArrayList<>();
    private List<String> storeStringLists = new ArrayList<>();
    /**
     * Index period sent with every getWorkBenchIndex call: 0, 1 or 2 from the three radio buttons.
     * It keeps its value across store changes.
     */
    private int type;
    /**
     * store_id is the picker's choice and reaches preferences only after changeStore succeeds.
     * check_in_id and check_out_id hold the tapped row's order id until the dialog's confirm
     * button sends it.
     */
    private int store_id, check_in_id, check_out_id;
    private String store_name;
    /**
     * Makes sure the picker is built only once, on the first non-empty store list. Later store
     * lists refill the same lists without building the picker again.
     */
    private boolean initPicker = false;
    private OptionsPickerView pvStore;
    /**
     * The store list is always requested as page 1 with size 999, so one request covers all
     * stores.
     */
    private int page = 1;
    private int page_size = 999;
    /**
     * remove_check_in_pos and remove_check_out_pos are the adapter positions of the row whose
     * button was tapped. checkInAndOutSuccess uses them to update that row.
     */
    private int today_matter_type, remove_check_in_pos, remove_check_out_pos;//1入住2退房3备注
    /**
     * One page counter per list, each starting at 1. Load-more raises only the selected list's
     * counter, while refresh and reloadTodayMatter set all three back to 1. getTodayMatterSuccess
     * treats a counter of 1 as "replace the list".
     */
    private int today_matter_page1 = 1, today_matter_page2 = 1, today_matter_page3 = 1, today_matter_page_size = 20;
    /**
     * Backing lists handed to the three adapters. They are changed in place and then notified, so
     * the adapters keep the same list objects.
     */
    private List<TodayMatterBean.DataBean.ListBean> todayMatterList1 = new ArrayList<>();
    private List<TodayMatterBean.DataBean.ListBean> todayMatterList2 = new ArrayList<>();
    private List<TodayMatterBean.DataBean.ListBean> todayMatterList3 = new ArrayList<>();
    private CommonAdapter<TodayMatterBean.DataBean.ListBean> todayMatterAdapter1, todayMatterAdapter2, todayMatterAdapter3;
    /**
     * Each dialog is built once in initDialog and shared by every row. The row's order id and
     * position travel through fields, not through the dialog.
     */
    private CommonDialog checkInDialog, checkOutDialog, remarkDialog;

    @BindView(R.id.tv_income_admin)
    TextView tvInComeAdmin;
    @BindView(R.id.tv_over_night_num)
    TextView tvOverNightNum;
    @BindView(R.id.tv_check_in_rate_all)
    TextView tvCheckInRateAll;
    @BindView(R.id.tv_repair_room_num)
    TextView tvRepairRoomNum;
    @BindView(R.id.tv_sell_room_num)
    TextView tvSellRoomNum;
    @BindView(R.id.tv_sell_check_in_rate)
    TextView tvSellCheckInRate;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rb_first)
    RadioButton rbFirst;
    @BindView(R.id.rb_second)
    RadioButton rbSecond;
    @BindView(R.id.rg_data)
    RadioGroup rgData;
    /**
     * The data container and the no-store placeholder are shown alternately. Tapping the
     * placeholder opens CreateStoreActivity through onViewClicked.
     */
    @BindView(R.id.cl_with_data)
    ConstraintLayout clWithData;
    @BindView(R.id.cl_without_data)
    ConstraintLayout clWithOutData;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.rb_third)
    RadioButton rbThird;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    /**
     * Pull-down reloads the selected tab's first page and the index. Pull-up loads the next page
     * of the selected tab only.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_today_matter_hint)
    TextView tvTodayMatterHint;
    @BindView(R.id.ll_today_event)
    LinearLayout llTodayEvent;

    /**
     * init and every listener call workBenchPresenter, so it must be attached before any of them
     * run. Otherwise no callback would reach this fragment.
     */
    @Override
    protected void onInitPresenters() {
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);

        userPresenter = new UserPresenter();
        userPresenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void init() {
        tvTitle.setText("工作台");
        // The saved store name is shown at once, before any request returns. An empty string is
        // shown when nothing is saved.
        tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name", ""));

        // A nonzero current_store_id (0 is the default when none is saved) means a store is
        // selected. Only in this branch are the refresh layout, tabs, adapters and dialogs built.
        // Without a store they stay null, which reloadTodayMatter checks before touching the
        // lists.
        if (SharedPreferencesUtil.getInteger("current_store_id", 0) != 0) {
            getIndexData();

            getStoreData();

            // The first tab's list is loaded here as page 1. The other two tabs load on their
            // first selection, through the tab listener.
            today_matter_type = 1;

            workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), 1, today_matter_page1, today_matter_page_size);

            clWithData.setVisibility(View.VISIBLE);
            clWithOutData.setVisibility(View.GONE);
            llTodayEvent.setVisibility(View.VISIBLE);

            initRefreshLayout();

            initTabLayout();

            initAdapter();

            initDialog();
        } else {
            clWithData.setVisibility(View.GONE);
            clWithOutData.setVisibility(View.VISIBLE);
            llTodayEvent.setVisibility(View.GONE);
        }

        // For role_id 2, index and store list are requested whether or not a store is saved. The
        // create-store button, refresh, load-more, tabs and hint are hidden, and the placeholder
        // is hidden too.
        if (SharedPreferencesUtil.getInteger("role_id", 0) == 2) {
            getIndexData();

            getStoreData();

            ivRight.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableRefresh(false);
            tabLayout.setVisibility(View.GONE);
            tvTodayMatterHint.setVisibility(View.GONE);

            clWithOutData.setVisibility(View.GONE);
        }

        // The radio group and the RxBus subscription are set up in every case, with or without a
        // store.
        initRadioGroup();

        initSubscription();
    }

    /**
     * rbFirst is checked before the listener is attached, so this first check sends no request.
     * init's own index request already covers type 0.
     */
    private void initRadioGroup() {
        rbFirst.setChecked(true);
        // Each change maps the checked button to type 0, 1 or 2 and reloads the index for the
        // store in preferences. The rb_* ids are also routed to onViewClicked, but there they fall
        // to the default case.
        rgData.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbFirst.getId()) {
                    type = 0;
                } else if (checkedId == rbSecond.getId()) {
                    type = 1;
                } else if (checkedId == rbThird.getId()) {
                    type = 2;
                }
                workBenchPresenter.getWorkBenchIndex(SharedPreferencesUtil.getInteger("current_store_id", 0), type);
            }
        });
    }

    /**
     * The header and footer only supply the pull-down and pull-up indicators. The listeners below
     * decide what to load.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // All three counters return to 1, but only the selected type's page 1 is requested.
        // Example: on the check-out tab with page 3 loaded, a pull sets every counter to 1 and
        // requests type 2 page 1, so the response replaces list 2. The other lists keep their
        // rows, and their next load-more asks for page 2.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            today_matter_page1 = 1;
            today_matter_page2 = 1;
            today_matter_page3 = 1;
            workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, 1, today_matter_page_size);
            getIndexData();
        });
        // Only the selected tab's counter goes up before its page is requested. For example, page1
        // goes from 1 to 2 and page 2 is requested. Since the counter is no longer 1,
        // getTodayMatterSuccess appends the rows.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (today_matter_type == 1) {
                today_matter_page1 = today_matter_page1 + 1;
                workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, today_matter_page1, today_matter_page_size);
            } else if (today_matter_type == 2) {
                today_matter_page2 = today_matter_page2 + 1;
                workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, today_matter_page2, today_matter_page_size);
            } else if (today_matter_type == 3) {
                today_matter_page3 = today_matter_page3 + 1;
                workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, today_matter_page3, today_matter_page_size);
            }
        });
    }

    /**
     * The three adapters share one row layout and the same binding of order number, channel,
     * status, room, dates, guest and price. They differ in the button text, when the button shows,
     * and what it opens.
     */
    private void initAdapter() {
        //入住
        todayMatterAdapter1 = new CommonAdapter<TodayMatterBean.DataBean.ListBean>(getActivity(), R.layout.item_today_event, todayMatterList1) {
            @Override
            protected void convert(ViewHolder holder, TodayMatterBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_order_id, "订单编号：" + listBean.getOrder_no());
                holder.setText(R.id.tv_channel, listBean.getChannel_name());
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setText(listBean.getStatus_name());
                // Colors are applied only when the value is non-empty. A non-empty value must be
                // in a format Color.parseColor accepts, or it throws IllegalArgumentException.
                if (!TextUtils.isEmpty(listBean.getStatus_color())) {
                    tvStatus.setTextColor(Color.parseColor(listBean.getStatus_color()));
                }
                holder.setText(R.id.tv_room, listBean.getR_name());
                holder.setText(R.id.tv_date, listBean.getArrive_time() + "-" + listBean.getLeave_time());
                holder.setText(R.id.tv_personal_info, listBean.getUser_name() + "  " + listBean.getPhone());
                // total_price is divided by 100 as a float. For example, 12850 becomes "¥128.5"
                // and 20000 becomes "¥200.0".
                holder.setText(R.id.tv_price, "¥" + (listBean.getTotal_price() / (float) 100));
                holder.setText(R.id.tv_operate, "确认入住");

                // The check-in button shows only for status 0. Rows are recycled, so visibility is
                // set in both branches, or a reused row would keep an old button.
                if (listBean.getStatus() == 0) {
                    holder.setVisible(R.id.tv_operate, true);
                } else {
                    holder.setVisible(R.id.tv_operate, false);
                }
                // The tap saves this row's position and order id in fields, then shows the shared
                // dialog. Confirming sends check_in_id, and the success callback updates the row
                // at remove_check_in_pos.
                holder.setOnClickListener(R.id.tv_operate, v -> {
                    //确认入住
                    remove_check_in_pos = position;
                    check_in_id = listBean.getOrder_id();
                    checkInDialog.show();
                });
                if (!TextUtils.isEmpty(listBean.getChannel_color())) {
                    TextView tvChannel = holder.getView(R.id.tv_channel);
                    tvChannel.setTextColor(Color.parseColor(listBean.getChannel_color()));
                }

                // Tapping anywhere else on the row opens the order detail, with the order id
                // passed under "id".
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBean.getOrder_id());
                    ActivityUtil.go2Activity(getActivity(), OrderDetailActivity.class, bundle);
                });

            }
        };
        rv1.setAdapter(todayMatterAdapter1);
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));

        //退房
        todayMatterAdapter2 = new CommonAdapter<TodayMatterBean.DataBean.ListBean>(getActivity(), R.layout.item_today_event, todayMatterList2) {
            @Override
            protected void convert(ViewHolder holder, TodayMatterBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_order_id, "订单编号：" + listBean.getOrder_no());
                holder.setText(R.id.tv_channel, listBean.getChannel_name());
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setText(listBean.getStatus_name());
                if (!TextUtils.isEmpty(listBean.getStatus_color())) {
                    tvStatus.setTextColor(Color.parseColor(listBean.getStatus_color()));
                }
                holder.setText(R.id.tv_room, listBean.getR_name());
                holder.setText(R.id.tv_date, listBean.getArrive_time() + "-" + listBean.getLeave_time());
                holder.setText(R.id.tv_personal_info, listBean.getUser_name() + "  " + listBean.getPhone());
                holder.setText(R.id.tv_price, "¥" + (listBean.getTotal_price() / (float) 100));
                holder.setText(R.id.tv_operate, "确认退房");

                // The check-out button shows only for status 2, and is hidden in every other case
                // so recycled rows stay correct.
                if (listBean.getStatus() == 2) {
                    holder.setVisible(R.id.tv_operate, true);
                } else {
                    holder.setVisible(R.id.tv_operate, false);
                }
                // Same flow as check-in, but the row's data goes into check_out_id and
                // remove_check_out_pos.
                holder.setOnClickListener(R.id.tv_operate, v -> {
                    //确认退房
                    remove_check_out_pos = position;
                    check_out_id = listBean.getOrder_id();
                    checkOutDialog.show();
                });
                if (!TextUtils.isEmpty(listBean.getChannel_color())) {
                    TextView tvChannel = holder.getView(R.id.tv_channel);
                    tvChannel.setTextColor(Color.parseColor(listBean.getChannel_color()));
                }

                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBean.getOrder_id());
                    ActivityUtil.go2Activity(getActivity(), OrderDetailActivity.class, bundle);
                });
            }
        };
        rv2.setAdapter(todayMatterAdapter2);
        rv2.setLayoutManager(new LinearLayoutManager(getActivity()));

        //备注
        todayMatterAdapter3 = new CommonAdapter<TodayMatterBean.DataBean.ListBean>(getActivity(), R.layout.item_today_event, todayMatterList3) {
            @Override
            protected void convert(ViewHolder holder, TodayMatterBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_order_id, "订单编号：" + listBean.getOrder_no());
                holder.setText(R.id.tv_channel, listBean.getChannel_name());
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setText(listBean.getStatus_name());
                if (!TextUtils.isEmpty(listBean.getStatus_color())) {
                    tvStatus.setTextColor(Color.parseColor(listBean.getStatus_color()));
                }
                holder.setText(R.id.tv_room, listBean.getR_name());
                holder.setText(R.id.tv_date, listBean.getArrive_time() + "-" + listBean.getLeave_time());
                holder.setText(R.id.tv_personal_info, listBean.getUser_name() + "  " + listBean.getPhone());
                holder.setText(R.id.tv_price, "¥" + (listBean.getTotal_price() / (float) 100));
                holder.setText(R.id.tv_operate, "查看备注");
                holder.setOnClickListener(R.id.tv_operate, v -> {
                    remarkDialog.setHintText("备注：" + listBean.getRemark());
                    remarkDialog.show();
                });
                if (!TextUtils.isEmpty(listBean.getChannel_color())) {
                    TextView tvChannel = holder.getView(R.id.tv_channel);
                    tvChannel.setTextColor(Color.parseColor(listBean.getChannel_color()));
                }

                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBean.getOrder_id());
                    ActivityUtil.go2Activity(getActivity(), OrderDetailActivity.class, bundle);
                });
            }
        };
        rv3.setAdapter(todayMatterAdapter3);
        rv3.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Check-in confirm sends status 1 and check-out confirm sends status 2. The same number comes
     * back as status in checkInAndOutSuccess and picks which list is updated.
     */
    private void initDialog() {
        checkInDialog = new CommonDialog(getActivity());
        checkInDialog.setTitleText("确认入住");
        checkInDialog.setHintText("是否确认入住？");
        checkInDialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkInDialog.dismiss();
            }
        });
        checkInDialog.setRightButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                workBenchPresenter.checkInAndOut(check_in_id, 1);
                checkInDialog.dismiss();
            }
        });

        checkOutDialog = new CommonDialog(getActivity());
        checkOutDialog.setTitleText("确认退房");
        checkOutDialog.setHintText("是否确认退房？");
        checkOutDialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkOutDialog.dismiss();
            }
        });
        checkOutDialog.setRightButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                workBenchPresenter.checkInAndOut(check_out_id, 2);
                checkOutDialog.dismiss();
            }
        });

        // The remark dialog hides its left button, so only "close" remains. Its text is set per
        // row just before each show.
        remarkDialog = new CommonDialog(getActivity());
        remarkDialog.setTitleText("房间备注");
        remarkDialog.setLeftButtonVisible(false);
        remarkDialog.setRightButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                remarkDialog.dismiss();
            }
        });

    }

    /**
     * Three tabs are added and tab 0 is selected before the listener is attached, so selecting it
     * fires no callback. init has already requested type 1.
     */
    private void initTabLayout() {
        String[] titleArr = {"今日入住", "今日退房", "备注"};

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab shows its own RecyclerView and sets today_matter_type, which the
                // refresh and load-more listeners read. Tab 0 never sends a request from here.
                if (tab.getPosition() == 0) {
                    rv1.setVisibility(View.VISIBLE);
                    rv2.setVisibility(View.GONE);
                    rv3.setVisibility(View.GONE);
                    today_matter_type = 1;
                } else if (tab.getPosition() == 1) {
                    rv1.setVisibility(View.GONE);
                    rv2.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                    today_matter_type = 2;
                    // Page 1 is requested only while the counter is still 1, which means the first
                    // visit or after a refresh or reload. After load-more, switching back shows
                    // the rows already held, with no new request.
                    if (today_matter_page2 == 1) {
                        workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, today_matter_page2, today_matter_page_size);
                    }
                } else if (tab.getPosition() == 2) {
                    rv1.setVisibility(View.GONE);
                    rv2.setVisibility(View.GONE);
                    rv3.setVisibility(View.VISIBLE);
                    today_matter_type = 3;
                    if (today_matter_page3 == 1) {
                        workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, today_matter_page3, today_matter_page_size);
                    }
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Titles are set after the listener is attached and match tab positions 0 to 2.
        for (int i = 0; i < 3; i++) {
            tabLayout.getTabAt(i).setText(titleArr[i]);
        }
    }


    @OnClick({R.id.ll_left, R.id.iv_right, R.id.rl_check_order, R.id.rl_data_statistics, R.id.ll_bind_owner, R.id.ll_mark_spending, R.id.cl_without_data, R.id.ll_cleaner_bind,
            R.id.rb_first, R.id.rb_second, R.id.rb_third, R.id.ll_permission_manage, R.id.ll_member_manage, R.id.ll_member_setting, R.id.ll_recharge_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // A non-empty storeLists means a store list result has already built pvStore, so
                // the picker is never null when shown.
                if (storeLists.size() > 0) {
                    pvStore.show();
                }
                break;
            case R.id.ll_mark_spending:
                ActivityUtil.go2Activity(getActivity(), MarkListActivity.class);
                break;
            case R.id.ll_permission_manage:
                ActivityUtil.go2Activity(getActivity(), PermissionManageActivity.class);
                break;
            case R.id.rl_check_order:
                // role_id 1 or 4 opens OrderManagerActivity and role_id 2 opens
                // OwnerOrderManagerActivity. Any other role gets no response.
                if (SharedPreferencesUtil.getInteger("role_id", 0) == 1 || SharedPreferencesUtil.getInteger("role_id", 0) == 4) {
                    ActivityUtil.go2Activity(getActivity(), OrderManagerActivity.class);
                } else if (SharedPreferencesUtil.getInteger("role_id", 0) == 2) {
                    ActivityUtil.go2Activity(getActivity(), OwnerOrderManagerActivity.class);
                }
                break;
            case R.id.cl_without_data:
            case R.id.iv_right:
                ActivityUtil.go2Activity(getActivity(), CreateStoreActivity.class);
                break;
            case R.id.rl_data_statistics:
                ActivityUtil.go2Activity(getActivity(), DataStatisticsActivity.class);
                break;
            case R.id.ll_cleaner_bind:
                ActivityUtil.go2Activity(getActivity(), CleanBindActivity.class);
                break;
            case R.id.ll_bind_owner:
                // role_id 4 only gets a toast here, and every other role opens OwnerBindActivity.
                if (SharedPreferencesUtil.getInteger("role_id", 0) == 4) {
                    ToastUtils.showShort("权限不足，拒绝操作");
                } else {
                    ActivityUtil.go2Activity(getActivity(), OwnerBindActivity.class);
                }
                break;
            case R.id.ll_recharge_manage:
                ActivityUtil.go2Activity(getActivity(), RechargeSettingActivity.class);
                break;
            case R.id.ll_member_manage:
                //会员管理
                ActivityUtil.go2Activity(getActivity(), MemberManageActivity.class);
                break;
            case R.id.ll_member_setting:
                //会员设置
                ActivityUtil.go2Activity(getActivity(), MemberSettingActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * A null result only hides the loading state. The cached bean and the figures on screen stay
     * as they were.
     */
    @Override
    public void getWorkBenchIndexViewSuccess(WorkBenchIndexBean workBenchIndexBean) {
        hideLoading();

        if (workBenchIndexBean != null) {
            this.workBenchIndexBean = workBenchIndexBean;
            initDataView();
        }
    }

    @Override
    public void getWorkBenchIndexViewFailed(int errorCode, String msg) {
        hideLoading();

        ToastUtils.showShort(msg);
    }

    /**
     * Both lists are cleared before the checks, so a null bean, data or list leaves them empty,
     * and the ll_left guard then keeps the picker shut. A null list changes no visibility. Only a
     * non-empty list shows the data view, and only an empty one shows the placeholder.
     */
    @Override
    public void getStoreListViewSuccess(StoreListBean storeListBean) {
        hideLoading();

        storeLists.clear();
        storeStringLists.clear();
        if (storeListBean != null) {
            if (storeListBean.getData() != null) {
                if (storeListBean.getData().getList() != null) {
                    if (storeListBean.getData().getList().size() > 0) {

                        // Names are added in the same order as the beans, so picker index i maps
                        // to storeLists.get(i).
                        storeLists.addAll(storeListBean.getData().getList());

                        for (int i = 0; i < storeListBean.getData().getList().size(); i++) {
                            storeStringLists.add(storeListBean.getData().getList().get(i).getStore_name());
                        }

                        if (!initPicker) {
                            initStorePicker();
                            initPicker = true;
                        }

                        if (clWithData != null && clWithOutData != null) {
                            clWithOutData.setVisibility(View.GONE);
                            clWithData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clWithOutData.setVisibility(View.VISIBLE);
                        clWithData.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void getStoreListViewFailed(int errorCode, String msg) {
        hideLoading();

        ToastUtils.showShort(msg);
    }

    /**
     * store_id is used directly because preferences still hold the old store at this point. The
     * preferences are written before reloadTodayMatter, since that method reads current_store_id.
     * Other screens are then told to refresh by RxBus keys, with a different key set for role 1 or
     * 4 than for role 2. None of the keys is "workBench", so this fragment's own subscription does
     * not react to them.
     */
    @Override
    public void changeStoreViewSuccess(BaseResult baseResult) {
        hideLoading();

        workBenchPresenter.getWorkBenchIndex(store_id, type);

        SharedPreferencesUtil.putString("current_store_name", store_name);
        SharedPreferencesUtil.putInteger("current_store_id", store_id);
        reloadTodayMatter();

        if (SharedPreferencesUtil.getInteger("role_id", 0) == 1 || SharedPreferencesUtil.getInteger("role_id", 0) == 4) {
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("room"));
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("message"));
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("mine"));
        } else if (SharedPreferencesUtil.getInteger("role_id", 0) == 2) {
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("order"));
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("statistics"));
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("message"));
            RxBus.getInstance().post(new RefreshMainFragmentDataBean("mine"));
        }

    }

    @Override
    public void changeStoreViewFailed(int errorCode, String msg) {
        hideLoading();

        ToastUtils.showShort(msg);
    }

    /**
     * Requests the first page of stores using the fixed page and page_size fields.
     */
    private void getStoreData() {
        workBenchPresenter.getStoreList(page, page_size);
    }

    /**
     * Requests the index for the store in preferences with the current period type.
     */
    private void getIndexData() {
        workBenchPresenter.getWorkBenchIndex(SharedPreferencesUtil.getInteger("current_store_id", 0), type);
    }

    /**
     * The null checks cover all six bound text views. getData() is read without a check, so a
     * result with no data would throw here.
     */
    private void initDataView() {
        if (tvInComeAdmin != null && tvOverNightNum != null && tvCheckInRateAll != null && tvRepairRoomNum != null && tvSellRoomNum != null && tvSellCheckInRate != null) {
            // today_income is divided by 100 as a float. For example, 50000 becomes "500.0". The
            // rates are shown as strings, as returned.
            tvInComeAdmin.setText(workBenchIndexBean.getData().getToday_income() / (float) 100 + "");
            tvOverNightNum.setText(workBenchIndexBean.getData().getOver_night_num() + "");
            tvCheckInRateAll.setText(workBenchIndexBean.getData().getCheck_in_rate());
            tvRepairRoomNum.setText(workBenchIndexBean.getData().getRepair_num() + "");
            tvSellRoomNum.setText(workBenchIndexBean.getData().getSell_room_num() + "");
            tvSellCheckInRate.setText(workBenchIndexBean.getData().getSell_check_in_rate());
        }
    }

    private void initStorePicker() {
        // The select callback uses options1 as an index into storeLists. The store name on screen
        // changes at once, but preferences change only in changeStoreViewSuccess.
        pvStore = PickerViewUtil.getOptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            store_id = storeLists.get(options1).getId();
            store_name = storeLists.get(options1).getStore_name();
            tvStoreName.setText(store_name);

            workBenchPresenter.changeStore(store_id);

        }, v -> {
            // Confirm calls returnData, which hands the current selection to the select callback
            // above, and then closes the picker. The third listener only closes it.
            pvStore.returnData();
            pvStore.dismiss();
        }, v -> pvStore.dismiss()).setDecorView((ViewGroup) getActivity().getWindow().findViewById(android.R.id.content)).build();

        // The picker gets the same storeStringLists object that later store results clear and
        // refill.
        pvStore.setPicker(storeStringLists);
    }

    private void initSubscription() {
        // Only the "workBench" key is handled here. It reloads the index, store list and today's
        // lists and takes the store name again from preferences.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(msg -> {
            // Any other index value posted on the bus is ignored here.
            if (msg.getIndex().equals("workBench")) {
                workBenchPresenter.getWorkBenchIndex(SharedPreferencesUtil.getInteger("current_store_id", 0), type);
                workBenchPresenter.getStoreList(page, page_size);
                reloadTodayMatter();
                if (tvStoreName != null) {
                    tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name", ""));
                }
            }
        }));
    }

    /**
     * Empties today's three lists and loads the current tab's first page for the current store
     * (after a store change). Nothing to do while the lists were never built (no store at init).
     */
    private void reloadTodayMatter() {
        // todayMatterAdapter1 is built in the same step as the other two adapters, so checking
        // this one is enough.
        if (todayMatterAdapter1 == null) return;
        today_matter_page1 = today_matter_page2 = today_matter_page3 = 1;
        todayMatterList1.clear();
        todayMatterList2.clear();
        todayMatterList3.clear();
        todayMatterAdapter1.notifyDataSetChanged();
        todayMatterAdapter2.notifyDataSetChanged();
        todayMatterAdapter3.notifyDataSetChanged();
        // Only the selected tab's first page is requested. The other lists stay empty with a
        // counter of 1, and tabs 1 and 2 refetch on their next selection. Selecting tab 0 requests
        // nothing, so its list fills again only through a pull-down refresh while it is shown.
        workBenchPresenter.getTodayMatter(SharedPreferencesUtil.getInteger("current_store_id", 0), today_matter_type, 1, today_matter_page_size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the subscription that initSubscription registered under this fragment.
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void getTodayMatterSuccess(TodayMatterBean todayMatterBean, int type) {
        // Both indicators are finished whichever action started the request, since the response
        // does not say whether it came from refresh or load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (todayMatterBean != null) {
            if (todayMatterBean.getData() != null) {
                if (todayMatterBean.getData().getList() != null) {
                        // The target list is picked by the type the request was made for, whichever
                        // tab is selected when the response arrives. Page 1 replaces the list, even
                        // with no rows, and later pages append. A missing list changes nothing.
                        if (type == 1) {
                            if (today_matter_page1 == 1) {
                                //下拉刷新
                                todayMatterList1.clear();
                            }
                            todayMatterList1.addAll(todayMatterBean.getData().getList());
                            todayMatterAdapter1.notifyDataSetChanged();
                        } else if (type == 2) {
                            if (today_matter_page2 == 1) {
                                //下拉刷新
                                todayMatterList2.clear();
                            }
                            todayMatterList2.addAll(todayMatterBean.getData().getList());
                            todayMatterAdapter2.notifyDataSetChanged();
                        } else if (type == 3) {
                            if (today_matter_page3 == 1) {
                                //下拉刷新
                                todayMatterList3.clear();
                            }
                            todayMatterList3.addAll(todayMatterBean.getData().getList());
                            todayMatterAdapter3.notifyDataSetChanged();
                        }
                }
            }
        }
    }

    @Override
    public void getTodayMatterFailed(int errorCode, String msg) {
        // Ends the refresh and load-more indicators and shows the server message. The lists and
        // page counters are left as they were.
        hideLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    /**
     * A null bean or null data changes nothing, so the row keeps its old status and button.
     */
    @Override
    public void checkInAndOutSuccess(CheckInOutBean checkInOutBean, int status) {
        if (checkInOutBean != null) {
            if (checkInOutBean.getData() != null) {
                // Updates the row saved when the button was tapped, in the list of the action sent
                // (1 check-in, 2 check-out), then passes the list back through setData. The remark
                // list has no action button, so it is never updated here.
                if (status == 1) {
                    //更新今日入住列表中该订单的状态并刷新UI
                    todayMatterList1.get(remove_check_in_pos).setStatus(checkInOutBean.getData().getStatus());
                    todayMatterList1.get(remove_check_in_pos).setStatus_color(checkInOutBean.getData().getStatus_color());
                    todayMatterList1.get(remove_check_in_pos).setStatus_name(checkInOutBean.getData().getStatus_name());
                    // Changing the status also changes button visibility on redraw. For example, a
                    // check-in row going from status 0 to another status loses its button.
                    todayMatterAdapter1.setData(todayMatterList1);
                } else if (status == 2) {
                    //更新今日退房列表中该订单的状态并刷新UI
                    todayMatterList2.get(remove_check_out_pos).setStatus(checkInOutBean.getData().getStatus());
                    todayMatterList2.get(remove_check_out_pos).setStatus_color(checkInOutBean.getData().getStatus_color());
                    todayMatterList2.get(remove_check_out_pos).setStatus_name(checkInOutBean.getData().getStatus_name());
                    // On the check-out list, the button stays only while the status returned here
                    // is 2.
                    todayMatterAdapter2.setData(todayMatterList2);
                }
            }
        }

    }

    @Override
    public void checkInAndOutFailed(int errorCode, String msg) {
        // Only a message is shown. The row keeps its status and button, so the action can be tried
        // again.
        hideLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }
}
