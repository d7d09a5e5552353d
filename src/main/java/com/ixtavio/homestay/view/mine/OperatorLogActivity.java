/*
 * Shows the current store's operator log for a date range in a paged pull-to-refresh list, and
 * exports the same range as a spreadsheet file. readRange turns the two date fields into an
 * epoch-second range held in start and end. Reload and export proceed only when it succeeds, while
 * load-more reuses the range already held. The list callback clears on page 1 and appends
 * otherwise. Export asks the presenter for a file location, then downloads it with a new OkHttp
 * client into the cache folder.
 */
package com.ixtavio.homestay.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.AppConfig;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.mine.OperatorLogBean;
import com.ixtavio.homestay.model.mine.OperatorLogExportBean;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The current store's operator log between two dates (the last 7 days at first), and its export
 * downloaded to the cache folder.
 */
public class OperatorLogActivity extends BaseActivity implements UserContract.IGetOperatorLogView, UserContract.IOperatorLogExportView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserPresenter presenter;
    private final List<OperatorLogBean.DataBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<OperatorLogBean.DataBean.ListBean> adapter;
    /**
     * Starts at 1; reload resets it and load-more increments it before fetching, so the success
     * callback knows whether to clear.
     */
    private int page = 1;
    private final int page_size = 20;
    /**
     * Epoch seconds: the start of the first day and the end of the last day.
     */
    private long start, end;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_operator_log;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("操作日志");
        etStart.setText(TimeUtil.getPastDate(6));
        // The end field gets today in the same year-month-day pattern that readRange parses.
        etEnd.setText(TimeUtil.getToDay("yyyy-MM-dd"));
        adapter = new CommonAdapter<OperatorLogBean.DataBean.ListBean>(this, R.layout.item_message, list) {
            @Override
            protected void convert(ViewHolder holder, OperatorLogBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getUser_name());
                holder.setText(R.id.tv_time, bean.getCreate_time());
                holder.setText(R.id.tv_content, bean.getContent());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(layout -> reload());
        // Load-more does not reread the fields, so later pages use the range from the last
        // successful reload even if the fields were edited since.
        smartRefresh.setOnLoadMoreListener(layout -> {
            page++;
            getData();
        });
        reload();
    }

    @OnClick({R.id.iv_left, R.id.tv_search, R.id.tv_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                // Search restarts from page 1 with the range in the fields now.
                reload();
                break;
            case R.id.tv_export:
                if (readRange()) {
                    showLoading();
                    presenter.operatorLogExport(SharedPreferencesUtil.getInteger("current_store_id", 0), start, end);
                }
                break;
        }
    }

    /**
     * Returns false on a bad range and leaves start and end unchanged. It also stops the refresh
     * spinner, because a pull-to-refresh reload that returns early here would otherwise leave it
     * running.
     */
    private boolean readRange() {
        // dateToStamp yields milliseconds; dividing by 1000 gives the seconds the requests use.
        long s = TimeUtil.dateToStamp(etStart.getText().toString().trim(), "yyyy-MM-dd") / 1000;
        long e = TimeUtil.dateToStamp(etEnd.getText().toString().trim(), "yyyy-MM-dd") / 1000;
        // A non-positive start, or an end day before the start day, is refused. Entering the same
        // day in both fields is allowed and gives a one-day range.
        if (s <= 0 || e < s) {
            smartRefresh.finishRefresh();
            ToastUtils.showShort("请输入正确的日期");
            return false;
        }
        start = s;
        // End becomes the last second of its day. If the end day starts at second e, then e +
        // 86399 is one second before the next day's start at e + 86400.
        end = e + 86399;
        return true;
    }

    private void reload() {
        page = 1;
        if (readRange()) {
            getData();
        }
    }

    private void getData() {
        presenter.getOperatorLog(page, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0), start, end);
    }

    @Override
    public void getOperatorLogViewSuccess(OperatorLogBean bean) {
        // Both spinners are finished because the callback does not know whether a refresh or a
        // load-more started it.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (page == 1) {
            list.clear();
        }
        // Appended in the order returned; on page 1 the clear above makes this a full replacement.
        list.addAll(bean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOperatorLogViewFailed(int code, String msg) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void operatorLogExportViewSuccess(OperatorLogExportBean bean) {
        hideLoading();
        // The fixed name means every export writes to the same file in the cache folder.
        File file = new File(AppConfig.CACHE_FOLDER, "操作日志.xls");
        // The download runs asynchronously after the loading indicator is already hidden, so only
        // the toasts report its outcome.
        new OkHttpClient().newCall(new Request.Builder().url(bean.getData().getFile()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success needs both a 2xx status and a completed write to the file; an error
                // status or a failed write both report a failed download.
                boolean ok = response.isSuccessful() && FileIOUtils.writeFileFromIS(file, response.body().byteStream());
                ToastUtils.showShort(ok ? "下载成功" : "下载失败");
            }
        });
    }

    @Override
    public void operatorLogExportViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
