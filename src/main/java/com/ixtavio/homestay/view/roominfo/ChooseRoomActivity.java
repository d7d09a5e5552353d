/*
 * Shows the current store's rooms grouped by room type and returns the tapped room to the screen
 * that started this one. The presenter fetches the list one page at a time, and the refresh and
 * load-more gestures drive which page is asked for. Each reply either replaces or extends the
 * shared data list that the outer adapter draws. Every type row holds its own nested list of
 * rooms, which a tap on the row shows or hides. Tapping a room puts its details into the launching
 * intent, sets RESULT_OK and closes the screen.
 */
package com.ixtavio.homestay.view.roominfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.model.roominfo.ChooseRoomBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomActivity extends BaseActivity implements RoomInfoContract.IGetChooseRoomListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * init calls initData, which uses this field, so onInitPresenters must have set it before init
     * runs.
     */
    private RoomInfoPresenter roomInfoPresenter;
    /**
     * Page numbers start at 1. Refresh resets the page to 1 and load-more increments it (a failed
     * load-more takes it back), and a successful page 1 replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Number of rows asked for per request, so load-more asks for rows 21 to 40 when page becomes
     * 2.
     */
    private int page_size = 20;
    /**
     * The outer adapter is given this same list instance, so it must be changed in place with
     * clear and addAll, never reassigned, or the adapter would keep drawing the old list.
     */
    private List<ChooseRoomBean.DataBean.ListBean> data = new ArrayList<>();
    private CommonAdapter<ChooseRoomBean.DataBean.ListBean> adapter;
    /**
     * Reassigned on every bind of a type row, so it only ever refers to the most recently bound
     * row's room list.
     */
    private CommonAdapter<ChooseRoomBean.DataBean.ListBean.RoomInfoBean> itemAdapter;

    @Override
    protected void onInitPresenters() {
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("选择房间");
        initData();
        initAdapter();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_room;
    }

    private void initData() {
        // The store id comes from the "current_store_id" preference and falls back to 0 when
        // unset; the current values of page and page_size are sent, so callers must update page
        // before calling this. Replies come back through getChooseRoomListViewSuccess and
        // getChooseRoomListViewFailed.
        roomInfoPresenter.getChooseRoomList(SharedPreferencesUtil.getInteger("current_store_id", 0), page, page_size);
    }

    private void initAdapter() {
        // Binds one row per room type, using the r_type_name of the entry at that position in
        // data.
        adapter = new CommonAdapter<ChooseRoomBean.DataBean.ListBean>(ChooseRoomActivity.this,R.layout.item_room_choose,data) {
            @Override
            protected void convert(com.ixtavio.homestay.adapter.recyclerView.ViewHolder holder, ChooseRoomBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_room_type,data.get(position).getR_type_name());
                RecyclerView rvRoom = holder.getView(R.id.rv_room);
                // Builds a fresh adapter over this type's room_info list every time the row is
                // bound, so a reused row view always shows the rooms of the type it now holds.
                itemAdapter = new CommonAdapter<ChooseRoomBean.DataBean.ListBean.RoomInfoBean>(ChooseRoomActivity.this,R.layout.item_room_choose_text,listBean.getRoom_info()) {
                    @Override
                    protected void convert(com.ixtavio.homestay.adapter.recyclerView.ViewHolder holder, ChooseRoomBean.DataBean.ListBean.RoomInfoBean roomInfoBean, int position) {
                        holder.setText(R.id.tv_name,roomInfoBean.getR_name());
                        holder.itemView.setOnClickListener(view -> {
                            // The result travels in the intent that started this screen; a room's
                            // own id and name are sent together with the price and room_type_id of
                            // the type row that encloses it.
                            Intent intent = getIntent();
                            intent.putExtra("room_id",roomInfoBean.getRoom_id());
                            intent.putExtra("room_name",roomInfoBean.getR_name());
                            intent.putExtra("price",listBean.getPrice());
                            intent.putExtra("r_type_id",listBean.getRoom_type_id());
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        });
                    }
                };
                rvRoom.setAdapter(itemAdapter);
                rvRoom.setLayoutManager(new LinearLayoutManager(ChooseRoomActivity.this));
                // Tapping the type header flips the nested list between VISIBLE and GONE; it never
                // uses INVISIBLE, so a hidden list takes up no space.
                holder.itemView.setOnClickListener(v -> {
                    if (rvRoom.getVisibility()==View.VISIBLE){
                        rvRoom.setVisibility(View.GONE);
                    }else {
                        rvRoom.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(ChooseRoomActivity.this));
        recyclerView.setAdapter(adapter);
        // Both gesture listeners only change page and then call initData, which reads the new page
        // value.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void getChooseRoomListViewSuccess(ChooseRoomBean chooseRoomBean) {
        // finishRefresh and finishLoadMore are both called because one handler serves both
        // gestures, so whichever indicator is spinning stops.
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A null reply leaves the list as it was. A non-null reply for page 1 replaces the list,
        // and for page 3 it adds up to 20 more rows after the 40 already shown.
        if (chooseRoomBean!=null){
            if (page==1){
                data.clear();
            }
            data.addAll(chooseRoomBean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getChooseRoomListViewFailed(int code, String message) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed page is asked for again by the next load-more.
        if (page > 1) {
            page--;
        }
        ToastUtils.showShort(message);
    }

    /**
     * Closes without calling setResult, so the caller gets the platform's default RESULT_CANCELED
     * and no room.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
