/*
 * Lets the user link an owner, whose user_id comes from the intent, to rooms of the current store.
 * init fires two presenter requests together. One fetches the owner's profile and currently linked
 * rooms, shown as a three-column grid. The other fetches all room types with their rooms, shown as
 * nested lists with a toggle per room. Toggling writes is_check straight into the room-type model,
 * and confirm walks that model to build the payload sent to addRelated; each reply hides the
 * loading indicator, and a successful save closes the screen.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.OwnerDetailBean;
import com.ixtavio.homestay.model.workbench.OwnerRelatedDataBean;
import com.ixtavio.homestay.model.workbench.RoomTypeListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ManageAssociationActivity extends BaseActivity implements WorkBenchContract.IAddRelatedView,
        WorkBenchContract.IGetOwnerDetailView, WorkBenchContract.IGetRoomListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_type_big)
    RecyclerView rvTypeBig;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private CommonAdapter<OwnerDetailBean.DataBean.RelatedInfoBean.RoomInfoBean> adapter;
    private List<OwnerDetailBean.DataBean.RelatedInfoBean.RoomInfoBean> list = new ArrayList<>();
    private CommonAdapter<RoomTypeListBean.DataBean.ListBean> bigTypeAdapter;
    private CommonAdapter<RoomTypeListBean.DataBean.ListBean.RoomInfoBean> smallTypeAdapter;
    private List<RoomTypeListBean.DataBean.ListBean> bigTypeList = new ArrayList<>();
    private List<RoomTypeListBean.DataBean.ListBean.RoomInfoBean> smallTypeList = new ArrayList<>();
    /**
     * Rebuilt on each confirm from the toggles stored in bigTypeList.
     */
    private OwnerRelatedDataBean.RelatedDataBean relatedDataBean;
    private OwnerRelatedDataBean.RelatedDataBean.CheckBean checkBean;
    private List<OwnerRelatedDataBean.RelatedDataBean.CheckBean> checkBeanList;

    private WorkBenchPresenter presenter;
    private int id;
    private int page = 1;
    /**
     * Page 1 with a size of 999 asks for all room types in one request; page is never changed, so
     * no further page is loaded.
     */
    private int page_size = 999;

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("关联管理");
        // A missing extra gives id 0, which is still sent with every request.
        id = getIntent().getIntExtra("user_id", 0);
        initData();
    }

    @OnClick({R.id.iv_left, R.id.tv_phone, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // tv_phone is also bound to this method but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_confirm:
                confirmData();
                break;
        }
    }

    private void initData() {
        // One loading indicator covers two requests; whichever reply comes first hides it.
        showLoading();
        presenter.getRoomList(id, SharedPreferencesUtil.getInteger("current_store_id", 0), page, page_size);
        presenter.getOwnerDetail(id, SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    private void initUserView(OwnerDetailBean ownerDetailBean) {
        // The default head image is shown both while the avatar loads and when it fails.
        Glide.with(this)
                .load(ownerDetailBean.getData().getAvatar())
                .placeholder(getResources().getDrawable(R.drawable.ic_head))
                .error(getResources().getDrawable(R.drawable.ic_head))
                .into(civHead);
        tvName.setText(ownerDetailBean.getData().getUser_name());
        tvPhone.setText(ownerDetailBean.getData().getLogin_phone());
        // Flatten rooms of every related room type, tagging each with its type
        for (int i = 0; i < ownerDetailBean.getData().getRelated_info().size(); i++) {
            for (int j = 0; j < ownerDetailBean.getData().getRelated_info().get(i).getRoom_info().size(); j++) {
                ownerDetailBean.getData().getRelated_info().get(i).getRoom_info().get(j)
                        .setR_type_name(ownerDetailBean.getData().getRelated_info().get(i).getR_type_name());
                ownerDetailBean.getData().getRelated_info().get(i).getRoom_info().get(j)
                        .setRoom_type_id(ownerDetailBean.getData().getRelated_info().get(i).getRoom_type_id());
                list.add(ownerDetailBean.getData().getRelated_info().get(i).getRoom_info().get(j));
            }
        }
        adapter = new CommonAdapter<OwnerDetailBean.DataBean.RelatedInfoBean.RoomInfoBean>(this, R.layout.item_room_manager, list) {
            @Override
            protected void convert(ViewHolder viewHolder, OwnerDetailBean.DataBean.RelatedInfoBean.RoomInfoBean bean, int position) {
                viewHolder.setText(R.id.tv_room, bean.getR_type_name() + "  " + bean.getR_name());
            }
        };
        recyclerView.setAdapter(adapter);
        // Three linked rooms per row; each cell shows type name then room name, which is why the
        // type was copied onto every room above.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initRoomListView(RoomTypeListBean roomTypeListBean) {
        // The outer adapter reads bigTypeList, and confirmData later walks this same list.
        bigTypeList.addAll(roomTypeListBean.getData().getList());
        bigTypeAdapter = new CommonAdapter<RoomTypeListBean.DataBean.ListBean>(this, R.layout.item_room_manage_big,
                bigTypeList) {
            @Override
            protected void convert(ViewHolder viewHolder, RoomTypeListBean.DataBean.ListBean listBean, int position) {
                // bigTypeList.get(position) is the same object as listBean, since the adapter is
                // backed by that list.
                viewHolder.setText(R.id.tv_room_type, bigTypeList.get(position).getR_type_name());
                RecyclerView rv = viewHolder.getView(R.id.rv_room);
                // A new inner adapter is built over this type's room_info on every bind, and the
                // smallTypeAdapter field keeps only the last one.
                smallTypeAdapter = new CommonAdapter<RoomTypeListBean.DataBean.ListBean.RoomInfoBean>(ManageAssociationActivity.this,
                        R.layout.item_room_manage_small, listBean.getRoom_info()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, RoomTypeListBean.DataBean.ListBean.RoomInfoBean bean, int i) {
                        viewHolder.setText(R.id.tv_name, bean.getR_name());
                        ImageView imageView = viewHolder.getView(R.id.iv_select);
                        // Selection is restored from is_check because rows are rebound from the
                        // model, not from old view state.
                        if (bean.isIs_check()) {
                            imageView.setSelected(true);
                        } else {
                            imageView.setSelected(false);
                        }
                        // A tap flips is_check in the model as well as the icon; confirmData reads
                        // only the model, so the icon alone would not count. position and i are
                        // the values captured when this row was bound.
                        imageView.setOnClickListener(view -> {
                            if (imageView.isSelected()) {
                                bigTypeList.get(position).getRoom_info().get(i).setIs_check(false);
                                imageView.setSelected(false);
                            } else {
                                bigTypeList.get(position).getRoom_info().get(i).setIs_check(true);
                                imageView.setSelected(true);
                            }
                        });
                    }
                };
                rv.setAdapter(smallTypeAdapter);
                rv.setLayoutManager(new LinearLayoutManager(ManageAssociationActivity.this));
            }
        };
        rvTypeBig.setAdapter(bigTypeAdapter);
        rvTypeBig.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds one entry per room type whose room_type_id is non-zero. Take type 5 with rooms 11 and
     * 12, where only 12 is ticked: the entry is r_type_id 5 with r_id [12]. Take type 7 with
     * nothing ticked: the entry has r_id [] and no r_type_id, yet it is still sent because 7 is
     * non-zero.
     */
    private void confirmData() {
        relatedDataBean = new OwnerRelatedDataBean.RelatedDataBean();
        checkBeanList = new ArrayList<>();
        for (int i = 0; i < bigTypeList.size(); i++) {
            checkBean = new OwnerRelatedDataBean.RelatedDataBean.CheckBean();
            List<Integer> ints = new ArrayList<>();
            for (int j = 0; j < bigTypeList.get(i).getRoom_info().size(); j++) {
                if (bigTypeList.get(i).getRoom_info().get(j).isIs_check()) {
                    checkBean.setR_type_id(bigTypeList.get(i).getRoom_type_id());
                    ints.add(bigTypeList.get(i).getRoom_info().get(j).getRoom_id());
                }
            }
            checkBean.setR_id(ints);
            if (bigTypeList.get(i).getRoom_type_id() != 0) {
                checkBeanList.add(checkBean);
            }
        }
        relatedDataBean.setCheck(checkBeanList);
        // The owner id and store id go with the payload, and the reply lands in
        // addRelatedViewSuccess or addRelatedViewFailed.
        presenter.addRelated(relatedDataBean, id, SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    @Override
    public void addRelatedViewSuccess(BaseResult baseResult) {
        // A saved link closes the screen without reloading it.
        hideLoading();
        finish();
    }

    @Override
    public void addRelatedViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getOwnerDetailViewSuccess(OwnerDetailBean bean) {
        hideLoading();
        // A null body or data skips drawing the owner, so the header and grid stay unfilled.
        if (bean != null && bean.getData() != null) {
            initUserView(bean);
        }
    }

    @Override
    public void getOwnerDetailFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getRoomListViewSuccess(RoomTypeListBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            initRoomListView(bean);
        }
    }

    @Override
    public void getRoomListViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_manage_association;
    }
}
