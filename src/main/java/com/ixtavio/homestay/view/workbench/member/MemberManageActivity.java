/*
 * Lists the current store's members page by page with pull-to-refresh and load-more, and shows an
 * empty-state panel when there are none. It also links to member detail, to adding a member and to
 * recharge screens. init requests page 1 before the adapter exists, then builds the adapter over
 * listBeans, the refresh handlers and an RxBus subscription. The success callback merges each page
 * into listBeans, and the failure callback rolls back a load-more's page step. A
 * RefreshMemberManageBean on the bus clears the list and reloads from page 1.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.DividerItemDecoration;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMemberManageBean;
import com.ixtavio.homestay.model.workbench.MemberManageBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MemberManageActivity extends BaseActivity implements WorkBenchContract.IGetMemberManageListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<MemberManageBean.DataBean.ListBean> adapter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_withOutMember)
    LinearLayout llWithOutMember;

    /**
     * Shared with the adapter and only changed in place, so notifyDataSetChanged is enough to
     * redraw it.
     */
    private List<MemberManageBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * 1-based page index; each request asks for page_size rows.
     */
    private int page = 1;
    private int page_size = 20;
    WorkBenchPresenter presenter;

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员管理");
        ivRight.setImageResource(R.drawable.ic_member_manage);
        initData();
        initAdapter();
        initRefresh();
        initSubscription();
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.cl_add_member, R.id.cl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            //充值
            case R.id.iv_right:
                ActivityUtil.go2Activity(MemberManageActivity.this, RechargeListActivity.class);
                break;
            //添加会员
            case R.id.cl_add_member:
                ActivityUtil.go2Activity(MemberManageActivity.this, AddMemberActivity.class);
                break;
            //充值
            case R.id.cl_add:
                ActivityUtil.go2Activity(MemberManageActivity.this,AddRechargeActivity.class);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Store id comes from the current_store_id preference, 0 if unset; the page sent is
        // whatever page holds at call time.
        presenter.getMemberManageList(SharedPreferencesUtil.getInteger("current_store_id", 0), page, page_size);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<MemberManageBean.DataBean.ListBean>(MemberManageActivity.this, R.layout.item_member, listBeans) {
            @Override
            protected void convert(ViewHolder holder, MemberManageBean.DataBean.ListBean listBean, int position) {
                ImageView ivRange = holder.getView(R.id.iv_range);
                // Each row's level icon is loaded from its URL with Glide, tied to this activity's
                // lifecycle.
                Glide.with(MemberManageActivity.this).load(listBean.getIcon_url()).into(ivRange);
                holder.setText(R.id.tv_name, listBean.getMember_name());
                holder.setText(R.id.tv_phone, listBean.getMember_phone());
                holder.setText(R.id.tv_point, "积分:" + listBean.getMember_point());
                // Balance is in cents and divided as a float, so 2050 shows as 余额：￥20.5.
                holder.setText(R.id.tv_money, "余额：￥" + listBean.getBalance() / 100f);
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The whole row bean is passed as a parcelable under bean, the key
                    // MemberDetailActivity reads.
                    bundle.putParcelable("bean", listBean);
                    ActivityUtil.go2Activity(MemberManageActivity.this, MemberDetailActivity.class, bundle);
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration()
                .setDividerColor(R.color.c_000000)
                .setDividerHeight(DeviceUtil.dp2px(this, 16)));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(MemberManageActivity.this));
        // Load-more raises page before asking; two load-mores from a fresh start request page 3.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
        // Refresh resets to page 1 so the success callback replaces the rows instead of appending.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
    }

    private void initSubscription() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(RefreshMemberManageBean.class)
                .subscribe(refreshMemberManageBean -> {
                    // Resetting page and clearing the list before reloading removes the old rows
                    // at once, so the list stays empty until the new page 1 arrives.
                    page = 1;
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                }));
    }

    @Override
    public void getMemberManageListViewSuccess(MemberManageBean bean) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A response with no data list changes nothing, not even the empty-state panel.
        if (bean.getData() == null || bean.getData().getList() == null) return;
        // Page 1 replaces the rows and later pages append: a 20-row first page and a 7-row second
        // page give 27.
        if (page == 1) listBeans.clear();
        listBeans.addAll(bean.getData().getList());
        // The empty-state panel shows only when the merged list has no rows, for example a page-1
        // reply with an empty list.
        llWithOutMember.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberManageListViewFailed(int code, String message) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        ToastUtils.showShort(message);
    }
}
