/*
 * Enters or edits one consumption item: a content text, a price typed as a decimal and stored as a
 * whole number of hundredths, and a day kept in seconds. init decides the mode from the extras. A
 * passed consumeBean fills the form, and the date picker writes consumeTime and its label. On
 * confirm, readInput builds the item, and then either "modify" returns it as the activity result
 * or a nonzero order id sends it through RoomInfoPresenter. A successful add posts a refresh event
 * and closes the screen.
 */
package com.ixtavio.homestay.view.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshOrderDetailBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ConsumeBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;

/**
 * One consumption item: content, price (shown in units, kept in hundredths) and day. With type
 * "modify" the item goes back to the order form as "consumeBean" with the s_type it came with.
 */
public class AddConsumptionActivity extends BaseActivity implements RoomInfoContract.IAddConsumptionView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private String type;
    private ConsumeBean consumeBean;
    /** Seconds. */
    private long consumeTime = System.currentTimeMillis() / 1000;
    private MTimePickerView timePicker;
    /** With an order id ("id" extra, from the order detail) the item is added to that order. */
    private int id;
    private RoomInfoPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_consumption;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new RoomInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("添加消费");
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id", 0);
        // A passed item switches the title to modify and pre-fills the fields; its id is reused by
        // readInput.
        consumeBean = getIntent().getParcelableExtra("consumeBean");
        if (consumeBean != null) {
            tvTitle.setText("修改消费");
            etContent.setText(consumeBean.getContent());
            // Hundredths are shown as a decimal, so 1250 displays as "12.5" and 1200 as "12.0".
            etPrice.setText(consumeBean.getPrice() / 100f + "");
            // Only a positive stored time replaces the default current time.
            if (consumeBean.getConsume_time() > 0) consumeTime = consumeBean.getConsume_time();
        }
        tvTime.setText(TimeUtil.stampToDate(consumeTime, "yyyy-MM-dd"));
        // The first callback stores the picked date in seconds and updates the label. The confirm
        // button calls returnData before dismiss, so the choice is delivered before the picker
        // closes, while cancel only dismisses.
        timePicker = PickerViewUtil.getTimePicker(this, true, true, true, false, false, false, (date, v) -> {
            consumeTime = date.getTime() / 1000;
            tvTime.setText(TimeUtil.stampToDate(consumeTime, "yyyy-MM-dd"));
        }, v -> {
            timePicker.returnData();
            timePicker.dismiss();
        }, v -> timePicker.dismiss()).build();
    }

    @OnClick({R.id.iv_left, R.id.rl_time, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_time:
                timePicker.show();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /** The typed item, or null after a toast when a field is empty. */
    private ConsumeBean readInput() {
        String content = etContent.getText().toString().trim(), price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入消费项目");
            return null;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入金额");
            return null;
        }
        // Rounding after multiplying by 100 turns "12.5" into 1250. The edited item keeps its
        // original id, and a new one gets 0.
        return new ConsumeBean(Math.round(Double.parseDouble(price) * 100), consumeTime, content,
                consumeBean == null ? 0 : consumeBean.getId());
    }

    private void confirm() {
        ConsumeBean bean = readInput();
        if (bean == null) return;
        // Modify mode sends nothing to the server; the item and the incoming s_type go back to the
        // caller to merge.
        if ("modify".equals(type)) {
            Intent data = new Intent();
            data.putExtra("consumeBean", bean);
            data.putExtra("s_type", getIntent().getStringExtra("s_type"));
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (id != 0) {
            // The presenter takes a list, so the single item is wrapped in a one-element list.
            presenter.addConsumption(id, java.util.Collections.singletonList(bean));
        }
    }

    @Override
    public void addConsumptionViewSuccess(BaseResult result) {
        // The order-detail screen is told to reload, so it shows the newly added item.
        RxBus.getInstance().post(new RefreshOrderDetailBean());
        finish();
    }

    @Override
    public void addConsumptionViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }
}
