/*
 * Screen that creates a store from a typed name plus a province, city and area picked from a
 * region tree cached as JSON in shared preferences. One options picker serves all three levels:
 * showPicker fills it with the choices for a level, and the pick callback records the chosen index
 * in picked and resets every deeper level. region and choices walk picked down the tree, and save
 * sends the three region ids and the name to the presenter. Its success posts refresh events for
 * the workBench, room and roomInfo keys on RxBus and closes the screen.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.AllAddressBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建门店: name and province, city and area from the stored region data.
 */
public class CreateStoreActivity extends BaseActivity implements WorkBenchContract.ICreateStoreView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;

    private WorkBenchPresenter presenter;
    private OptionsPickerView<String> pvRegion;
    /**
     * Names shown by the picker, refilled on each showPicker call, so picker index i is
     * choices(level).get(i).
     */
    private final List<String> regionNames = new ArrayList<>();
    /**
     * Top of the region tree; it stays an empty list when there is no cached data, and then no
     * picker opens.
     */
    private List<AllAddressBean.RegionBean> provinces = new ArrayList<>();
    /**
     * Picked province, city and area (indexes into the tree), -1 while not picked; level is the
     * one the picker shows.
     */
    private final int[] picked = {-1, -1, -1};
    private int level;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_create_store;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("创建门店");
        // An empty string skips parsing, and a null bean, data or list leaves provinces empty.
        String json = SharedPreferencesUtil.getString("region_data", "");
        AllAddressBean bean = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, AllAddressBean.class);
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            provinces = bean.getData().getList();
        }
        pvRegion = PickerViewUtil.getOptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Example: with picked at {2, 5, 1}, choosing province index 4 gives {4, -1, -1} and
            // blanks the city and area labels.
            picked[level] = options1;
            for (int i = level + 1; i < 3; i++) picked[i] = -1;
            tvProvince.setText(picked[0] < 0 ? "" : region(0).getName());
            tvCity.setText(picked[1] < 0 ? "" : region(1).getName());
            tvArea.setText(picked[2] < 0 ? "" : region(2).getName());
        }, v -> {
            // returnData runs the pick callback above with the selected index before the picker
            // closes.
            pvRegion.returnData();
            pvRegion.dismiss();
        }, v -> pvRegion.dismiss()).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
    }

    /** The picked region of a level (0 province, 1 city, 2 area). */
    private AllAddressBean.RegionBean region(int level) {
        // Needs picked[level] and every level above it at 0 or more; with -1 the get call throws.
        return choices(level).get(picked[level]);
    }

    /** What can be picked at a level, given the levels above it. */
    private List<AllAddressBean.RegionBean> choices(int level) {
        // A level whose parent is still -1 has no choices, and a null city or area list from the
        // data also becomes an empty list.
        List<AllAddressBean.RegionBean> list = level == 0 ? provinces
                : picked[level - 1] < 0 ? null : level == 1 ? region(0).getCity() : region(1).getArea();
        return list == null ? new ArrayList<>() : list;
    }

    private void showPicker(int level) {
        KeyboardUtils.hideSoftInput(this);
        regionNames.clear();
        for (AllAddressBean.RegionBean r : choices(level)) regionNames.add(r.getName());
        // Returns before level changes or the picker opens; for example, tapping city before any
        // province is picked does nothing.
        if (regionNames.isEmpty()) return;
        this.level = level;
        pvRegion.setPicker(regionNames);
        pvRegion.show();
    }

    @OnClick({R.id.iv_left, R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_province:
                showPicker(0);
                break;
            case R.id.tv_city:
                showPicker(1);
                break;
            case R.id.tv_area:
                showPicker(2);
                break;
            case R.id.tv_save:
                String name = etStoreName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入门店名称");
                } else if (picked[2] < 0) {
                    ToastUtils.showShort("请选择门店所在地区");
                } else {
                    // All three region calls are valid here because picked[2] is 0 or more.
                    presenter.createStore(region(0).getId(), region(1).getId(), region(2).getId(), name);
                }
                break;
        }
    }

    @Override
    public void createStoreViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // One event per screen key, so each subscriber to a key can reload.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("workBench"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("room"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        finish();
    }

    @Override
    public void createStoreViewFailed(int code, String msg) {
        hideLoading();
        // The picks and the name stay, so save can be retried.
        ToastUtils.showShort(msg);
    }
}
