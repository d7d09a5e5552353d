/*
 * Edits one discount for the stored current store: with a non-zero "discount_id" extra it loads
 * and updates that discount, and otherwise it creates a new one. init always asks for the store's
 * channel list and, when editing, also for the discount detail. The two answers can arrive in
 * either order, so both end in checkChannels, which ticks each checkbox whose tag is in
 * channelIds. Confirm validates the numbers and dates, collects the ticked channel ids and calls
 * add or update. The detail, add and update answers each hide the loading shown before their
 * request, and a successful save returns RESULT_OK.
 */
package com.ixtavio.homestay.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.mine.DiscountDetailBean;
import com.ixtavio.homestay.model.roominfo.ChannelListBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a discount, or with extra "discount_id" edits that one: name, nights, rate, dates and the
 * channels it applies to.
 */
public class DiscountEditActivity extends BaseActivity implements UserContract.IGetDiscountDetailView, UserContract.IAddDiscountView,
        UserContract.IUpdateDiscountView, RoomInfoContract.IGetChannelListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_day)
    EditText etDay;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;

    private UserPresenter presenter;
    private RoomInfoPresenter roomInfoPresenter;
    /**
     * Read once in init and used by every request.
     */
    private int storeId;
    /**
     * 0 means add mode; any other value is the id of the discount being edited.
     */
    private int discountId;
    /**
     * Channel ids of the loaded discount. The list stays empty until the detail arrives, so
     * checkboxes built earlier start unticked.
     */
    private List<Integer> channelIds = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_discount_edit;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        storeId = SharedPreferencesUtil.getInteger("current_store_id", 0);
        discountId = getIntent().getIntExtra("discount_id", 0);
        tvTitle.setText(discountId == 0 ? "添加优惠" : "编辑优惠");
        // Requested without the loading indicator, so its answers never call hideLoading.
        roomInfoPresenter.getChannelList(storeId);
        if (discountId != 0) {
            showLoading();
            presenter.getDiscountDetail(storeId, discountId);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        int day;
        float discount;
        try {
            // Both fields must parse or nothing is sent: "3" and "8.5" pass, while an empty day,
            // "3.5" as a day, or letters land in the catch.
            day = Integer.parseInt(etDay.getText().toString().trim());
            discount = Float.parseFloat(etDiscount.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入连住天数和折扣");
            return;
        }
        // The text is read with the pattern "yyyy-MM-dd", and the stamp is integer-divided by 1000
        // before it is sent.
        long start = TimeUtil.dateToStamp(etStart.getText().toString().trim(), "yyyy-MM-dd") / 1000;
        long end = TimeUtil.dateToStamp(etEnd.getText().toString().trim(), "yyyy-MM-dd") / 1000;
        // A result of zero or less is taken as an unusable date, and nothing is sent.
        if (start <= 0 || end <= 0) {
            ToastUtils.showShort("请输入正确的日期");
            return;
        }
        List<Integer> ids = new ArrayList<>();
        // Every child of llChannel is cast to CheckBox, which holds because only
        // getChannelListViewSuccess adds children, and each tag is the channel id set there.
        for (int i = 0; i < llChannel.getChildCount(); i++) {
            CheckBox box = (CheckBox) llChannel.getChildAt(i);
            if (box.isChecked()) ids.add((Integer) box.getTag());
        }
        String name = etName.getText().toString().trim();
        // Pairs with the hideLoading in saved or in the add and update failure callbacks.
        showLoading();
        if (discountId == 0) {
            presenter.addDiscount(name, day, storeId, discount, start, end, ids);
        } else {
            presenter.updateDiscount(name, day, storeId, discountId, discount, start, end, ids);
        }
    }

    private void checkChannels() {
        // Compares the boxed tags with channelIds by equals, so order and duplicates in channelIds
        // do not matter, and a box whose id is absent is explicitly unticked.
        for (int i = 0; i < llChannel.getChildCount(); i++) {
            ((CheckBox) llChannel.getChildAt(i)).setChecked(channelIds.contains((Integer) llChannel.getChildAt(i).getTag()));
        }
    }

    @Override
    public void getChannelListViewSuccess(ChannelListBean bean) {
        for (ChannelListBean.DataBean.ListBean channel : bean.getData().getList()) {
            // One checkbox per channel, labelled with its name and tagged with its id; the tag is
            // what onViewClicked and checkChannels read.
            CheckBox box = new CheckBox(this);
            box.setText(channel.getChannel_name());
            box.setTextColor(getResources().getColor(R.color.c_ffffff));
            box.setTag(channel.getId());
            llChannel.addView(box);
        }
        // Covers the case where the detail answer came first and channelIds is already filled.
        checkChannels();
    }

    @Override
    public void getChannelListViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getDiscountDetailViewSuccess(DiscountDetailBean bean) {
        hideLoading();
        DiscountDetailBean.DataBean d = bean.getData();
        etName.setText(d.getName());
        etDay.setText(String.valueOf(d.getDay()));
        etDiscount.setText(String.valueOf(d.getDiscount()));
        etStart.setText(TimeUtil.stampToDate(d.getStart_date(), "yyyy-MM-dd"));
        etEnd.setText(TimeUtil.stampToDate(d.getEnd_date(), "yyyy-MM-dd"));
        // Replaces the list rather than merging; checkChannels then applies it to whatever boxes
        // exist, which is none yet if the channel list is still pending.
        channelIds = d.getChannel_id();
        checkChannels();
    }

    @Override
    public void getDiscountDetailViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void addDiscountViewSuccess(BaseResult result) {
        saved(result);
    }

    @Override
    public void addDiscountViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateDiscountViewSuccess(BaseResult result) {
        saved(result);
    }

    @Override
    public void updateDiscountViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /**
     * Shared by add and update; RESULT_OK tells a caller that started this screen for a result
     * that the save went through.
     */
    private void saved(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        setResult(RESULT_OK);
        finish();
    }
}
