/*
 * Shows the current store's room types in a paged list with pull-to-refresh, load-more and
 * swipe-to-delete, and lets the user switch store from a picker. Two presenters fetch the room
 * types and the store list and call back into the view methods below. The current store's id and
 * name live in SharedPreferences and are rewritten only after a store change succeeds. The page
 * field is shared by refresh, load-more, the RxBus handler and the callbacks, so each path sets it
 * before it makes a request. After a store change, refresh events go out on RxBus under the
 * workBench, roomInfo, message and mine indexes.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.DividerItemDecoration;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.room.RoomTypeListBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.presenter.RoomContract;
import com.ixtavio.homestay.presenter.RoomPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.ixtavio.homestay.view.room.CreateRoomActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends BaseFragment implements WorkBenchContract.IGetStoreListView,WorkBenchContract.IChangeStoreView,RoomContract.IGetRoomTypeListView, RoomContract.IDeleteRoomTypeView {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private RoomPresenter roomPresenter;
    private List<RoomTypeListBean.DataBean.ListBean> data = new ArrayList<>();
    private CommonAdapter<RoomTypeListBean.DataBean.ListBean> adapter;
    private WorkBenchPresenter workBenchPresenter;
    private OptionsPickerView pvStore;
    private List<StoreListBean.DataBean.ListBean> storeLists = new ArrayList<>();
    private List<String> storeStringLists = new ArrayList<>();

    /**
     * Page number of the room-type list, starting at 1. page_size is used for both room types and
     * stores.
     */
    private int page = 1;
    private int page_size = 20;
    /**
     * store_id and store_name hold the picker's choice until changeStoreViewSuccess saves them.
     */
    private int store_id;
    private String store_name;
    /**
     * Set once the picker has been rebuilt after the first store list arrives, so later store list
     * results don't rebuild it.
     */
    private boolean initPicker = false;

    @Override
    protected void onInitPresenters() {
        roomPresenter = new RoomPresenter();
        roomPresenter.attachView(this);
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room;
    }

    @Override
    protected void init() {
        tvTitle.setText("房间设置");
        tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name",""));
        initData();
        initAdapter();
        // The picker built here starts with whatever storeStringLists holds at that moment. It is
        // built once more when the first store list arrives.
        initStorePicker();
        initSubscription();
    }

    private void initData() {
        // Room types use the saved store id; the store list is always its first page.
        roomPresenter.getRoomTypeList(SharedPreferencesUtil.getInteger("current_store_id",0),page,page_size);
        workBenchPresenter.getStoreList(1,page_size);
    }

    private void initAdapter() {
        // Rows are read from the shared data list, so every change to data must be followed by
        // notifyDataSetChanged.
        adapter = new CommonAdapter<RoomTypeListBean.DataBean.ListBean>(getActivity(), R.layout.item_room_style, data) {
            @Override
            protected void convert(ViewHolder holder, RoomTypeListBean.DataBean.ListBean item, int position) {
                // Tapping a row opens CreateRoomActivity with that row's room_type_id. The add
                // button opens the same activity with no bundle.
                holder.setOnClickListener(R.id.cl_parent, v-> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("room_type_id",item.getRoom_type_id());
                    ActivityUtil.go2Activity(getActivity(), CreateRoomActivity.class,bundle);
                });
                holder.setText(R.id.tv_room,item.getR_type_name());
                // The room count is shown as the number followed by the 个房间 suffix, e.g. 3 gives
                // 3个房间.
                holder.setText(R.id.tv_room_num,item.getRoom_num() + "个房间");
            }
        };
        smartRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more advances the page before it requests, e.g. from 1 to 2, so the result is
        // appended. Because it goes through initData, it also reloads the first store page each
        // time.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
        // Pull-to-refresh goes back to page 1 so that the success callback clears data before
        // adding rows.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets one delete item on its right side, 64dp square, converted to
                // pixels for the device.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                // 各种文字和图标属性设置。
                deleteItem.setBackgroundColor(getResources().getColor(R.color.c_f82932))
                        .setText("删除") // 文字。
                        .setTextColor(getResources().getColor(R.color.c_ffffff)) // 文字颜色。
                        .setHeight(DeviceUtil.dp2px(getActivity(), 64)) // 高度。
                        .setWidth(DeviceUtil.dp2px(getActivity(), 64)); // 宽度。
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION){ // 右侧菜单
                    // The bridge's position picks the row in data, and the saved store id goes
                    // with it. The list is then reloaded from page 1 in deleteRoomTypeSuccess.
                    roomPresenter.deleteRoomType(data.get(position).getRoom_type_id(),SharedPreferencesUtil.getInteger("current_store_id",0));
                }
            }
        };
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // Rows are separated by an 8dp divider.
        DividerItemDecoration divider = new DividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.c_000000)
                .height(DeviceUtil.dp2px(getActivity(), 8))
                .create();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initStorePicker(){
        // options1 can index storeLists directly because storeStringLists is filled in the same
        // order from the same result.
        pvStore = PickerViewUtil.getOptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            store_id = storeLists.get(options1).getId();
            store_name = storeLists.get(options1).getStore_name();
            tvStoreName.setText(storeLists.get(options1).getStore_name());
            // The new store is only shown on screen here. It is saved to SharedPreferences once
            // the server accepts the change.
            workBenchPresenter.changeStore(store_id);
        }, v -> {
            // The confirm button hands the picker's current selection to the callback above and
            // then closes it. The other button only closes it.
            pvStore.returnData();
            pvStore.dismiss();
        }, v -> pvStore.dismiss())
                .setDecorView((ViewGroup) getActivity().getWindow().findViewById(android.R.id.content))
                .build();
        pvStore.setPicker(storeStringLists);
    }

    private void initSubscription() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(bean -> {
            // Only events indexed room reload this list. changeStoreViewSuccess posts under other
            // indexes, so it does not trigger this handler.
            if (bean.getIndex().equals("room")) {
                page = 1;
                roomPresenter.getRoomTypeList(SharedPreferencesUtil.getInteger("current_store_id",0),page,page_size);
                workBenchPresenter.getStoreList(page,page_size);
                // The null check skips updating the label when no view is bound to tvStoreName.
                if (tvStoreName != null) {
                    tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name",""));
                }
            }
        }));
    }

    @OnClick({R.id.ll_left, R.id.rl_add_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // The picker opens only once at least one store has loaded, since an empty list
                // would leave options1 nothing to index.
                if (storeLists.size() > 0) {
                    pvStore.show();
                }
                break;
            case R.id.rl_add_room:
                ActivityUtil.go2Activity(getActivity(), CreateRoomActivity.class);
                break;
        }
    }

    @Override
    public void getRoomTypeListSuccess(RoomTypeListBean roomTypeListBean) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Both finishRefresh and finishLoadMore are called because either gesture may have started
        // the request. A null result leaves data unchanged.
        if (roomTypeListBean != null) {
            // Page 1 replaces the list and later pages append to it, e.g. two loads of 20 leave 40
            // rows.
            if (page == 1) {
                data.clear();
            }
            data.addAll(roomTypeListBean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRoomTypeListFailed(int errCode, String msg) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed page is asked for again by the next load-more.
        if (page > 1) {
            // E.g. a failed page 3 sets page back to 2, so the next load-more asks for 3 again.
            // Page 1 is never lowered.
            page--;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getStoreListViewSuccess(StoreListBean storeListBean) {
        hideLoading();
        // Both lists are cleared before the null check. A null result therefore leaves no stores,
        // and the store button then does nothing.
        storeLists.clear();
        storeStringLists.clear();
        if (storeListBean != null) {
            storeLists.addAll(storeListBean.getData().getList());
            for (int i = 0; i < storeListBean.getData().getList().size(); i++) {
                storeStringLists.add(storeListBean.getData().getList().get(i).getStore_name());
            }
            if (!initPicker) {
                // The picker is rebuilt only on the first non-null result. Later results refill
                // the same storeStringLists in place.
                initStorePicker();
                initPicker = true;
            }
        }
    }

    @Override
    public void getStoreListViewFailed(int errCode, String msg) {
        hideLoading();
    }

    @Override
    public void changeStoreViewSuccess(BaseResult result) {
        hideLoading();
        page = 1;
        // Reloads room types from page 1 with the chosen store_id, then saves the id and name as
        // the current store for every reader of SharedPreferences.
        roomPresenter.getRoomTypeList(store_id,page,page_size);
        SharedPreferencesUtil.putString("current_store_name",store_name);
        SharedPreferencesUtil.putInteger("current_store_id",store_id);
        // Screens subscribed to these indexes reload against the store just saved, which is why
        // the save comes before the posts.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("workBench"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("message"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("mine"));
    }

    @Override
    public void changeStoreViewFailed(int errCode, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription that initSubscription registered under this fragment.
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void deleteRoomTypeSuccess(BaseResult baseResult) {
        hideLoading();
        // A deletion reloads from page 1 rather than removing the row locally, so data and the
        // adapter match the server's list.
        page = 1;
        roomPresenter.getRoomTypeList(SharedPreferencesUtil.getInteger("current_store_id",0),page,page_size);

    }

    @Override
    public void deleteRoomTypeFailed(int errCode, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
