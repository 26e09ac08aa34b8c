/*
 * Shows a driver's income statistics for a chosen day, week or month period and lets the driver
 * set an order-count target and an income target. Checking a period radio button swaps
 * statisticsUrl, dateType and settingTitle together, then initListener asks the presenter to load
 * that URL. The presenter answers through showIncome, which rebuilds chartEntries and
 * statisticsList in parallel, so a bar's x index is also the index of its statistics record.
 * Loading, or tapping a bar, fills the summary views and the two target pie charts through
 * showStatistics. The target popup is built once in initData before the charts, and showStatistics
 * writes into its inputs; a successful target save closes it and reloads the current period.
 */
package com.calsabex.driver.ui.activity.my;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calsabex.driver.util.MoneyFormat;
import com.calsabex.driver.util.StatusBarHelper;
import com.calsabex.driver.util.StringUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.IncomeStatisticsEntity;
import com.calsabex.driver.ui.activity.my.presenter.IncomePresenter;
import com.calsabex.driver.ui.activity.my.view.IncomeView;
import com.calsabex.driver.util.WindowUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 收入统计页
 */
public class IncomeStatisticsActivity extends BaseActivity<IncomePresenter> implements IncomeView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView                          titleView;
    ImageView                         backImage;
    RadioButton                       weekRadio, monthRadio, dayRadio;
    BarChart                          barChart;
    PieChart                          pieChart;
    PieChart                          pieChart2;
    TextView                          totalAmountView;//总收入
    TextView                          orderCountView;//接单数量
    TextView                          onlineIncomeView;//在线收入
    TextView                          onlineUnAccountView;//在线待入账
    TextView                          cashIncomeView;//线下现金收入
    TextView                          rewardIncomeView;//接单奖励
    TextView                          targetOrderView;//接单目标
    TextView                          targetAmountView;//收入目标
    RelativeLayout                    rootLayout;
    TextView                          titleTextView;
    EditText                          targetNumInput;
    EditText                          targetAmountInput;
    /**
     * One entry per bar; after showIncome, entry i is built from statisticsList record i, and the
     * x-axis formatter reads labels from here.
     */
    List<ChartEntry>                  chartEntries;//条形图数据
    List<IncomeStatisticsEntity>      statisticsList;
    /**
     * Sent with a target save; onCheckedChanged always changes it together with statisticsUrl and
     * settingTitle, so the three stay in step.
     */
    String  dateType  = "1";//1-日,2-周,3-月
    /**
     * Null until initSettingPopup runs; set back to null in onDestroy.
     */
    PopupWindow settingPopup = null;

    private String statisticsUrl = "driver/driverIncomeStat/day";//统计类型的url
    private String settingTitle  = "设置今日目标";//设置的标题

    /**
     * Both lists exist from construction because initBarChart seeds chartEntries and its
     * formatters read it before any data arrives.
     */
    public IncomeStatisticsActivity(){
        chartEntries = new ArrayList<>();
        statisticsList = new ArrayList<>();
    }

    /**
     * 布局中展示数据
     */
    private void showStatistics(IncomeStatisticsEntity data){
        // Fills the summary views from one statistics record and redraws both target pies; it is
        // called with the newest record after a load and with the tapped bar's record on
        // selection.
        String targetActualOrder = data.getReceiptOrderTargetActualNums();
        String targetOrder = data.getReceiptOrderTargetSetNums();
        String targetActualAmount = data.getReceiptOrderTargetActualAmount();
        String targetAmount = data.getReceiptOrderTargetSetAmount();
        totalAmountView.setText(data.getTotalIncomAmount());
        orderCountView.setText(data.getCompleteOrderNums());
        onlineIncomeView.setText(data.getOnlineIncomAmount());
        onlineUnAccountView.setText(data.getOnlineNoEntryAccountAmount());
        cashIncomeView.setText(data.getCashIncomAmount());
        rewardIncomeView.setText(data.getReceiptOrderAwardAmount());
        // Shows actual over target, e.g. "3/10单" for 3 of 10 orders; string concatenation turns a
        // null getter result into the text "null".
        targetOrderView.setText(targetActualOrder + "/" + targetOrder + "单");
        targetAmountView.setText(targetActualAmount + "/" + targetAmount + "元");
        if(StringUtils.isNotEmpty(targetOrder)){
            // The popup input is only pre-filled when a target exists, so an empty value leaves
            // what the driver typed before.
            targetNumInput.setText(targetOrder);
        }
        if(StringUtils.isNotEmpty(targetAmount)){
            try {
                // The amount target may arrive as decimal text; "150.50" becomes 150 in the input
                // because the confirm handler parses it with Integer.valueOf.
                double money = Double.valueOf(targetAmount);
                targetAmountInput.setText((int) money + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //接单目标的饼状图
        ArrayList<PieEntry> entries = new ArrayList();
        // The ratio stays 0 when either string is null or not a number. A target of 0 with a
        // positive actual gives Infinity, which the clamp below turns into 1.
        float orderPercent = 0;
        try {
            orderPercent = Float.valueOf(targetActualOrder) / Float.valueOf(targetOrder);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        // The clamp keeps the remaining share at 0 or above; 12 of 10 orders gives 1.2, clamped to
        // 1, so the pie is all red.
        orderPercent = orderPercent > 1 ? 1 : orderPercent;
        // Entry order sets the colours in fillPieChart: index 0 is the remaining share (grey),
        // index 1 the achieved share (red); 3 of 10 gives 0.7 grey and 0.3 red.
        entries.add(new PieEntry(1 - orderPercent));
        entries.add(new PieEntry(orderPercent));
        fillPieChart(entries);
        //收入目标的饼状图
        ArrayList<PieEntry> entries2 = new ArrayList();
        // Same ratio, fallback and clamp rules as the order pie, using the amount strings.
        float amountPercent = 0;
        try {
            amountPercent = Float.valueOf(targetActualAmount) / Float.valueOf(targetAmount);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        amountPercent = amountPercent > 1 ? 1 : amountPercent;
        entries2.add(new PieEntry(1 - amountPercent));
        entries2.add(new PieEntry(amountPercent));
        fillPieChart2(entries2);
    }

    /**
     * Wraps the order-target entries in a styled data set for pieChart. Colours apply by entry
     * index, so the remaining slice is light grey and the achieved slice red; value text size 0
     * hides the percentage labels, and highlightValues(null) clears any earlier tap selection
     * before the redraw.
     */
    private void fillPieChart(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(227, 227, 227));
        colors.add(Color.rgb(240, 91, 72));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(pieChart));
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(pieChart2));
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Same styling as fillPieChart, but the data and the redraw go to pieChart2.
     */
    private void fillPieChart2(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(227, 227, 227));
        colors.add(Color.rgb(240, 91, 72));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(pieChart2));
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        pieChart2.setData(data);
        pieChart2.highlightValues(null);
        pieChart2.invalidate();
    }

    /**
     * Turns ChartEntry items into bars, updating the chart's first data set in place when one
     * exists and creating it on the first call, then highlights the last bar to match showIncome
     * showing the newest record.
     */
    private void setBarData(List<ChartEntry> yData) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        List<Integer> colors = new ArrayList<>();
        int blueColor = Color.rgb(255, 255, 255);
        // Alpha 1 makes bars and value text with a negative value nearly invisible; values of 0 or
        // more draw in white.
        int transparentColor = Color.argb(1, 255, 255, 255);
        for (int i = 0; i < yData.size(); i++) {
            ChartEntry entry = yData.get(i);
            yVals1.add(new BarEntry(entry.xIndex, entry.value));
            colors.add(entry.value >= 0 ? blueColor : transparentColor);
        }
        BarDataSet set1;
        // Reuse path: the data and the chart are both notified so the chart recalculates its
        // ranges from the new values before invalidate.
        if (barChart.getData() != null && ((BarData) barChart.getData()).getDataSetCount() > 0) {
            set1 = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setColors(colors);
            set1.setValueTextColors(colors);
            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "Values");
            set1.setColors(colors);
            set1.setValueTextColors(colors);

            BarData data = new BarData(set1);
            data.setValueTextSize(13f);
            data.setBarWidth(0.5f);

            barChart.setData(data);
        }
        // Formats each bar's value label through MoneyFormat, on either path.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyFormat.format(value);
            }
        });
        set1.setHighLightAlpha(37);
        // last is -1 when yData is empty, e.g. after a failed load, so no bar is highlighted.
        int last = yData.size() - 1;
        // highlight the last bar
        if (last >= 0) {
            // Highlights the bar at the last entry's x in data set 0; -1 means no stack index.
            com.github.mikephil.charting.highlight.Highlight dataSetIndex = new com.github.mikephil.charting.highlight.Highlight(yData.get(last).xIndex, 0, -1);
            barChart.highlightValue(dataSetIndex);
        }
        barChart.invalidate();
    }

    /**
     * Dismisses the settings popup when it has been created; used by cancel, by the setting toggle
     * and after a successful save.
     */
    private void requestAppPermissions() {
        if (settingPopup != null)
            settingPopup.dismiss();
    }

    private SpannableString receiptTargetText() {
        return new SpannableString("接单目标");
    }

    private SpannableString incomeTargetText() {
        return new SpannableString("收入目标");
    }

    /**
     * Looks up and configures the bar chart: x labels at the bottom in white, both y axes start at
     * 0 with their labels hidden, and bar taps are routed back into showStatistics.
     */
    private void initBarChart() {
        barChart = (BarChart) findViewById(R.id.mBarChart);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(40);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        com.github.mikephil.charting.components.XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(IncomeStatisticsActivity.this, R.color.white));
        xAxis.setGridColor(ContextCompat.getColor(IncomeStatisticsActivity.this, R.color.white));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(ContextCompat.getColor(IncomeStatisticsActivity.this, R.color.white));
        leftAxis.setGridColor(ContextCompat.getColor(IncomeStatisticsActivity.this, R.color.white));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(ContextCompat.getColor(IncomeStatisticsActivity.this, R.color.white));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Clamps the axis value into the list's index range; -0.4 becomes 0, and 7 with 5
                // entries becomes 4. It needs at least one entry, which the seed entry at the end
                // of this method provides at startup.
                int position = Math.max((int) value, 0);
                position = Math.min(position, chartEntries.size() - 1);
                return chartEntries.get(position).label;
            }
        });
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight h) {
                // Bar x values are the loop index from showIncome, so x is used directly as the
                // statisticsList index; the size check skips the startup seed bar, which has no
                // record.
                int position = (int) e.getX();
                if (statisticsList.size() > position) {
                    showStatistics(statisticsList.get(position));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.animateY(1500);
        barChart.getLegend().setEnabled(false);

        // Seeds one bar at x 0 with value 0 and an empty label, so the chart has data before the
        // first load.
        chartEntries.add(new ChartEntry(0, 0, ""));
        setBarData(chartEntries);
    }

    /**
     * Styles the order-target pie: percent values, a hole of radius 80 that leaves a thin ring
     * around the center text, touch rotation, and no legend.
     */
    private void initPieChart() {
        pieChart = (PieChart) findViewById(R.id.mPieChart);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setExtraOffsets(5f, 5f, 5f, 5f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterText(receiptTargetText());

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(80f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

        pieChart.getLegend().setEnabled(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Same setup as initPieChart for pieChart2, with the income-target center text.
     */
    private void initPieChart2() {
        pieChart2 = (PieChart) findViewById(R.id.mPieChart2);
        pieChart2.setUsePercentValues(true);
        pieChart2.getDescription().setEnabled(false);

        pieChart2.setExtraOffsets(5f, 5f, 5f, 5f);
        pieChart2.setDragDecelerationFrictionCoef(0.95f);

        pieChart2.setCenterText(incomeTargetText());

        pieChart2.setDrawHoleEnabled(true);
        pieChart2.setHoleColor(Color.WHITE);

        pieChart2.setTransparentCircleColor(Color.WHITE);
        pieChart2.setTransparentCircleAlpha(110);

        pieChart2.setHoleRadius(80f);
        pieChart2.setTransparentCircleRadius(61f);

        pieChart2.setDrawCenterText(true);

        pieChart2.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart2.setRotationEnabled(true);
        pieChart2.setHighlightPerTapEnabled(true);

        pieChart2.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

        pieChart2.getLegend().setEnabled(false);
        pieChart2.setEntryLabelColor(Color.WHITE);
        pieChart2.setEntryLabelTextSize(12f);
    }

    /**
     * Builds the target popup once; the true focusable flag lets its inputs take keyboard focus.
     * The dismiss listener restores the window alpha that showSettingPopup lowers to 0.5. Width is
     * then reset to 80% of the screen, e.g. 1080 px gives 864 px.
     */
    private void initSettingPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_income_setting_layout, null);
        settingPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        settingPopup.setContentView(popView);
        settingPopup.setBackgroundDrawable(new BitmapDrawable());
        settingPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        settingPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        settingPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1f, activity);
            }
        });
        int screenWidth = WindowUtil.getScreenWidth(this);
        settingPopup.setClippingEnabled(false);
        settingPopup.setWidth((int) ((double) screenWidth * 0.8));
        targetNumInput = popView.findViewById(R.id.receiptOrderTargetNumEt);
        targetAmountInput = popView.findViewById(R.id.receiptOrderTargetAmountEt);
        titleTextView = popView.findViewById(R.id.mTitleText);
        // Cancel and confirm route to this activity's onClick.
        popView.findViewById(R.id.cancel_text).setOnClickListener(this);
        popView.findViewById(R.id.confirm_text).setOnClickListener(this);
    }

    /**
     * Shows the popup centred over rootLayout, dims the window and titles it for the current
     * period.
     */
    private void showSettingPopup() {
        settingPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        WindowUtil.setWindowAlpha(0.5f, this);
        titleTextView.setText(settingTitle);
    }

    @Override
    public void showIncomeResult(AppBean o) {
        // On success the popup closes and the current period reloads, so the target texts and pies
        // show the saved values; the server message is toasted either way.
        if (o.isSuccess()) {
            requestAppPermissions();
            initListener();
        }
        showToast(o.getMessage());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setColor(this, R.color.default_red);
        presenter = new IncomePresenter(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        backImage = findViewById(R.id.left_img);
        dayRadio = findViewById(R.id.day_rb);
        monthRadio = findViewById(R.id.month_rb);
        weekRadio = findViewById(R.id.week_rb);
        totalAmountView = findViewById(R.id.totalAmountText);
        orderCountView = findViewById(R.id.orderCountText);
        onlineIncomeView = findViewById(R.id.onlineIncomeText);
        onlineUnAccountView = findViewById(R.id.onlineUnAccountText);
        cashIncomeView = findViewById(R.id.cashIncomeText);
        rewardIncomeView = findViewById(R.id.rewardIncomeText);
        targetOrderView = findViewById(R.id.receiptOrderTargetText);
        targetAmountView = findViewById(R.id.receiptOrderTargetAmountText);
        rootLayout = findViewById(R.id.mRootLayout);
        dayRadio.setChecked(true);
        titleView.setText(R.string.title_income_statistics);
        initSettingPopup();
        initBarChart();

        initPieChart();
        initPieChart2();
    }

    @Override
    public void showIncome(AppBeans<IncomeStatisticsEntity> o) {
        // Both lists are cleared first, so a failed response leaves an empty chart rather than
        // stale bars.
        chartEntries.clear();
        statisticsList.clear();
        if (o.isSuccess()) {
            statisticsList.addAll(o.getContent());
            if (!statisticsList.isEmpty()) {
                int len = statisticsList.size();
                for (int i = 0; i < len; i++) {
                    String label = statisticsList.get(i).getX();
                    // Each record's y string must parse as a float; its list index becomes the
                    // bar's x.
                    ChartEntry entry = new ChartEntry(i, Float.valueOf(statisticsList.get(i).getY()), label);
                    chartEntries.add(entry);
                }
                // The newest record is the last one in the list.
                showStatistics(statisticsList.get(len - 1));//显示最后一天的统计
            }
        }
        setBarData(chartEntries);
    }

    @Override
    public void initListener() {
        // Reloads the period selected by statisticsUrl; called on a radio change and after a
        // successful target save.
        presenter.loadIncomeStatistics(statisticsUrl);
    }

    @Override
    public void initOther() {
        backImage.setOnClickListener(this);
        dayRadio.setOnCheckedChangeListener(this);
        monthRadio.setOnCheckedChangeListener(this);
        weekRadio.setOnCheckedChangeListener(this);
        findViewById(R.id.setting_text).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_income_statistics;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previous radio button also calls this method with false; the test makes
        // each switch trigger one reload.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.day_rb:
                    //日统计
                    dateType = "1";
                    statisticsUrl = "driver/driverIncomeStat/day";
                    settingTitle = "设置今日目标";
                    break;
                case R.id.month_rb:
                    //月统计
                    dateType = "3";
                    statisticsUrl = "driver/driverIncomeStat/month";
                    settingTitle = "设置本月目标";
                    break;
                case R.id.week_rb:
                    //周统计
                    dateType = "2";
                    statisticsUrl = "driver/driverIncomeStat/week";
                    settingTitle = "设置本周目标";
                    break;
            }
            initListener();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.setting_text:
                // When the popup is already showing, this case falls into cancel_text and
                // dismisses it, so the setting button toggles the popup.
                if (!settingPopup.isShowing()) {
                    showSettingPopup();
                    break;
                }
                // already showing: fall through and close it
            case R.id.cancel_text:
                requestAppPermissions();
                break;
            case R.id.confirm_text:
                // Both targets must be non-empty and parse to an integer of at least 1, and the
                // order target is checked first; e.g. 0 shows the toast and leaves the popup open.
                String targetNum = targetNumInput.getText().toString();
                String targetAmount = targetAmountInput.getText().toString();
                if (!StringUtils.isEmpty(targetNum)) {
                    if (Integer.valueOf(targetNum) < 1) {
                        showToast("请输入大于1的整数值");
                        return;
                    }
                    if (!StringUtils.isEmpty(targetAmount)) {
                        if (Integer.valueOf(targetAmount) < 1) {
                            showToast("请输入大于1的整数值");
                            return;
                        }
                        //一切都ok了，就调用接口
                        presenter.setIncomeTarget(dateType, targetNum, targetAmount);
                    } else {
                        showToast("请设置收入目标");
                    }
                } else
                    showToast("请设置接单目标");
                break;
        }
    }

    /**
     * One bar: its x position, its height and its x-axis label.
     */
    private class ChartEntry {
        final float  xIndex;//x轴的位置
        final float  value;//y 值
        final String label;//x轴坐标对应date

        ChartEntry(float xIndex, float value, String label) {
            this.label = label;
            this.value = value;
            this.xIndex = xIndex;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so it does not outlive the activity window, and it is nulled so a
        // later requestAppPermissions call skips it.
        if (settingPopup != null) {
            settingPopup.dismiss();
            settingPopup = null;
        }
    }
}
