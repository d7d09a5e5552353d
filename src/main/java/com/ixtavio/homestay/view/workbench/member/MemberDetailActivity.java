/*
 * Shows one member's profile from the member bean passed in the intent. From it the user opens
 * screens that edit the name, level or phone, or one that lists the member's orders. Each screen
 * gets the current value and member_id in a bundle. Edits come back over RxBus as
 * RefreshMemberDetailBean events, registered with this activity as owner, and each event updates
 * only the matching text view while the screen stays open.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMemberDetailBean;
import com.ixtavio.homestay.model.workbench.MemberManageBean;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

public class MemberDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_member_range)
    TextView tvMemberRange;
    @BindView(R.id.tv_member_money)
    TextView tvMemberMoney;
    @BindView(R.id.tv_member_point)
    TextView tvMemberPoint;
    @BindView(R.id.tv_member_discount)
    TextView tvMemberDiscount;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    /**
     * Parcelable member record from the intent key bean, as MemberManageActivity sends it; bus
     * events change only the labels, never this object, so edit screens always receive the values
     * from the intent.
     */
    MemberManageBean.DataBean.ListBean bean;

    @Override
    protected void onInitPresenters() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员详情");
        bean = getIntent().getParcelableExtra("bean");
        // Without a bean the labels keep their layout text.
        if (bean != null) initView(bean);
        initSubscription();
    }

    /**
     * One handler serves the back icon and four rows; the switch on the clicked view's id picks
     * the target screen.
     */
    @OnClick({R.id.iv_left, R.id.cl_member_name, R.id.cl_member_range, R.id.cl_phone, R.id.cl_recent})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cl_member_name:
                bundle = new Bundle();
                bundle.putString("name", bean.getMember_name());
                bundle.putInt("member_id", bean.getMember_id());
                ActivityUtil.go2Activity(this, MemberModifyNameActivity.class, bundle);
                break;
            case R.id.cl_member_range:
                bundle = new Bundle();
                bundle.putString("range", bean.getMember_level());
                bundle.putInt("member_id", bean.getMember_id());
                ActivityUtil.go2Activity(this, MemberModifyRangeActivity.class, bundle);
                break;
            case R.id.cl_phone:
                bundle = new Bundle();
                bundle.putString("phone", bean.getMember_phone());
                bundle.putInt("member_id", bean.getMember_id());
                ActivityUtil.go2Activity(this, MemberModifyPhoneActivity.class, bundle);
                break;
            case R.id.cl_recent:
                // The order list is keyed by member_id and phone, the two extras
                // MemberConsumeListActivity reads.
                bundle = new Bundle();
                bundle.putInt("member_id", bean.getMember_id());
                bundle.putString("phone", bean.getMember_phone());
                ActivityUtil.go2Activity(this, MemberConsumeListActivity.class, bundle);
                break;
        }
    }

    private void initView(MemberManageBean.DataBean.ListBean bean) {
        tvMemberName.setText(bean.getMember_name());
        tvPhone.setText(bean.getMember_phone());
        tvMemberRange.setText(bean.getMember_level());
        // Balance is in cents and divided as a float, so 5000 shows as ￥50.0.
        tvMemberMoney.setText("￥"+bean.getBalance()/100f);
        tvMemberPoint.setText(bean.getMember_point()+"");
        // The discount integer is divided by 100, so 85 shows as 0.85折.
        tvMemberDiscount.setText(bean.getMember_discount()/100f+"折");
        tvTimes.setText(bean.getConsume_num()+"次");
        // Formats the last consumption timestamp as year-month-day.
        tvRecent.setText(TimeUtil.stampToDate(bean.getConsume_time(),"yyyy-MM-dd"));
    }

    private void initSubscription() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(RefreshMemberDetailBean.class)
                .subscribe(refreshMemberDetailBean -> {
                    // The null check is needed because a switch on a null string throws
                    // NullPointerException; types other than range, name and phone fall through
                    // and are ignored.
                    if (refreshMemberDetailBean.getType() == null) return;
                    switch (refreshMemberDetailBean.getType()) {
                        case "range":
                            tvMemberRange.setText(refreshMemberDetailBean.getContent());
                            break;
                        case "name":
                            tvMemberName.setText(refreshMemberDetailBean.getContent());
                            break;
                        case "phone":
                            tvPhone.setText(refreshMemberDetailBean.getContent());
                            break;
                    }
                }));
    }
}
