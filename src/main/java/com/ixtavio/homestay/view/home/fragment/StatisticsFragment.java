/*
 * Shows an owner's statistics for the current store: income totals, a daily income bar chart, a
 * check-in rate line chart, a channel pie chart with a matching channel list, and a row of room
 * tabs. Requests go out through DataStatisticsPresenter and WorkBenchPresenter, and their answers
 * come back to the view callbacks at the bottom; a statistics answer is kept in
 * dataStatisticsBean, and initView redraws the totals and all three charts from it. Every query is
 * built from the shared fields start_date, end_date, store_id and r_id. These are changed by the
 * time pickers with the date popup, the three preset radio buttons, the room rows, the store
 * picker and RxBus refresh events. init sends the first requests, so the presenters from
 * onInitPresenters must already exist.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.datastatistics.DataStatisticsBean;
import com.ixtavio.homestay.model.datastatistics.OwnerRoomListBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.presenter.DataStatisticsContract;
import com.ixtavio.homestay.presenter.DataStatisticsPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.PopupWindowUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.ixtavio.homestay.widget.chart.barchart.BarAxisValueFormatter;
import com.ixtavio.homestay.widget.chart.barchart.BarMarkerView;
import com.ixtavio.homestay.widget.chart.barchart.XYMarkerView;
import com.ixtavio.homestay.widget.chart.piechart.MPercentFormatter;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 数据统计页面
 */
