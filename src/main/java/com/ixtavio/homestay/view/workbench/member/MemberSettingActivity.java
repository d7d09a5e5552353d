/*
 * Lists the current store's member levels and opens MemberRangeSettingActivity with the values of
 * the tapped level. init asks the presenter for the list, then builds the adapter over
 * dataBeanList and sets up pull-to-refresh. The presenter answers through
 * getMemberSettingListViewSuccess or getMemberSettingListViewFailed. On success, dataBeanList is
 * emptied, refilled from the reply and the adapter is notified. A pull-to-refresh sends the same
 * request again.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.ixtavio.homestay.model.workbench.MemberSettingListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MemberSettingActivity extends BaseActivity implements WorkBenchContract.IGetMemberSettingListView {
    /**
     * Created and attached in onInitPresenters, so its replies arrive at this activity's
     * callbacks.
     */
    WorkBenchPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private CommonAdapter<MemberSettingListBean.DataBean.ListBean> adapter;
    /**
     * The one list object given to the adapter; replies clear and refill it rather than replacing
     * it.
     */
    private List<MemberSettingListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员设置");
        initData();
        initAdapter();
        initRefresh();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        // The store id is read from preferences under current_store_id, with 0 passed as the
        // default.
        presenter.getMemberSettingList(SharedPreferencesUtil.getInteger("current_store_id",0));
    }

    private void initAdapter() {
        adapter = new CommonAdapter<MemberSettingListBean.DataBean.ListBean>(this, R.layout.item_member_range, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, MemberSettingListBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_range, listBean.getLevel_name());
                holder.setText(R.id.tv_member_sum, "会员数量：" + listBean.getMember_num());
                // Upgrade is held in hundredths, so 50050 shows as 500.5.
                holder.setText(R.id.tv_condition, "升级条件：充值" + (float) listBean.getUpgrade() / 100);
                ImageView ivRange = (ImageView) holder.getView(R.id.iv_range);
                // Glide fetches the icon in the background and sets it on the image view once
                // loaded.
                Glide.with(MemberSettingActivity.this).load(listBean.getIcon_url()).into(ivRange);
                CardView cardView = (CardView) holder.getView(R.id.cardView);
                // A discount of 0 means not set; other values are in hundredths, so 850 shows as
                // 8.5折.
                if (listBean.getMember_discount() == 0){
                    holder.setText(R.id.tv_discount,"会员折扣：未设置");
                }else {
                    holder.setText(R.id.tv_discount,"会员折扣：" + (float) listBean.getMember_discount() / 100 + "折");
                }

                // Colors are applied only when the string is non-empty; Color.parseColor throws
                // IllegalArgumentException on text it cannot parse.
                if (!TextUtils.isEmpty(listBean.getBackgroud_color())) {
                    cardView.setCardBackgroundColor(Color.parseColor(listBean.getBackgroud_color()));
                }
                if (!TextUtils.isEmpty(listBean.getTitle_color())) {
                    holder.setTextColor(R.id.tv_range, Color.parseColor(listBean.getTitle_color()));
                }
                if (!TextUtils.isEmpty(listBean.getSubtitle_color())) {
                    holder.setTextColor(R.id.tv_member_sum, Color.parseColor(listBean.getSubtitle_color()));
                }

                // The listener captures this row's bean, so a tap sends that level's values.
                // Discount and upgrade go in their raw hundredths form, for example 850 rather
                // than 8.5.
                holder.itemView.setOnClickListener((view)->{
                    Bundle bundle = new Bundle();
                    bundle.putInt("level_id",listBean.getLevel_id());
                    bundle.putString("level_name",listBean.getLevel_name());
                    bundle.putInt("min_upgrade",listBean.getMin_upgrade());
                    bundle.putInt("discount",listBean.getMember_discount());
                    bundle.putInt("upgrade",listBean.getUpgrade());
                    ActivityUtil.go2Activity(MemberSettingActivity.this,MemberRangeSettingActivity.class,bundle);
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Rows are separated by a 16dp divider, converted to pixels for the device.
        recyclerView.addItemDecoration(new DividerItemDecoration().setDividerColor(R.color.c_000000).setDividerHeight(DeviceUtil.dp2px(this,16.0F)));
    }

    private void initRefresh() {
        // Load-more is off because the request carries no page and returns the whole list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(layout -> {
            initData();
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_setting;
    }

    @Override
    public void getMemberSettingListViewSuccess(MemberSettingListBean memberSettingListBean) {
        // The list is cleared before the null check, so a reply with no data leaves the screen
        // empty rather than keeping the old rows.
        hideLoading();
        dataBeanList.clear();
        // finishRefresh ends the pull-to-refresh spinner; finishLoadMore is called as well even
        // though load-more is off.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (memberSettingListBean.getData() != null){
            dataBeanList.addAll(memberSettingListBean.getData().getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberSettingListViewFailed(int code, String msg) {
        hideLoading();
        smartRefresh.finishRefresh();
        ToastUtils.showShort(msg);
    }
}
