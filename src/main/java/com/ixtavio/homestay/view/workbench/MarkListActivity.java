/*
 * Screen that lists the current store's spending records page by page and adds or deletes them
 * through one WorkBenchPresenter. On open it requests the spending items for an options picker and
 * fetches page 1; pull to refresh reloads page 1 and load more asks for page + 1. page records the
 * last request, so the list callback knows whether to replace or append. Saving checks the item
 * and amount, then sends the amount times 100 as an integer with the pay time in seconds; a
 * successful add or delete reloads page 1. A row's delete button stores that row's id, which the
 * dialog's confirm button then sends.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.PayItemListBean;
import com.ixtavio.homestay.model.workbench.PayListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 记一笔: the store's spending records (paged, deletable) and a form to add one.
 */
public class MarkListActivity extends BaseActivity implements WorkBenchContract.IGetPayItemListView, WorkBenchContract.IAddPayView,
        WorkBenchContract.IGetPayListView, WorkBenchContract.IDeletePayView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private WorkBenchPresenter presenter;
    /**
     * Backs the adapter; page 1 replaces its contents and later pages append to it.
     */
    private final List<PayListBean.DataBean.ListBean> data = new ArrayList<>();
    private CommonAdapter<PayListBean.DataBean.ListBean> adapter;
    /**
     * items and itemNames are filled in the same order, so a picker index selects straight from
     * items.
     */
    private final List<PayItemListBean.DataBean.ListBean> items = new ArrayList<>();
    private final List<String> itemNames = new ArrayList<>();
    private OptionsPickerView<String> pvItem;
    private MTimePickerView pvTime;
    private CommonDialog deleteDialog;
    /**
     * item_id stays 0 until an item is picked, which save treats as none chosen; delete_id holds
     * the row the dialog will delete.
     */
    private int page = 1, page_size = 20, item_id, delete_id;
    /**
     * Seconds; the time the screen opened until one is picked.
     */
    private long pay_time = System.currentTimeMillis() / 1000;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mark_list;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("记一笔");
        tvTime.setText(TimeUtil.stampToDate(pay_time, "yyyy-MM-dd HH:mm"));
        adapter = new CommonAdapter<PayListBean.DataBean.ListBean>(this, R.layout.item_mark, data) {
            @Override
            protected void convert(ViewHolder holder, PayListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_item, bean.getItem_name());
                // The second line joins time, user name and, only when present, the remark, two
                // spaces apart.
                holder.setText(R.id.tv_time, TimeUtil.stampToDate(bean.getPay_time(), "yyyy-MM-dd HH:mm") + "  " + bean.getUser_name()
                        + (TextUtils.isEmpty(bean.getRemark()) ? "" : "  " + bean.getRemark()));
                // Prices are held in hundredths: 1250 shows as -¥12.5 and 1200 as -¥12.0.
                holder.setText(R.id.tv_price, "-¥" + bean.getPrice() / (float) 100);
                holder.setOnClickListener(R.id.tv_delete, v -> {
                    // The listener is set again on each bind and captures that bind's bean, so the
                    // stored id is the row that was tapped.
                    delete_id = bean.getId();
                    deleteDialog.show();
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(refreshLayout -> loadPage(1));
        // loadPage records the page before requesting, so getPayListViewSuccess can tell a reload
        // from an append.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> loadPage(page + 1));

        deleteDialog = new CommonDialog(this);
        deleteDialog.setTitleText("删除记录");
        deleteDialog.setHintText("是否删除该条支出记录？");
        deleteDialog.setLeftButton("取消", (dialog, which) -> deleteDialog.dismiss());
        deleteDialog.setRightButton("确认", (dialog, which) -> {
            // Deletes the row whose delete button was tapped last.
            presenter.deletePay(delete_id);
            deleteDialog.dismiss();
        });
        pvItem = PickerViewUtil.getOptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            item_id = items.get(options1).getId();
            tvItem.setText(items.get(options1).getName());
        }, v -> {
            // returnData runs the pick callback above with the selected index before the picker
            // closes.
            pvItem.returnData();
            pvItem.dismiss();
        }, v -> pvItem.dismiss()).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
        // Set while itemNames is still empty; getPayItemListViewSuccess sets it again once the
        // items arrive.
        pvItem.setPicker(itemNames);
        pvTime = PickerViewUtil.getTimePicker(this, true, true, true, true, true, false, (date, v) -> {
            // Date gives milliseconds; dividing by 1000 keeps pay_time in seconds, the unit that
            // is formatted and sent.
            pay_time = date.getTime() / 1000;
            tvTime.setText(TimeUtil.stampToDate(pay_time, "yyyy-MM-dd HH:mm"));
        }, v -> {
            pvTime.returnData();
            pvTime.dismiss();
        }, v -> pvTime.dismiss()).build();

        // The item list and page 1 are requested separately, and either answer may arrive first.
        presenter.getPayItemList();
        loadPage(1);
    }

    private void loadPage(int page) {
        this.page = page;
        // Store id 0 is sent when no current store is saved.
        presenter.getPayList(page, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    @OnClick({R.id.iv_left, R.id.tv_item, R.id.tv_time, R.id.tv_save})
    public void onViewClicked(View view) {
        // Runs for every click, including back, before the switch.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_item:
                // Opens only once at least one item has loaded.
                if (itemNames.size() > 0) pvItem.show();
                break;
            case R.id.tv_time:
                pvTime.show();
                break;
            case R.id.tv_save:
                String price = etPrice.getText().toString().trim();
                if (item_id == 0) {
                    ToastUtils.showShort("请选择支出项目");
                } else if (TextUtils.isEmpty(price) || !price.matches("\\d+(\\.\\d{0,2})?")) {
                    ToastUtils.showShort("请输入金额");
                } else {
                    // Math.round takes up float error in the product, so 12.34 is sent as 1234 and
                    // 12. as 1200.
                    presenter.addPay(Math.round(Float.parseFloat(price) * 100), etRemark.getText().toString().trim(),
                            SharedPreferencesUtil.getInteger("current_store_id", 0), item_id, pay_time);
                }
                break;
        }
    }

    @Override
    public void getPayItemListViewSuccess(PayItemListBean result) {
        items.clear();
        itemNames.clear();
        if (result.getData() != null && result.getData().getList() != null) {
            items.addAll(result.getData().getList());
            for (PayItemListBean.DataBean.ListBean item : items) itemNames.add(item.getName());
        }
        pvItem.setPicker(itemNames);
    }

    @Override
    public void getPayItemListViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getPayListViewSuccess(PayListBean result) {
        // Both are finished whichever gesture started the request, so neither indicator is left
        // running.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Only page 1 clears; any later page adds to what is shown.
        if (page == 1) data.clear();
        if (result.getData() != null && result.getData().getList() != null) data.addAll(result.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPayListViewFailed(int code, String msg) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void addPayViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // Item and time stay as picked, so the next record can reuse them.
        etPrice.setText("");
        etRemark.setText("");
        loadPage(1);
    }

    @Override
    public void addPayViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // Reloading from page 1 drops the deleted row and refetches the list from the top.
        loadPage(1);
    }

    @Override
    public void deleteViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