public class StatisticsFragment extends BaseFragment implements
        OnChartValueSelectedListener,
        DataStatisticsContract.IGetOwnerDataStatisticsView,
        WorkBenchContract.IGetStoreListView,
        WorkBenchContract.IChangeStoreView,
        DataStatisticsContract.IGetOwnerRoomListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.tv_business_aggregate)
    TextView tvBusinessAggregate;
    @BindView(R.id.tv_business_income)
    TextView tvBusinessIncome;
    @BindView(R.id.tv_business_spending)
    TextView tvBusinessSpending;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.rg_data)
    RadioGroup rgData;
    @BindView(R.id.rb_first)
    RadioButton rbFirst;
    @BindView(R.id.rb_second)
    RadioButton rbSecond;
    @BindView(R.id.rb_third)
    RadioButton rbThird;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Bar values rebuilt by setBarData: the x value is the day's index in day_income and the y
     * value is its income divided by 100.
     */
    ArrayList<BarEntry> barEntries = new ArrayList<>();
    /**
     * Line points rebuilt by initLineData: the x value is the index in check_rate and the y value
     * is check_in_rate divided by 100.
     */
    List<Entry> entries = new ArrayList<>();
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    private PopupWindow dateChooseDialog;
    private View dateChooseView;
    private RelativeLayout rlStart;
    private RelativeLayout rlEnd;
    private TextView tvEnd;
    private TextView tvStart;
    private TextView tvConfirm;
    private TextView tvCancel;
    /**
     * Adapter for the channel list; it reads channelBeanList in place, so refilling that list and
     * calling notifyDataSetChanged is enough to redraw it.
     */
    private CommonAdapter<DataStatisticsBean.DataBean.ChannelBean.ListBean> adapter;
    private List<DataStatisticsBean.DataBean.ChannelBean.ListBean> channelBeanList = new ArrayList<>();
    /**
     * Latest statistics answer; initView, setBarData, initLineData and setPieData all read from
     * it, and it is null until the first successful answer.
     */
    private DataStatisticsBean dataStatisticsBean;
    /**
     * Start of each bar's day in Unix seconds, at the same index as its BarEntry; the x-axis
     * formatter turns an index back into an "MM-dd" label. It is cleared on each new answer before
     * setBarData appends, so index 0 always means the first day of the current answer.
     */
    private List<Long> barDataList = new ArrayList<>();
    /**
     * Start of each line point's day in Unix seconds, kept parallel to entries in the same way
     * barDataList is kept parallel to barEntries.
     */
    private List<Long> lineDataList = new ArrayList<>();
    Calendar c = Calendar.getInstance();
    /**
     * Store filter for requests; it is read from the "current_store_id" preference (default 0) and
     * replaced when a store is chosen in pvStore.
     */
    private int store_id;
    /**
     * Range bounds as decimal strings of Unix seconds; they are sent as they are and parsed back
     * with Integer.parseInt for the date labels, so they must fit in an int.
     */
    private String start_date, end_date;
    /**
     * Room filter sent with every statistics request. It is 0 until a room row is tapped, and
     * again after a store change.
     */
    private int r_id;
    private DataStatisticsPresenter presenter;
    /**
     * Stores from the last store-list answer, in the same order as storeStringLists, so the
     * picker's index options1 picks the matching store.
     */
    private List<StoreListBean.DataBean.ListBean> storeLists = new ArrayList<>();
    /**
     * Store names shown by pvStore, one per entry of storeLists at the same index.
     */
    private List<String> storeStringLists = new ArrayList<>();
    private WorkBenchPresenter workBenchPresenter;
    private String store_name;
    /**
     * Built only after a non-empty store list arrives; onViewClicked shows it only while
     * storeLists holds stores.
     */
    private OptionsPickerView pvStore;
    private CommonAdapter<OwnerRoomListBean.DataBean.ListBean> roomAdapter;
    /**
     * Rooms shown as tabs; the selection is kept on each item through setSelect and isSelect, and
     * roomAdapter draws from it.
     */
    private List<OwnerRoomListBean.DataBean.ListBean> roomList = new ArrayList<>();
    /**
     * Built in initTimePicker; they are opened from the toolbar time rows and from the rows inside
     * the date popup.
     */
    private MTimePickerView startTimePicker;
    private MTimePickerView endTimePicker;


    /**
     * Creates both presenters and attaches this fragment as their view, so each request's success
     * or failure comes back to the callbacks below; init calls initData, which needs both
     * presenters.
     */
    @Override
    public void onInitPresenters() {
        presenter = new DataStatisticsPresenter();
        presenter.attachView(this);
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
    }

    /**
     * Sets the default range, from the start of the current month to the end of today, restores
     * the store from preferences, builds the charts, pickers, adapters, popup and radio listener,
     * and only then sends the first requests and subscribes to refresh events, so a quick answer
     * never meets an unbuilt chart.
     */
    @Override
    protected void init() {
        tvTitle.setText("数据统计");
        //获取开始和结束日期
        c.set(Calendar.DATE, 1);
        // monthTimeInMillis gives the first of the month at local midnight in milliseconds;
        // dividing by 1000 turns it into seconds, as the API and the date labels expect.
        start_date = String.valueOf(monthTimeInMillis() / 1000);
        // The current time is moved by the raw zone offset, cut down to a day boundary and moved
        // back, which gives the local day's start; 86,399 seconds are added to reach the last
        // second of that day. A raw offset never includes daylight saving.
        end_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                - TimeZone.getDefault().getRawOffset()) / 1000 + 24 * 60 * 60 - 1);
        LogUtils.e("start_date:" + start_date);
        LogUtils.e("end_date:" + end_date);

        store_id = SharedPreferencesUtil.getInteger("current_store_id", 0);
        tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name", ""));
        // The header reads "start至end", each side formatted as "yyyy-MM-dd" from the seconds
        // strings.
        tvDate.setText(TimeUtil.stampToDate(Integer.parseInt(start_date), "yyyy-MM-dd")
                + "至" + TimeUtil.stampToDate(Integer.parseInt(end_date), "yyyy-MM-dd"));
        initBarChart();
        initPieChart();
        initLineChart();
        initTimePicker();
        initAdapter();
        initRoomAdapter();
        initDateDialog();
        initRadioGroup();
        initData();
        initSubscription();
    }

    /**
     * Handles four bound clicks: the two time rows open their pickers straight away without
     * sending a request, ll_left opens the store picker, and iv_date shows the date popup in the
     * centre and dims the activity window to alpha 0.4. The popup's confirm and cancel buttons set
     * the alpha back to 1.
     */
    @OnClick({R.id.rl_end_time, R.id.rl_start_time, R.id.ll_left, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                startTimePicker.show();
                break;
            case R.id.rl_end_time:
                endTimePicker.show();
                break;
            case R.id.ll_left:
                // pvStore is built only in getStoreListViewSuccess with a non-empty list, so this
                // check keeps the click from reaching a picker that does not exist yet.
                if (storeLists.size() > 0) {
                    pvStore.show();
                }
                break;
            case R.id.iv_date:
                dateChooseDialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sends three requests: statistics for the current range, store and room; the room tabs
        // for the store; and the store list as page 1 with size 999. Each answer arrives in its
        // own success or failure callback.
        presenter.getOwnerDataStatistics(start_date, end_date, store_id, r_id);
        presenter.getOwnerRoomList(store_id);
        workBenchPresenter.getStoreList(1, 999);
    }

    /**
     * 初始化柱状图
     */
    private void initBarChart() {
        // Sets fixed styling only: grey 8-point labels, no grid, a left axis from zero, no legend
        // or description, and no drag, zoom or double tap. Granularity 1 keeps one x label per
        // whole index, which matches the index-to-date formatter set in setBarData.
        barChart.setPinchZoom(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        xAxis.setTextSize(8f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        ValueFormatter yAxisFormatter = new BarAxisValueFormatter();
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setValueFormatter(yAxisFormatter);
        yAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        yAxis.setTextSize(8f);
        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0f);
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);
        barChart.getLegend().setEnabled(false);
        Description description = barChart.getDescription();
        description.setEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        //设置不显示双击事件
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setGridBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
        //设置背景是否填充
        barChart.setDrawGridBackground(false);
        //设置 bar 的阴影是否显示
        barChart.setDrawBarShadow(false);
    }


    /**
     * 设置柱状图数据
     */
    private void setBarData() {
        // Rebuilds the bar chart from day_income. The list must hold at least one day, because its
        // first and last days fill tvStartTime and tvEndTime.
        barChart.clear();
        barEntries.clear();
        tvStartTime.setText(dataStatisticsBean.getData().getDay_income().get(0).getDay());
        tvEndTime.setText(dataStatisticsBean.getData().getDay_income().get(dataStatisticsBean.getData().getDay_income().size() - 1).getDay());
        for (
                int i = 0; i < dataStatisticsBean.getData().getDay_income().size(); i++) {
            // The "yyyy-MM-dd" day is parsed to a Date, turned into milliseconds and then seconds,
            // and stored at index i for the axis label. Income arrives in hundredths, so "12345"
            // becomes a bar of height 123.45.
            long time = (TimeUtils.date2Millis(TimeUtils.string2Date(dataStatisticsBean.getData().getDay_income().get(i).getDay(), "yyyy-MM-dd"))) / 1000;
            barDataList.add(time);
            barEntries.add(new BarEntry(i, Float.parseFloat(dataStatisticsBean.getData().getDay_income().get(i).getIncome()) / 100));
        }

        // A data set already held by the chart gets the new values; otherwise a single blue set is
        // built with values hidden on the bars.
        if (barChart.getData() != null && barChart.getData().
                getDataSetCount() > 0) {
            IBarDataSet set1 = barChart.getData().getDataSetByIndex(0);
            ((BarDataSet) set1).setValues(barEntries);
            barChart.notifyDataSetChanged();
            barChart.getData().notifyDataChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(barEntries, "");

            set1.setDrawIcons(false);
            //设置柱状图的颜色
            int startColor = getResources().getColor(R.color.c_3477ff);
            List<Integer> gradientColors = new ArrayList<>();
            gradientColors.add(startColor);
            set1.setColors(gradientColors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            // Bars take 0.9 of the 1-unit spacing between indices, which leaves a 0.1 gap between
            // neighbours.
            data.setBarWidth(0.9f);
            barChart.setData(data);
        }
        XAxis mXAxis = barChart.getXAxis();
        try {
            // Maps an axis value to an index into barDataList; value 3.0 gives index 3 and the
            // fourth day's "MM-dd". Indices past the list end return an empty label, so extra axis
            // ticks show no text.
            ValueFormatter mFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    //获得value值的坐标
                    int index = (int) value;
                    if (index >= barDataList.size()) {
                        return "";
                    }
                    //设置其日期
                    return TimeUtil.stampToDate(barDataList.get(index), "MM-dd");
                }
            };

            //设置日期
            mXAxis.setValueFormatter(mFormatter);

            // The marker gets the same formatter, so its tooltip shows the same date as the axis
            // below it.
            BarMarkerView v = new BarMarkerView(getActivity(), mFormatter);
            // 设置显示具体数值的view
            v.setChartView(barChart);
            // 为图表添加markerView
            barChart.setMarker(v);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化饼图
     */
    private void initPieChart() {
        // Sets fixed pie styling: no legend, description, rotation, tap highlight or slice labels.
        // A dark hole holds bold white centre text, which setPieData fills in.
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        pieChart.setUsePercentValues(false);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置是否绘制中间文本
        pieChart.setDrawCenterText(true);
        //设置是否可以通过手势旋转
        pieChart.setRotationEnabled(false);
        //设置是否绘制每个 Entry的 Label（文本+百分比），默认为开启
        pieChart.setDrawEntryLabels(false);
        //设置点击时突出显示，绘制半透明在整个 pieSlice之上
        pieChart.setHighlightPerTapEnabled(false);
        //设置中间文本的颜色
        pieChart.setCenterTextColor(getResources().getColor(R.color.c_ffffff));
        //设置透明圆的半径
        pieChart.setTransparentCircleRadius(25f);
        //设置圆孔周围拥有一定透明度显示周围轻微的轮廓
        pieChart.setTransparentCircleAlpha(255);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.c_1c1c1d));
        pieChart.setCenterTextSize(20f);

        Typeface tf = Typeface.DEFAULT_BOLD;
        pieChart.setCenterTextTypeface(tf);
    }

    /**
     * 配置饼图数据
     */
    private void setPieData() {
        // The centre text is the heading, a line break and the channel_source count with "人". Both
        // spans cover characters 0 to 4, which is just the four-character heading, and they grey
        // it and halve its size so the count stands out.
        SpannableString spannableString = new SpannableString("渠道来源" + "\n" + dataStatisticsBean.getData().getChannel().getChannel_source() + "人");
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8F8F94")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pieChart.setCenterText(spannableString);

        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // Slices are added only when channel_source is above zero; otherwise the data set stays
        // empty and only the centre text shows. A colour is added only for entries whose colour
        // string is not empty, and Color.parseColor reads it.
        if (dataStatisticsBean.getData().getChannel().getChannel_source() > 0) {
            for (int i = 0; i < dataStatisticsBean.getData().getChannel().getList().size(); i++) {
                entries.add(new PieEntry(dataStatisticsBean.getData().getChannel().getList().get(i).getChannel_rate()));
                if (!TextUtils.isEmpty(dataStatisticsBean.getData().getChannel().getList().get(i).getChannel_color())) {
                    colors.add(Color.parseColor(dataStatisticsBean.getData().getChannel().getList().get(i).getChannel_color()));
                }
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(0f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new MPercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        //将数据显示在饼图上
        pieChart.setData(data);

        // Clears any highlight left over from the previous data before the chart is redrawn.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        // Sets fixed line-chart styling: no legend, description, zoom, drag or right axis. The
        // left axis aims for about five labels without forcing that count.
        lineChart.setDoubleTapToZoomEnabled(false);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        // 禁止缩放和拖拽
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
        lineChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        leftAxis.setTextSize(8f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c_1c1c1d));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.c_8f8f94));
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(false);
    }

    /**
     * Rebuilds the line from check_rate: each point's y is check_in_rate / 100f, so 85 is drawn as
     * 0.85. The point's day start in seconds is appended to lineDataList at the same index for the
     * axis labels.
     */
    private void initLineData() {
        lineChart.clear();
        entries.clear();
        for (int i = 0; i < dataStatisticsBean.getData().getCheck_rate().size(); i++) {

            long time = (TimeUtils.date2Millis(TimeUtils.string2Date(dataStatisticsBean.getData().getCheck_rate().get(i).getCheck_in_date(), "yyyy-MM-dd"))) / 1000;
            lineDataList.add(time);
            entries.add(new Entry(i, dataStatisticsBean.getData().getCheck_rate().get(i).getCheck_in_rate() / 100f));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, null);
        lineDataSet.setColor(Color.parseColor("#3477FF"));
        lineDataSet.setDrawFilled(true);
        //设置填充图片
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#355B8FF9"), Color.parseColor("#005B8FF9")});
        lineDataSet.setFillDrawable(drawable);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);

        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        // Both notify calls make the chart recompute its bounds from the new set before initView
        // invalidates it.
        lineChart.getData().notifyDataChanged();
        lineChart.notifyDataSetChanged();

        XAxis mXAxis = lineChart.getXAxis();
        try {
            // Same index-to-"MM-dd" mapping as the bar chart, but over lineDataList; indices past
            // the end give an empty label, and the marker reuses it for its tooltip.
            ValueFormatter mFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    //获得value值的坐标
                    int index = (int) value;
                    if (index >= lineDataList.size()) {
                        return "";
                    }
                    //设置其日期
                    return TimeUtil.stampToDate(lineDataList.get(index), "MM-dd");
                }
            };

            //设置日期
            mXAxis.setValueFormatter(mFormatter);

            XYMarkerView v = new XYMarkerView(getActivity(), mFormatter);
            // 设置显示具体数值的view
            v.setChartView(lineChart);
            // 为图表添加markerView
            lineChart.setMarker(v);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化渠道适配器
     */

    private void initAdapter() {
        // Each channel row shows an oval in the channel's colour, the name, the rate with "%", and
        // the people count. The colour is set only when the colour string is not empty.
        adapter = new CommonAdapter<DataStatisticsBean.DataBean.ChannelBean.ListBean>(getActivity(), R.layout.item_statistics_channel, channelBeanList) {
            @Override
            protected void convert(ViewHolder holder, DataStatisticsBean.DataBean.ChannelBean.ListBean object, int position) {
                RoundedImageView roundColor = holder.getView(R.id.civ_color);
                roundColor.setOval(true);
                if (!TextUtils.isEmpty(object.getChannel_color())) {
                    roundColor.setBackgroundColor(Color.parseColor(object.getChannel_color()));
                }
                holder.setText(R.id.tv_channel, object.getChannel_name());
                holder.setText(R.id.tv_rate, object.getChannel_rate() + "%");
                holder.setText(R.id.tv_num, object.getChannel_people() + "");
            }
        };
        rvChannel.setAdapter(adapter);
        rvChannel.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // Builds both date pickers through PickerViewUtil. On a selection, the start picker turns
        // the chosen date into "yyyy-MM-dd", stores that day's local midnight in seconds in
        // start_date, and updates both the toolbar label and the popup label. No request is sent
        // here; a request goes out only from the popup's confirm or from another trigger.
        startTimePicker = PickerViewUtil.getTimePicker(getActivity(), true, true, true, false, false, false,
                (date, v) -> {
                    String time = TimeUtil.getDateStr(date, "yyyy-MM-dd");
                    start_date = String.valueOf(TimeUtil.dateToStamp(time, "yyyy-MM-dd") / 1000);
                    tvStartTime.setText(time);
                    tvStart.setText(time);
                }, v -> {
                    //点击完成的事件
                    startTimePicker.returnData();
                    startTimePicker.dismiss();
                }, v -> {
                    //点击取消的事件
                    startTimePicker.dismiss();
                }).build();

        // Works like the start picker, but writes end_date and the two end labels.
        endTimePicker = PickerViewUtil.getTimePicker(getActivity(), true, true, true, false, false, false,
                (date, v) -> {
                    String time = TimeUtil.getDateStr(date, "yyyy-MM-dd");
                    // end_date becomes the chosen day's last second, as in init.
                    end_date = String.valueOf(TimeUtil.dateToStamp(time, "yyyy-MM-dd") / 1000 + 24 * 60 * 60 - 1);
                    tvEndTime.setText(time);
                    tvEnd.setText(time);
                }, v -> {
                    //点击完成的事件
                    endTimePicker.returnData();
                    endTimePicker.dismiss();
                }, v -> {
                    //点击取消的事件
                    endTimePicker.dismiss();
                }).build();
    }

    /**
     * Draws the totals and all three charts from dataStatisticsBean, and does nothing while any of
     * the bound views is null. Totals arrive in hundredths and are shown as floats, so 250000
     * becomes "2500.0".
     */
    private void initView() {
        if (barChart != null && lineChart != null && pieChart != null && tvBusinessAggregate != null
                && tvBusinessIncome != null && tvBusinessSpending != null) {
            tvBusinessAggregate.setText("" + dataStatisticsBean.getData().getTotal_balance() / 100f);
            tvBusinessIncome.setText("" + dataStatisticsBean.getData().getTotal_income() / 100f);
            tvBusinessSpending.setText("" + dataStatisticsBean.getData().getTotal_pay() / 100f);
            setBarData();
            barChart.invalidate();
            initLineData();
            lineChart.invalidate();
            setPieData();
            pieChart.invalidate();
        }
    }

    /**
     * 消息订阅
     */
    @SuppressLint("CheckResult")
    private void initSubscription() {
        // Refresh events carry a page key, and only "statistics" reloads this page. The store id
        // is read from preferences, which changeStoreViewSuccess keeps the same as the field. It is
        // released in onDestroy.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(refreshMainFragmentDataBean -> {
            if (refreshMainFragmentDataBean.getIndex().equals("statistics")) {
                presenter.getOwnerDataStatistics(start_date, end_date, SharedPreferencesUtil.getInteger("current_store_id", 0), r_id);
            }
        }));
    }

    /**
     * Removes every RxBus subscription registered under this fragment, so refresh events stop
     * calling into it once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * 初始化门店选择弹窗
     */
    private void initStorePicker() {
        // options1 indexes storeLists, which has the same order as the names shown. store_id and
        // store_name are set right away, but the label and the preferences change only when
        // changeStore succeeds. The decor view is the activity's content view, so the picker
        // covers the page.
        pvStore = PickerViewUtil.getOptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            store_id = storeLists.get(options1).getId();
            store_name = storeLists.get(options1).getStore_name();
            workBenchPresenter.changeStore(store_id);
        }, v -> {
            // returnData sends the current choice to the selection callback above, which asks the
            // server to change the store, and then the picker closes.
            pvStore.returnData();
            pvStore.dismiss();
        }, v -> pvStore.dismiss()).setDecorView((ViewGroup) getActivity().getWindow().findViewById(android.R.id.content)).build();
        pvStore.setPicker(storeStringLists);
    }

    /**
     * 初始化房间适配器
     */
    private void initRoomAdapter() {
        // Each bind shows the room's name and sets a click listener that holds its item and
        // position. A selected room gets the underline and white text; the others get grey text.
        roomAdapter = new CommonAdapter<OwnerRoomListBean.DataBean.ListBean>(getActivity(), R.layout.item_statistics_room, roomList) {
            @Override
            protected void convert(ViewHolder holder, OwnerRoomListBean.DataBean.ListBean object, int position) {
                TextView tvRoom = holder.getView(R.id.tv_room);
                holder.setText(R.id.tv_room, object.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap sets r_id, clears every selection flag, marks only the tapped
                        // room, redraws the tabs, and asks for statistics for that room with the
                        // store_id field.
                        r_id = object.getR_id();
                        for (int i = 0; i < roomList.size(); i++) {
                            if (roomList.get(i).isSelect()) {
                                roomList.get(i).setSelect(false);
                            }
                        }
                        roomList.get(position).setSelect(true);
                        roomAdapter.notifyDataSetChanged();
                        presenter.getOwnerDataStatistics(start_date, end_date, store_id, r_id);
                    }
                });
                if (object.isSelect()) {
                    holder.setVisible(R.id.line, true);
                    tvRoom.setTextColor(getResources().getColor(R.color.c_ffffff));
                } else {
                    holder.setVisible(R.id.line, false);
                    tvRoom.setTextColor(getResources().getColor(R.color.c_555555));
                }
            }
        };
        rvRoom.setAdapter(roomAdapter);

    }

    /**
     * 初始化日期选择弹窗
     */
    private void initDateDialog() {
        // Builds the date popup once and reuses it. tvStart and tvEnd are found here, and the
        // picker callbacks write to them, so this must run before any date is picked. The popup's
        // two rows open the same pickers as the toolbar rows.
        dateChooseView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_date_dialog, null);
        dateChooseDialog = PopupWindowUtil.initPopupWindow(dateChooseView);
        dateChooseDialog.setOutsideTouchable(false);
        rlStart = dateChooseView.findViewById(R.id.rl_start);
        rlEnd = dateChooseView.findViewById(R.id.rl_end);
        tvEnd = dateChooseView.findViewById(R.id.tv_end);
        tvStart = dateChooseView.findViewById(R.id.tv_start);
        tvConfirm = dateChooseView.findViewById(R.id.tv_confirm);
        tvCancel = dateChooseView.findViewById(R.id.tv_cancel);
        rlEnd.setOnClickListener(v -> endTimePicker.show());
        rlStart.setOnClickListener(v -> startTimePicker.show());
        // Cancel restores the window alpha and closes the popup. Dates already picked stay in
        // start_date and end_date, and the next request uses them.
        tvCancel.setOnClickListener(v -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            dateChooseDialog.dismiss();
        });
        // Confirm rewrites the header from start_date and end_date, switches the icon to the
        // selected one, and unchecks all three preset buttons, because a custom range replaces any
        // preset. It then requests statistics for the store saved in preferences, closes the popup
        // and restores the window alpha.
        tvConfirm.setOnClickListener(v -> {
            ivDate.requestFocus();
            ivDate.setImageResource(R.drawable.ic_date_select);
            tvDate.requestFocus();
            tvDate.setText(TimeUtil.stampToDate(Integer.parseInt(start_date), "yyyy-MM-dd")
                    + "至" + TimeUtil.stampToDate(Integer.parseInt(end_date), "yyyy-MM-dd"));
            rbFirst.requestFocus();
            rbFirst.setChecked(false);
            rbSecond.requestFocus();
            rbSecond.setChecked(false);
            rbThird.requestFocus();
            rbThird.setChecked(false);

            presenter.getOwnerDataStatistics(start_date, end_date,
                    SharedPreferencesUtil.getInteger("current_store_id", 0), r_id);
            dateChooseDialog.dismiss();
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        });
    }

    /**
     * RadioGroup选择监听
     */
    private void initRadioGroup() {
        // Each preset builds its range from D, the local start of today in seconds (the same
        // formula as in init). First: D to D+86,399. Second: D−86,400 to D−1, which is yesterday.
        // Third: D−518,400 to D+86,399, which is seven days ending today. The first two presets
        // label only the start day; the third labels the range.
        rgData.setOnCheckedChangeListener((group, checkedId) -> {
            // A button unchecked by the date popup's confirm is reported too: only a checked one sets a range.
            if (!((RadioButton) group.findViewById(checkedId)).isChecked()) return;
            if (checkedId == rbFirst.getId()) {
                start_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                        - TimeZone.getDefault().getRawOffset()) / 1000);
                end_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                        - TimeZone.getDefault().getRawOffset()) / 1000 + 24 * 60 * 60 - 1);
                tvDate.setText("" + TimeUtil.stampToDate(Integer.parseInt(start_date), "yyyy-MM-dd"));
            } else if (checkedId == rbSecond.getId()) {
                start_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                        - TimeZone.getDefault().getRawOffset()) / 1000 - 24 * 60 * 60);
                end_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                        - TimeZone.getDefault().getRawOffset()) / 1000 - 1);
                tvDate.setText("" + TimeUtil.stampToDate(Integer.parseInt(start_date), "yyyy-MM-dd"));
            } else if (checkedId == rbThird.getId()) {
                start_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                        - TimeZone.getDefault().getRawOffset()) / 1000 + 24 * 60 * 60 - 24 * 60 * 60 * 7);
                end_date = String.valueOf(((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                        - TimeZone.getDefault().getRawOffset()) / 1000 + 24 * 60 * 60 - 1);
                tvDate.setText(TimeUtil.stampToDate(Integer.parseInt(start_date), "yyyy-MM-dd")
                        + "至" + TimeUtil.stampToDate(Integer.parseInt(end_date), "yyyy-MM-dd"));
            }
            // The date icon goes back to the plain one, and statistics are requested for the new
            // range with the store saved in preferences and the current room.
            ivDate.requestFocus();
            ivDate.setImageResource(R.drawable.ic_roominfo_date);
            presenter.getOwnerDataStatistics(start_date, end_date,
                    SharedPreferencesUtil.getInteger("current_store_id", 0), r_id);
        });

    }


    /**
     * 本月起始时间
     */
    private Long monthTimeInMillis() {
        // Returns local midnight on the first day of the current month. Adding 0 to the year and
        // month changes nothing. Milliseconds are not cleared, so the value can carry up to 999
        // extra milliseconds, and init drops them when it divides by 1000.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * Supplies the layout resource for this fragment.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_statictics;
    }

    /**
     * Refills both store lists in the same order, then builds a fresh picker over the names. If
     * the answer is empty or incomplete, the lists stay cleared and the ll_left click shows
     * nothing.
     */
    @Override
    public void getStoreListViewSuccess(StoreListBean bean) {
        hideLoading();
        storeLists.clear();
        storeStringLists.clear();
        if (bean != null && bean.getData() != null && bean.getData().getList() != null
                && bean.getData().getList().size() > 0) {
            storeLists.addAll(bean.getData().getList());
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                storeStringLists.add(bean.getData().getList().get(i).getStore_name());
            }
            initStorePicker();
        }
    }

    @Override
    public void getStoreListViewFailed(int status, String failedReason) {
        hideLoading();
        ToastUtils.showShort(failedReason);
    }

    /**
     * Once the server accepts the new store, this updates the label, clears the room and channel
     * lists, and reloads the new store's rooms and statistics. It saves the name and id to
     * preferences, because the refresh subscription, the presets and the popup's confirm read the
     * store id from there.
     */
    @Override
    public void changeStoreViewSuccess(BaseResult bean) {
        hideLoading();
        tvStoreName.setText(store_name);
        roomList.clear();
        channelBeanList.clear();
        presenter.getOwnerRoomList(store_id);
        // The old store's room filter is dropped: the new store's statistics cover all its rooms.
        r_id = 0;
        presenter.getOwnerDataStatistics(start_date, end_date, store_id, 0);
        SharedPreferencesUtil.putString("current_store_name", store_name);
        SharedPreferencesUtil.putInteger("current_store_id", store_id);

    }

    @Override
    public void changeStoreViewFailed(int status, String failedReason) {
        hideLoading();
        ToastUtils.showShort(failedReason);
    }

    /**
     * The date lists are cleared first, so setBarData and initLineData append fresh indices
     * starting at 0. The channel list is refilled only when channel_source is above zero and the
     * list exists. With a null bean, the charts keep their last drawing.
     */
    @Override
    public void getOwnerDataStatisticsViewSuccess(DataStatisticsBean bean) {
        hideLoading();
        lineDataList.clear();
        barDataList.clear();
        channelBeanList.clear();
        if (bean != null) {
            dataStatisticsBean = bean;
            if (bean.getData().getChannel().getChannel_source() > 0) {
                if (bean.getData().getChannel().getList() != null) {
                    channelBeanList.addAll(bean.getData().getChannel().getList());
                }
            }
            adapter.notifyDataSetChanged();
            initView();
        }
    }

    @Override
    public void getOwnerDataStatisticsViewFailed(int status, String failedReason) {
        hideLoading();
        ToastUtils.showShort(failedReason);
    }

    /**
     * Appends the rooms and marks the first one selected, without changing r_id. The list is
     * emptied in changeStoreViewSuccess before its reload request, so a new store's rooms are not
     * added to the old ones.
     */
    @Override
    public void getOwnerRoomListViewSuccess(OwnerRoomListBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && bean.getData().getList() != null
                && bean.getData().getList().size() > 0) {
            roomList.addAll(bean.getData().getList());
            roomList.get(0).setSelect(true);
            roomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOwnerRoomListViewFailed(int status, String failedReason) {
        ToastUtils.showShort(failedReason);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
