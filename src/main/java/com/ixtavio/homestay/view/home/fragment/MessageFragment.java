/*
 * Paged message list for the saved current store: init wires the adapter, refresh header and
 * load-more footer, subscribes to refresh events on RxBus and loads page 1. Every request goes
 * through getData with the current page; the success callback clears the list only for page 1 and
 * otherwise appends, and both callbacks end whichever refresh or load-more is running.
 * onDestroyView cancels the subscription and detaches the presenter before the views are unbound.
 */
package com.ixtavio.homestay.view.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.message.MessageBean;
import com.ixtavio.homestay.presenter.MessageContract;
import com.ixtavio.homestay.presenter.MessagePresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The current store's messages, 20 a page: pull down reloads, pull up appends; reloads on the
 * "message" refresh event that a store change posts.
 */
public class MessageFragment extends BaseFragment implements MessageContract.IGetMessageListView {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MessagePresenter presenter;
    private final List<MessageBean.DataBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<MessageBean.DataBean.ListBean> adapter;
    /**
     * 1-based page number of the last request; load-more increments it before asking.
     */
    private int page = 1;
    private final int page_size = 20;
    private Subscription subscription;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new MessagePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init() {
        adapter = new CommonAdapter<MessageBean.DataBean.ListBean>(getActivity(), R.layout.item_message, list) {
            @Override
            protected void convert(ViewHolder holder, MessageBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getCreate_time());
                holder.setText(R.id.tv_content, bean.getContent());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        smartRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefresh.setOnRefreshListener(layout -> reload());
        smartRefresh.setOnLoadMoreListener(layout -> {
            // Example: after page 2 has loaded, pulling up sets page to 3 and asks for rows 41 to
            // 60.
            page++;
            getData();
        });
        // Events with any index other than "message" are ignored here.
        subscription = RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(bean -> {
            if ("message".equals(bean.getIndex())) {
                reload();
            }
        });
        reload();
    }

    private void reload() {
        // Resets to page 1 so the success callback replaces the list instead of appending.
        page = 1;
        getData();
    }

    private void getData() {
        // Store id read per request, defaulting to 0 like the other screens.
        presenter.getMessageList(page, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    @Override
    public void getMessageListViewSuccess(MessageBean bean) {
        // Both are called because the same callback serves pull-down and pull-up.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMessageListViewFailed(int code, String msg) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribed before the views are unbound so a late event cannot reload into a gone
        // view.
        subscription.unsubscribe();
        presenter.detachView(this);
        super.onDestroyView();
    }
}
