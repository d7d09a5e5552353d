/*
 * Lists the current store's discounts page by page in a pull-to-refresh list, and routes adds,
 * edits and deletes. The store id is read from shared preferences on every request, falling back
 * to 0 when none is stored. List requests go through the presenter. Its success callback clears
 * the list only when page is 1, so reload restarts from the first page while load-more appends. A
 * RESULT_OK return from the edit screen and a successful delete both call reload, so the list is
 * refetched after each change.
 */
package com.ixtavio.homestay.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.mine.DiscountDetailBean;
import com.ixtavio.homestay.model.mine.DiscountListBean;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The current store's discounts: a tap edits one, "删除" deletes it after a confirm, the title
 * bar's add button opens an empty form.
 */
public class DiscountListActivity extends BaseActivity implements UserContract.IGetDiscountListView, UserContract.IDeleteDiscountView {

    /**
     * Request code shared by the add and edit launches; onActivityResult reloads only for this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_EDIT = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserPresenter presenter;
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced, so the adapter keeps seeing the same instance.
     */
    private final List<DiscountDetailBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<DiscountDetailBean.DataBean> adapter;
    /**
     * Page to fetch, starting at 1. Reload sets it to 1 and load-more increments it before
     * requesting. For example, the third pull-up after a reload asks for page 4, rows 61 to 80 at
     * 20 per page.
     */
    private int page = 1;
    private final int page_size = 20;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_discount_list;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("优惠管理");
        ivRight.setImageResource(R.drawable.ic_add);
        adapter = new CommonAdapter<DiscountDetailBean.DataBean>(this, R.layout.item_message, list) {
            @Override
            protected void convert(ViewHolder holder, DiscountDetailBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_time, bean.getDiscount() + "折");
                // Subtitle: minimum stay in days, then the start and end stamps formatted as
                // year-month-day, then the channel name, separated by full-width spaces.
                holder.setText(R.id.tv_content, "连住" + bean.getDay() + "天　" + TimeUtil.stampToDate(bean.getStart_date(), "yyyy-MM-dd")
                        + " 至 " + TimeUtil.stampToDate(bean.getEnd_date(), "yyyy-MM-dd") + "　" + bean.getChannel_name());
                // The item layout's delete view is made visible and wired for every discount row.
                holder.setVisible(R.id.tv_delete, true);
                holder.setOnClickListener(R.id.tv_delete, v -> confirmDelete(bean));
                // A row tap opens the edit screen with this discount's id, while the add button
                // opens the same screen with no bundle.
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("discount_id", bean.getDiscount_id());
                    ActivityUtil.go2ActivityForResult(DiscountListActivity.this, DiscountEditActivity.class, bundle, REQUEST_EDIT);
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(layout -> reload());
        // Load-more advances the page before fetching, so the success callback appends because
        // page is no longer 1.
        smartRefresh.setOnLoadMoreListener(layout -> {
            page++;
            getData();
        });
        reload();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        } else {
            // Any click that is not the back view is the add button, since only these two ids are
            // bound to this method.
            ActivityUtil.go2ActivityForResult(this, DiscountEditActivity.class, REQUEST_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            reload();
        }
    }

    /**
     * The delete request is sent only from the dialog's right button. The loading indicator shown
     * there is hidden by either delete callback.
     */
    private void confirmDelete(DiscountDetailBean.DataBean bean) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setHintText("确定删除优惠“" + bean.getName() + "”？");
        dialog.setLeftButton("取消", (d, i) -> d.dismiss());
        dialog.setRightButton("删除", (d, i) -> {
            d.dismiss();
            showLoading();
            presenter.deleteDiscount(SharedPreferencesUtil.getInteger("current_store_id", 0), bean.getDiscount_id());
        });
        dialog.show();
    }

    private void reload() {
        page = 1;
        getData();
    }

    private void getData() {
        presenter.getDiscountList(SharedPreferencesUtil.getInteger("current_store_id", 0), page, page_size);
    }

    @Override
    public void getDiscountListViewSuccess(DiscountListBean bean) {
        // Both the refresh and load-more spinners are finished, because the callback does not know
        // which gesture started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (page == 1) {
            list.clear();
        }
        // Rows are appended in the order returned; on page 1 the clear above turns this into a
        // full replacement.
        list.addAll(bean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDiscountListViewFailed(int code, String msg) {
        // On failure the list keeps its current rows and only the message is shown.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteDiscountViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // A successful delete refetches from page 1 rather than removing the row locally.
        reload();
    }

    @Override
    public void deleteDiscountViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
