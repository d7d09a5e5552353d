/*
 * Lists the current store's customer channels (客源), each with a name and a colour swatch, and lets
 * the user add, edit or delete them, or, when the launching intent has type "choose", pick one and
 * return it. The channel list and the list of colours are fetched separately through one
 * presenter. Row taps and long presses record which channel is being worked on in fields that the
 * dialog buttons read later. Every successful add, update or delete reloads the whole list from
 * the presenter instead of editing the local rows.
 */
package com.ixtavio.homestay.view.roominfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ChannelListBean;
import com.ixtavio.homestay.model.roominfo.ColorListBean;
import com.ixtavio.homestay.model.roominfo.ColorListSelectBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.DialogUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.AddChannelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements five view callbacks of one contract, each with a success and a failure method, all
 * served by roomInfoPresenter.
 */
public class ClientChannelActivity extends BaseActivity implements RoomInfoContract.IGetColorListView,RoomInfoContract.IGetChannelListView,RoomInfoContract.IAddChannelView ,RoomInfoContract.IUpdateChannelView ,RoomInfoContract.IDeleteChannelView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The launching intent: its "type" extra decides what a row tap does, and in choose mode it is
     * also sent back as the result.
     */
    private Intent intent;
    private RoomInfoPresenter roomInfoPresenter;
    /**
     * The colour choices given to channelDialog, each one starting unselected.
     */
    private List<ColorListSelectBean> colorListBeans = new ArrayList<>();
    /**
     * Backing list that the adapter holds, so it is always changed in place.
     */
    private List<ChannelListBean.DataBean.ListBean> channelListBeans = new ArrayList<>();
    private CommonAdapter<ChannelListBean.DataBean.ListBean> adapter;
    private AddChannelDialog channelDialog;
    private Dialog deleteDialog;
    /**
     * Decides whether the channel dialog's confirm button adds or updates: the add button sets it
     * to true and a row tap sets it to false.
     */
    private boolean isAdd;
    /**
     * Id of the channel opened for editing, read only when isAdd is false.
     */
    private int click_channel_id;
    /**
     * Id of the channel that was last long-pressed, read when the delete option is confirmed.
     */
    private int delete_channel_id;
    private View deleteView;

    @Override
    protected void onInitPresenters() {
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("客源");
        intent = getIntent();
        initData();
        // The colour request runs alongside the channel request, and the two replies are handled
        // apart.
        roomInfoPresenter.getColorList();
        initSmartRefresh();
        initAdapter();
        // Both dialogs are built once here; the colour list requested above fills the channel
        // dialog's choices when it arrives.
        initDeleteDialog();
        initChannelDialog();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_client_channel;
    }

    @OnClick({R.id.iv_left, R.id.rl_add_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_add_channel:
                isAdd = true;
                // Prepares the shared dialog for a new entry by setting the add title and emptying
                // the name field before showing it.
                channelDialog.setTitle("添加渠道");
                channelDialog.setEditTextContent("");
                channelDialog.show();
                break;
        }
    }

    private void initData() {
        // Fetches the full channel list for the store id in "current_store_id", or 0 when that
        // preference is unset; there is no paging.
        roomInfoPresenter.getChannelList(SharedPreferencesUtil.getInteger("current_store_id",0));
    }

    private void initSmartRefresh() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // A pull to refresh reloads the whole list; no load-more listener is set.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ChannelListBean.DataBean.ListBean>(ClientChannelActivity.this,
                R.layout.item_channel, channelListBeans) {
            @Override
            protected void convert(ViewHolder holder, ChannelListBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_channel,listBean.getChannel_name());

                // The swatch is coloured only when a value is present, since Color.parseColor
                // throws on a string it cannot read; a value such as "#FF0000" sets it to red.
                if (!TextUtils.isEmpty(listBean.getChannel_color())){
                    holder.setBackgroundColor(R.id.tv_channel_color,Color.parseColor(listBean.getChannel_color()));
                }
                holder.itemView.setOnClickListener(view -> {
                    // A null "type" opens the edit dialog, "choose" returns the channel and closes
                    // the screen, and any other non-null value makes the tap do nothing.
                    if (intent.getStringExtra("type")!=null){
                        if (intent.getStringExtra("type").equals("choose")){
                            // Sends back the id, colour and name of the channel with RESULT_OK in
                            // the same intent that started this screen.
                            intent.putExtra("channel_id",listBean.getId());
                            intent.putExtra("channel_color",listBean.getChannel_color());
                            intent.putExtra("channel_name",listBean.getChannel_name());
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }

                    }else {
                        isAdd=false;
                        // Records the channel being edited and fills the dialog with its current
                        // name and colour.
                        click_channel_id = listBean.getId();
                        channelDialog.setTitle("修改渠道");
                        channelDialog.setEditTextContent(listBean.getChannel_name());
                        channelDialog.setChooseColor(listBean.getChannel_color());
                        channelDialog.show();
                    }
                });

                // A long press always opens the delete dialog, in either mode; returning true
                // consumes the event, so the normal click does not also fire.
                holder.itemView.setOnLongClickListener(view -> {
                    delete_channel_id = listBean.getId();
                    deleteDialog.show();
                    return true;
                });

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ClientChannelActivity.this));
    }

    private void initChannelDialog() {
        channelDialog = new AddChannelDialog(ClientChannelActivity.this);
        // At this point colorListBeans may still be empty; getColorListViewSuccess passes the
        // dialog the filled list later.
        channelDialog.initColor(colorListBeans);
        channelDialog.setLeftButton((dialog, which) -> dialog.dismiss());
        // Taps outside the dialog are ignored, so it closes only through one of its two buttons.
        channelDialog.setCanceledOnTouchOutside(false);
        channelDialog.setRightButton((dialog, which) -> {
            String editTextContent = channelDialog.getEditTextContent();
            String selectColor = channelDialog.getSelectColor();
            // With an empty name the dialog stays open and shows a toast; the request is sent only
            // once a name is entered.
            if (TextUtils.isEmpty(editTextContent)){
                ToastUtils.showShort("请输入渠道名");
            }else {
                if (isAdd){
                    roomInfoPresenter.addChannel(editTextContent,
                            selectColor, SharedPreferencesUtil.getInteger("current_store_id",0));
                }else {
                    roomInfoPresenter.updateChannel(editTextContent,
                            selectColor, SharedPreferencesUtil.getInteger("current_store_id",0),click_channel_id);
                }
                // The soft keyboard is hidden before the dialog is dismissed, so it does not stay
                // on screen over the list.
                KeyboardUtils.hideSoftInput(ClientChannelActivity.this);
                dialog.dismiss();
            }
        });
    }

    private void initDeleteDialog() {
        // The decor view is given as parent only so the layout's parameters resolve; attachToRoot
        // is false, so the view is not added to the window.
        deleteView = LayoutInflater.from(this).inflate(R.layout.layout_delete_channel_dialog, (ViewGroup) getWindow().getDecorView(), false);
        TextView tvDelete = deleteView.findViewById(R.id.tv_delete_channel);
        TextView tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            deleteDialog.dismiss();
        });
        tvDelete.setOnClickListener(v -> {
            // Deletes whichever channel was long-pressed last, found through delete_channel_id.
            roomInfoPresenter.deleteChannel(SharedPreferencesUtil.getInteger("current_store_id",0),delete_channel_id);
            deleteDialog.dismiss();
        });
        // deleteDialog is assigned after both listeners are set; this works because the lambdas
        // read the field only when clicked.
        deleteDialog = DialogUtil.initBottomDialog(ClientChannelActivity.this,deleteView);
    }

    @Override
    public void getColorListViewSuccess(ColorListBean colorListBean) {
        hideLoading();
        colorListBeans.clear();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (colorListBean!=null){
            // Each colour string from the reply becomes an unselected ColorListSelectBean, and the
            // dialog then receives the refilled list.
            for (int i = 0; i < colorListBean.getData().size();i++){
                ColorListSelectBean colorListSelectBean = new ColorListSelectBean();
                colorListSelectBean.setColor(colorListBean.getData().get(i));
                colorListSelectBean.setSelected(false);
                colorListBeans.add(colorListSelectBean);
            }
            channelDialog.initColor(colorListBeans);
        }
    }

    @Override
    public void getColorListViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * Each reply replaces the entire list, because the request always fetches every channel.
     */
    @Override
    public void getChannelListViewSuccess(ChannelListBean channelListBean) {
        hideLoading();
        channelListBeans.clear();
        smartRefreshLayout.finishRefresh();
        if (channelListBean!=null){
            channelListBeans.addAll(channelListBean.getData().getList());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getChannelListViewFailed(int code, String message) {
        hideLoading();
        smartRefreshLayout.finishRefresh();
        ToastUtils.showShort(message);
    }

    /**
     * Success reloads the list from the presenter, so the new channel appears in the order the
     * server returns.
     */
    @Override
    public void addChannelViewSuccess(BaseResult result) {
        hideLoading();
        initData();
    }

    /**
     * A failure only shows the message; the dialog was already dismissed when the request was
     * sent.
     */
    @Override
    public void addChannelViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void updateChannelViewSuccess(BaseResult result) {
        hideLoading();
        initData();
    }

    @Override
    public void updateChannelViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void deleteChannelViewSuccess(BaseResult result) {
        hideLoading();
        initData();
    }

    @Override
    public void deleteChannelViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }
}
