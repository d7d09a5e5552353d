/*
 * Loads a store's statistics for a date range and shows them as money totals, a daily income bar
 * chart, an occupancy line chart, a channel pie chart and a channel list, and can export the range
 * as a spreadsheet. init configures the charts, pickers and adapter, then asks
 * DataStatisticsPresenter for data using start_date and end_date, which nothing has set yet on
 * that first call, plus the store id saved in shared preferences. dataStatisticsViewSuccess stores
 * the returned bean and refills the channel list, and initView then fills the totals, takes
 * start_date and end_date from the first and last day_income entries and redraws every chart.
 * Choosing a date in either picker turns it into an epoch-seconds string and fetches again once
 * the other date label is filled. The download icon requests storage permissions, asks
 * WorkBenchPresenter for a file URL, and downLoadFile streams that URL with OkHttp into the cache
 * folder.
 */
package com.ixtavio.homestay.view.workbench;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.AppConfig;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.datastatistics.DataStatisticsBean;
import com.ixtavio.homestay.model.workbench.DataFileBean;
import com.ixtavio.homestay.presenter.DataStatisticsContract;
import com.ixtavio.homestay.presenter.DataStatisticsPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.chart.barchart.BarAxisValueFormatter;
import com.ixtavio.homestay.widget.chart.barchart.BarMarkerView;
import com.ixtavio.homestay.widget.chart.barchart.XYMarkerView;
import com.ixtavio.homestay.widget.chart.piechart.MPercentFormatter;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DataStatisticsActivity extends BaseActivity implements OnChartValueSelectedListener,
        DataStatisticsContract.IDataStatisticsView, WorkBenchContract.IGetDataFileView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.tv_aggregate)
    TextView tvAggregate;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_spending)
    TextView tvSpending;
    @BindView(R.id.tv_business_aggregate)
    TextView tvBusinessAggregate;
    @BindView(R.id.tv_business_income)
    TextView tvBusinessIncome;
    @BindView(R.id.tv_business_spending)
    TextView tvBusinessSpending;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    private DataStatisticsPresenter presenter;
    private DataStatisticsBean dataStatisticsBean;
    private CommonAdapter<DataStatisticsBean.DataBean.ChannelBean.ListBean> adapter;
    private MTimePickerView startTimePicker;
    private MTimePickerView endTimePicker;
    /**
     * Date last chosen in the start picker; start_date holds the same day as an epoch-seconds
     * string.
     */
    private Date start_time;
    private Date end_time;

    /**
     * Bar entries reused across loads: setBarData clears and refills this list, and on a reload
     * the existing data set is pointed at this same list.
     */
    ArrayList<BarEntry> barEntries = new ArrayList<>();

    /**
     * Line chart points, with the index as x and the check-in rate divided by 100 as y;
     * initLineData clears it before each rebuild.
     */
    List<Entry> entries = new ArrayList<>();

    /**
     * Backing list handed to the adapter, so it is only changed in place (cleared and refilled)
     * and the adapter is then notified.
     */
    private List<DataStatisticsBean.DataBean.ChannelBean.ListBean> channelBeanList = new ArrayList<>();
    /**
     * Epoch seconds as a decimal string, set from the start picker or from the first returned day;
     * passed to both presenters and to FlowDetailActivity.
     */
    private String start_date;
    private String end_date;
    private WorkBenchPresenter workBenchPresenter;
    /**
     * Epoch seconds per bar, index-aligned with the bar x values so the axis formatter can map x =
     * i back to a day; setBarData only appends, and only dataStatisticsViewSuccess clears it.
     */
    private List<Long> barDataList = new ArrayList<>();
    /**
     * Epoch seconds per line point, index-aligned with entries in the same way; appended in
     * initLineData and cleared only in dataStatisticsViewSuccess.
     */
    private List<Long> lineDataList = new ArrayList<>();

    /**
     * Attaches this activity to both presenters; it implements both view contracts, so results
     * come back through the success and failure callbacks further down.
     */
    @Override
    public void onInitPresenters() {
        presenter = new DataStatisticsPresenter();
        presenter.attachView(this);  //mvp的view实现Iview接口并关联presenter

        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_data_statistics;
    }

    /**
     * Charts, pickers and adapter are set up before initData because the request it starts reports
     * back into code that uses all of them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("数据统计");
        // The right header icon becomes the export button handled in onViewClicked.
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_data_download));
        initBarChart();
        initPieChart();
        initLineChart();
        initTimePicker();
        initAdapter();
        initData();
    }

    /**
     * Routes header and row taps: back closes the screen, the right icon exports, the time rows
     * open the pickers and the detail row opens the flow list.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.rl_start_time, R.id.rl_end_time, R.id.ll_check_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:

                // The permission result arrives asynchronously; the file is requested only when
                // the emitted value is true, otherwise a toast explains that the download cannot
                // proceed.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // Exports the range of the last load or picker choice for the saved store,
                        // with 0 used when no store id is stored.
                        workBenchPresenter.getDataFile(start_date,end_date,SharedPreferencesUtil.getInteger("current_store_id",0));

                    } else {
                        ToastUtils.showShort("访问SD卡权限申请被拒绝,无法下载");
                    }
                });

                break;
            case R.id.rl_start_time:
                startTimePicker.show();
                break;
            case R.id.rl_end_time:
                endTimePicker.show();
                break;
            case R.id.ll_check_detail:
                // Hands the current range strings on unchanged so the detail screen covers the
                // same period.
                Bundle bundle = new Bundle();
                bundle.putString("start_date",start_date);
                bundle.putString("end_date",end_date);
                ActivityUtil.go2Activity(this, FlowDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * First statistics request, sent with whatever start_date and end_date hold at this point.
     */
    private void initData() {

        presenter.getDataStatistics(start_date,end_date,SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    /**
     * @Description：初始化 柱状图
     */
    private void initBarChart() {
        barChart.setPinchZoom(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        xAxis.setTextSize(8f);
        // Granularity 1 keeps x labels on whole numbers, which the formatter in setBarData treats
        // as indices into barDataList.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        BarAxisValueFormatter barAxisValueFormatter = new BarAxisValueFormatter();

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setValueFormatter(barAxisValueFormatter);
        leftAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        leftAxis.setTextSize(8f);
        leftAxis.setDrawGridLines(false);
        // The y axis starts at 0, so bar heights are measured from zero.
        leftAxis.setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        // Dragging, scaling and double-tap zoom are off so every bar stays in view.
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setGridBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

    }

    /**
     * @Description：设置柱状图数据
     */
    private void setBarData() {
        // The range labels show the first and last day strings exactly as returned; a null or
        // empty list leaves the labels unchanged.
        if (dataStatisticsBean.getData().getDay_income() != null && dataStatisticsBean.getData().getDay_income().size() > 0) {
            tvStartTime.setText(dataStatisticsBean.getData().getDay_income().get(0).getDay());
            tvEndTime.setText(dataStatisticsBean.getData().getDay_income().get(dataStatisticsBean.getData().getDay_income().size() - 1).getDay());
        }
        barEntries.clear();
        // The loop condition checks for a null list on every pass, so a null list simply yields no
        // bars.
        for (int i = 0; dataStatisticsBean.getData().getDay_income() != null && i < dataStatisticsBean.getData().getDay_income().size(); i++) {
            // Each day is parsed with the yyyy-MM-dd pattern and converted from milliseconds to
            // seconds before being stored for the axis labels.
            long time = TimeUtils.date2Millis(TimeUtils.string2Date(dataStatisticsBean.getData().getDay_income().get(i).getDay(), "yyyy-MM-dd")) / 1000;
            barDataList.add(time);
            // The income string is divided by 100 for the bar height, for example "12345" becomes
            // 123.45.
            barEntries.add(new BarEntry((float) i, Float.parseFloat(dataStatisticsBean.getData().getDay_income().get(i).getIncome()) / 100));
        }
        XAxis xAxis = barChart.getXAxis();
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Casting truncates the axis value, so x = 2.0 picks the third stored day; any
                // index past the end gets an empty label.
                int index = (int) value;
                if (index < barDataList.size()) {
                    return TimeUtil.stampToDate(barDataList.get(index), "MM-dd");
                } else {
                    return "";
                }

            }
        };
        xAxis.setValueFormatter(formatter);
        //设置markerview的timeFormatter
        BarMarkerView mv = new BarMarkerView(this, formatter);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        // On a reload the existing data set gets the new values, and both the data and the chart
        // are notified so the axis ranges are recomputed; the first load builds a new set in one
        // colour.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(barEntries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setDrawIcons(false);
            List<Integer> colors = new ArrayList<>();
            int color = getResources().getColor(R.color.c_3477ff);
            colors.add(color);
            barDataSet.setColors(colors);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            barData.setDrawValues(false);
            // A bar width of 0.9 x-units leaves a 0.1 gap between neighbouring bars.
            barData.setBarWidth(0.9f);
            barChart.setData(barData);
        }

    }


    /**
     * @Description：初始化 饼状图
     */
    private void initPieChart() {
        //设置图注
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);
        // Slices are drawn from the raw channel rates rather than converted to percentages;
        // MPercentFormatter formats their labels.
        pieChart.setUsePercentValues(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawCenterText(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawEntryLabels(false);
        // Taps do not highlight slices, and setPieData also sets the selection shift to 0.
        pieChart.setHighlightPerTapEnabled(false);

        //  设置文字颜色
        pieChart.setCenterTextColor(getResources().getColor(R.color.c_ffffff));

        pieChart.setTransparentCircleRadius(25f);
        // A fully opaque transparent-circle ring of radius 25 is drawn around the hole.
        pieChart.setTransparentCircleAlpha(255);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.c_1c1c1d));

        pieChart.setCenterTextSize(20f);
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

    }

    /**
     * @Description：设置饼图数据
     */
    private void setPieData() {

        // The centre text has two lines, a four-character label and then the channel source count
        // followed by a unit character; the two spans cover only those first four characters,
        // making the label grey and half size.
        SpannableString s = new SpannableString("渠道来源" + "\n" + dataStatisticsBean.getData().getChannel().getChannel_source() + "人");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8F8F94"));
        s.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sizeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pieChart.setCenterText(s);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();
        // With a source count of 0 no slices are added, so the chart keeps only its centre text;
        // the colours list stays parallel to the entries, and black is used when a channel has no
        // colour.
        if (dataStatisticsBean.getData().getChannel().getChannel_source() > 0) {
            for (int i = 0; i < dataStatisticsBean.getData().getChannel().getList().size(); i++) {
                entries.add(new PieEntry(dataStatisticsBean.getData().getChannel().getList().get(i).getChannel_rate()));
                if (!TextUtils.isEmpty(dataStatisticsBean.getData().getChannel().getList().get(i).getChannel_color())){
                    colors.add(Color.parseColor(dataStatisticsBean.getData().getChannel().getList().get(i).getChannel_color()));
                }else {
                    colors.add(Color.parseColor("#000000"));
                }
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(0f);

        // Icons are disabled just above, so this offset has no visible effect.
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(0f);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new MPercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();

    }

    /**
     * @Description：初始化 折线图
     */
    private void initLineChart() {

        YAxis yAxis;

        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(getResources().getColor(R.color.c_1c1c1d));

        lineChart.getAxisRight().setEnabled(false);
        //y轴
        yAxis = lineChart.getAxisLeft();
        // Asks for about five y labels without forcing the exact count.
        yAxis.setLabelCount(5, false);
        //y轴字体颜色
        yAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        //y轴字体大小
        yAxis.setTextSize(8f);
        //设置y轴网格线
        yAxis.setDrawGridLines(false);
        //设置y轴颜色
        yAxis.setAxisLineColor(getResources().getColor(R.color.c_1c1c1d));

        //设置x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(false);

    }

    /**
     * @Description：设置折线图数据
     */
    private void initLineData() {

        entries.clear();
        // Unlike the bar chart, this loop does not check check_rate for null.
        for (int i = 0; i < dataStatisticsBean.getData().getCheck_rate().size(); i++) {
            long time = TimeUtils.date2Millis(TimeUtils.string2Date(dataStatisticsBean.getData().getCheck_rate().get(i).getCheck_in_date(), "yyyy-MM-dd")) / 1000;
            lineDataList.add(time);
            // The integer rate is divided by 100f, for example 85 becomes 0.85.
            Entry entry = new Entry(i, dataStatisticsBean.getData().getCheck_rate().get(i).getCheck_in_rate() / 100f);
            entries.add(entry);
        }
        XAxis xAxis = lineChart.getXAxis();
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int index = (int) value;
                if (index < lineDataList.size()) {
                    return TimeUtil.stampToDate(lineDataList.get(index), "MM-dd");
                } else {
                    return "";
                }

            }
        };
        xAxis.setValueFormatter(formatter);
        //设置markerview
        XYMarkerView mv = new XYMarkerView(this, formatter);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        // A new LineDataSet is built on every load instead of reusing the old one.
        LineDataSet set1 = new LineDataSet(entries, null);
        set1.setColor(Color.parseColor("#3477FF"));
        set1.setDrawFilled(true); // 设置包括的范围区域填充颜色
        // The area under the line fades from a translucent blue at the top to fully transparent at
        // the bottom.
        set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor("#355B8FF9"), Color.parseColor("#005B8FF9")
        }));

        set1.setLineWidth(2F);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);

        LineData data = new LineData(set1);
        lineChart.setData(data);

    }

    /**
     * @Description：初始化渠道列表
     */
    private void initAdapter() {

        adapter = new CommonAdapter<DataStatisticsBean.DataBean.ChannelBean.ListBean>(this,
                R.layout.item_statistics_channel, channelBeanList) {

            @Override
            protected void convert(ViewHolder holder, DataStatisticsBean.DataBean.ChannelBean.ListBean bean, int position) {

                RoundedImageView civ_color = (RoundedImageView) holder.getView(R.id.civ_color);
                civ_color.setOval(true);
                // The dot colour is set only when the channel provides a colour string.
                if (!TextUtils.isEmpty(bean.getChannel_color())) {
                    civ_color.setBackgroundColor(Color.parseColor(bean.getChannel_color()));
                }
                holder.setText(R.id.tv_channel, bean.getChannel_name());
                // The rate is shown with a percent sign, for example 35 becomes "35%".
                holder.setText(R.id.tv_rate, bean.getChannel_rate() + "%");
                holder.setText(R.id.tv_num, bean.getChannel_people() + "");

            }
        };

        rvChannel.setAdapter(adapter);
        rvChannel.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Builds two pickers with the same flags; each one writes its own date field and label and
     * triggers a fetch through the presenter.
     */
    private void initTimePicker() {

        startTimePicker = PickerViewUtil.getTimePicker(this, true, true, true,
                false, false, false, (date, v) -> {
                    start_time = date;
                    String time = TimeUtil.getDateStr(start_time, "yyyy-MM-dd");
                    // The chosen date is formatted as yyyy-MM-dd, parsed back to milliseconds and
                    // divided by 1000, giving that day in epoch seconds as a string.
                    start_date = String.valueOf(TimeUtil.dateToStamp(time, "yyyy-MM-dd") / 1000);
                    tvStartTime.setText(time);
                    // Fetches only when the end label already has text; setBarData fills both
                    // labels after any load that returns days.
                    if (!TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                        presenter.getDataStatistics(start_date, end_date, SharedPreferencesUtil.getInteger("current_store_id", 0));
                    }
                }, v -> {
                    startTimePicker.returnData();
                    startTimePicker.dismiss();
                }, v -> startTimePicker.dismiss())
                .build();

        endTimePicker = PickerViewUtil.getTimePicker(this, true, true, true,
                false, false, false, (date, v) -> {
                    end_time = date;
                    String time = TimeUtil.getDateStr(end_time, "yyyy-MM-dd");
                    // The end date is converted in the same way as the start date: formatted,
                    // parsed back to milliseconds and divided by 1000 into an epoch-seconds
                    // string.
                    end_date = String.valueOf(TimeUtil.dateToStamp(time, "yyyy-MM-dd") / 1000);
                    tvEndTime.setText(time);
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                        presenter.getDataStatistics(start_date, end_date, SharedPreferencesUtil.getInteger("current_store_id", 0));
                    }

                }, v -> {

                    endTimePicker.returnData();
                    endTimePicker.dismiss();
                }, v -> endTimePicker.dismiss())
                .build();

    }

    /**
     * @Description：初始化View
     */
    private void initView() {

        // Amounts are divided by 100f and concatenated as floats, so 12345 shows as "123.45" and
        // 10000 as "100.0".
        tvAggregate.setText(dataStatisticsBean.getData().getBill_balance() / 100f + "");
        tvIncome.setText(dataStatisticsBean.getData().getBill_income() / 100f + "");
        tvSpending.setText(dataStatisticsBean.getData().getBill_pay() / 100f + "");

        tvBusinessAggregate.setText(dataStatisticsBean.getData().getTotal_balance() / 100f + "");
        tvBusinessIncome.setText(dataStatisticsBean.getData().getTotal_income() / 100f + "");
        tvBusinessSpending.setText(dataStatisticsBean.getData().getTotal_pay() / 100f + "");

        // The range is replaced by the first and last returned days, so later exports and the
        // detail screen use the period the server actually returned.
        if (dataStatisticsBean.getData().getDay_income() != null && dataStatisticsBean.getData().getDay_income().size() > 0) {
            start_date = String.valueOf(TimeUtil.dateToStamp(dataStatisticsBean.getData().getDay_income().get(0).getDay(), "yyyy-MM-dd") / 1000);
            end_date = String.valueOf(TimeUtil.dateToStamp(dataStatisticsBean.getData().getDay_income().get(dataStatisticsBean.getData().getDay_income().size() - 1).getDay(), "yyyy-MM-dd") / 1000);
            LogUtils.e("start_date:"+start_date);
            LogUtils.e("end_date:"+end_date);
        }

        // Each chart gets its data and is then invalidated so it redraws.
        setBarData();
        barChart.invalidate();

        initLineData();
        lineChart.invalidate();

        setPieData();
        pieChart.invalidate();

    }

    /**
     * Selection callbacks required by the listener interface; both bodies are empty.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Handles a statistics response: it hides the loading state, resets the shared lists and then
     * redraws from the new bean.
     */
    @Override
    public void dataStatisticsViewSuccess(DataStatisticsBean dataStatisticsBean) {
        hideLoading();
        // The timestamp lists are cleared first so that the indices rebuilt by setBarData and
        // initLineData start at 0; they are cleared even for a null response, in which case the
        // old bars keep blank labels.
        lineDataList.clear();
        barDataList.clear();
        channelBeanList.clear();
        if (dataStatisticsBean != null) {

            this.dataStatisticsBean = dataStatisticsBean;
            // Channel rows are shown only when the source count is positive and the list is not
            // null, which matches the rule the pie chart uses.
            if (dataStatisticsBean.getData().getChannel().getChannel_source() > 0 && dataStatisticsBean.getData().getChannel().getList() != null) {
                channelBeanList.addAll(dataStatisticsBean.getData().getChannel().getList());
            }

            adapter.notifyDataSetChanged();
            initView();
        }
    }

    /**
     * Hides the loading state and shows the server message as a toast; the charts keep their
     * previous data.
     */
    @Override
    public void dataStatisticsViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /**
     * Starts a download only for a non-null response with a non-empty file URL.
     */
    @Override
    public void getDataFileViewSuccess(DataFileBean response) {
       if (response!=null && !TextUtils.isEmpty(response.getData().getFile())){
           //表格URL（下载路径）
          downLoadFile(response.getData().getFile());
       }
    }

    /**
     * An export failure is only logged, and the user sees no message.
     */
    @Override
    public void getDataFileViewFailed(int code, String msg) {
        LogUtils.e("getDataFileViewFailed");
    }


    /**
     * Downloads url asynchronously into a fixed file name inside AppConfig.CACHE_FOLDER,
     * overwriting any earlier export.
     */
    private void downLoadFile(String url){

        long start = System.currentTimeMillis();
        Log.e("DOWNLOAD", "startTime=" + start);

        // The folder and file name are joined by plain concatenation, so the folder string must
        // end with a path separator for the file to land inside it.
        String destFileDir = AppConfig.CACHE_FOLDER;
        String destFileName = "数据统计.xls";

        // 为 file 赋值
        File parentPathFile = new File(destFileDir);
        if (!parentPathFile.exists()) {
            if (!parentPathFile.mkdirs()) {
                // If the folder cannot be created, the method returns without any message.
                return;
            }
        }

        // 目标文件
        final File file = new File(destFileDir + destFileName);

        // 开始连接
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        final Call call = okHttpClient.newCall(request);

        //加入队列 , 开始请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("下载失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                // Copies the body through a 2048-byte buffer until read returns -1 at the end of
                // the stream.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // An error status carries no sheet, so it is reported as a failed download.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    is = response.body().byteStream();
                    //总大小
                    response.body().contentLength();
                    //初始化输出文件流
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // Flushes the file before reporting success, then logs the elapsed
                    // milliseconds since the start recorded above.
                    fos.flush();
                    //下载完成
                    ToastUtils.showShort("下载成功");
                    long end = System.currentTimeMillis();
                    Log.e("DOWNLOAD", "totalTime=" + (end - start));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("DOWNLOAD", "download failed");
                    ToastUtils.showShort("下载失败");

                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });

    }


}
