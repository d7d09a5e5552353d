/*
 * Shows the signed-in account read from SharedPreferencesUtil and opens the account and store
 * screens, with entries shown or hidden by the stored "role_id". init sets the role-dependent
 * visibility and the style switch, then fills the header through initData. It also builds the
 * logout dialog and subscribes to RefreshMainFragmentDataBean, so another screen can make this tab
 * re-read its data by posting the index "mine". onViewClicked receives the bound clicks, and
 * logout uses the dialog built in init, so init has to run before any click. onDestroyView ends
 * the subscription.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.ModeChangeBean;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.ixtavio.homestay.view.home.OwnerRoomInfoActivity;
import com.ixtavio.homestay.view.login.LoginActivity;
import com.ixtavio.homestay.view.mine.DiscountListActivity;
import com.ixtavio.homestay.view.mine.FeedBackActivity;
import com.ixtavio.homestay.view.mine.ModifyPhoneActivity;
import com.ixtavio.homestay.view.mine.ModifyPwdActivity;
import com.ixtavio.homestay.view.mine.OperatorLogActivity;
import com.ixtavio.homestay.view.roominfo.ClientChannelActivity;
import com.ixtavio.homestay.view.workbench.OwnerOrderManagerActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.ixtavio.homestay.widget.Switch;

import de.hdodenhof.circleimageview.CircleImageView;
import rx.Subscription;

/**
 * "我的" tab of every role: the stored account and store, the room-status style (managers), the
 * account and store screens, and logout.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.sw_mode)
    Switch swMode;
    @BindView(R.id.tv_owner_order)
    TextView tvOwnerOrder;
    @BindView(R.id.tv_owner_room)
    TextView tvOwnerRoom;

    /**
     * Built once in initLogOutDialog and shown only from the tv_logout click; the same dialog is
     * reused for each logout attempt.
     */
    private CommonDialog dialog;
    /**
     * Held so onDestroyView can stop the refresh listener; without it the bus would keep calling
     * initData on views that have been unbound.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init() {
        // A missing key reads as 0, which matches none of the roles below, so all three
        // role-specific views end up hidden.
        int role = SharedPreferencesUtil.getInteger("role_id", 0);
        // Roles 1 and 4 see the management block, and role 2 sees the two owner entries instead;
        // no role value shows both.
        llManage.setVisibility(role == 1 || role == 4 ? View.VISIBLE : View.GONE);
        tvOwnerOrder.setVisibility(role == 2 ? View.VISIBLE : View.GONE);
        tvOwnerRoom.setVisibility(role == 2 ? View.VISIBLE : View.GONE);
        // The preference is true for the dark style (the default); the switch is on for light.
        swMode.setChecked(!SharedPreferencesUtil.getBoolean("current_room_info_mode", true));
        initData();
        initLogOutDialog();
        // Only events whose index is "mine" refresh this tab; any other index is ignored here.
        subscription = RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(bean -> {
            if ("mine".equals(bean.getIndex())) {
                initData();
            }
        });
    }

    /**
     * Reads everything from preferences rather than the server, so it shows whatever was last
     * stored under these keys; a missing text key shows as blank.
     */
    private void initData() {
        tvName.setText(SharedPreferencesUtil.getString("user_name", ""));
        tvPhone.setText(SharedPreferencesUtil.getString("login_phone", ""));
        tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name", ""));
        Glide.with(this).load(SharedPreferencesUtil.getString("user_avatar", "")).into(civHead);
    }

    @OnClick({R.id.sw_mode, R.id.tv_channel, R.id.tv_discount, R.id.tv_operator_log, R.id.tv_owner_order,
            R.id.tv_owner_room, R.id.tv_modify_phone, R.id.tv_modify_pwd, R.id.tv_feedback, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sw_mode:
                // The switch has already toggled when the click arrives, so the stored flag is the
                // inverse of its new state. Turning it on stores false (light), and turning it off
                // stores true (dark), which matches the reading in init.
                SharedPreferencesUtil.putBoolean("current_room_info_mode", !swMode.isChecked());
                // The event carries no fields, so other screens get the new mode only through the
                // preference written just above, which is why the write comes first.
                RxBus.getInstance().post(new ModeChangeBean());
                break;
            case R.id.tv_channel:
                ActivityUtil.go2Activity(getActivity(), ClientChannelActivity.class);
                break;
            case R.id.tv_discount:
                ActivityUtil.go2Activity(getActivity(), DiscountListActivity.class);
                break;
            case R.id.tv_operator_log:
                ActivityUtil.go2Activity(getActivity(), OperatorLogActivity.class);
                break;
            case R.id.tv_owner_order:
                ActivityUtil.go2Activity(getActivity(), OwnerOrderManagerActivity.class);
                break;
            case R.id.tv_owner_room:
                ActivityUtil.go2Activity(getActivity(), OwnerRoomInfoActivity.class);
                break;
            case R.id.tv_modify_phone:
                ActivityUtil.go2Activity(getActivity(), ModifyPhoneActivity.class);
                break;
            case R.id.tv_modify_pwd:
                ActivityUtil.go2Activity(getActivity(), ModifyPwdActivity.class);
                break;
            case R.id.tv_feedback:
                ActivityUtil.go2Activity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_logout:
                // Only opens the confirmation; the actual logout runs in the dialog's right
                // button.
                dialog.show();
                break;
        }
    }

    private void initLogOutDialog() {
        dialog = new CommonDialog(getActivity());
        dialog.setTitleText("提示");
        dialog.setHintText("是否退出");
        dialog.setLeftButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.setRightButton("确定", (dialogInterface, i) -> {
            // Wipes every stored key, not just the login ones, so the role, store and style
            // settings are gone as well.
            SharedPreferencesUtil.clear();
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen
            // cannot return to a screen of the logged-out account.
            ActivityUtil.go2Activity(getActivity(), LoginActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dialogInterface.dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before super so the bus can no longer reach initData once the view teardown
        // starts.
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
