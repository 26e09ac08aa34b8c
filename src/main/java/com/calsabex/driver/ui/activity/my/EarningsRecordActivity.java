/*
 * Lists the driver's paged earnings records grouped by month, with two dropdown filters: a level
 * popup and a year-month picker popup. Filter choices and paging are held in level, specifiedDate
 * and currentPage. Every change resets or advances them and calls initListener, which sends the
 * request in requestEarnings. The success callback flattens each page into profitList as month
 * header rows (item type 1) followed by record rows (item type 2). It uses pickerYear and
 * pickerMonth to carry the current month across pages. initTimePopup must run before
 * initTimePicker, because the picker is drawn into the popup's container.
 */
package com.calsabex.driver.ui.activity.my;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.EarningsRecordAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.CommissionProfitEntity;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.EarningsRecordPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.EarningsRecordView;
import com.calsabex.driver.util.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @function 收益记录
 */
public class EarningsRecordActivity extends BaseActivity<EarningsRecordPresenterImpl> implements EarningsRecordView, View.OnClickListener {


    /**
     * Assigned by EarningsRecordActivity_ViewBinding from the layout ids, which reaches these
     * fields because they are package-private; they are null until that binding runs.
     */
    TextView titleName;
    ImageView backImg;
    LinearLayout mSearchLL;
    TextView mFiltrateText;
    ImageView mFiltrateArrow;
    TextView mTimeText;
    ImageView mTimeArrow;
    LinearLayout mFiltrateLL;
    LinearLayout mTimeLL;
    /**
     * Overlay made visible while either popup is open and hidden again by each popup's dismiss
     * listener.
     */
    View mMaskimgView;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    EarningsRecordAdapter adapter;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the reference must not be replaced.
     */
    List<CommissionProfitEntity> profitList = new ArrayList<>();

    /**
     * Level filter sent with every request; empty until a level item in the filter popup sets it
     * to "1", "2" or "3", and it stays set when the date filter changes.
     */
    String level = "";

    /**
     * 1-based page index; reset to 1 on every filter change or pull-to-refresh and incremented on
     * load-more.
     */
    int currentPage = 1;

    PopupWindow filterPopup;
    /**
     * Container inside the time popup that hosts the picker's views; set in initTimePopup and read
     * by initTimePicker.
     */
    FrameLayout pickerContainer;
    PopupWindow timePopup;
    TimePickerView timePicker;
    TextView pickerTimeText;
    /**
     * Year and month of the last month header added to profitList; kept across pages so that a
     * page continuing the previous month adds no second header.
     */
    private int pickerYear;
    private int pickerMonth;
    /**
     * Year-month string confirmed in the picker, formatted by DateUtil.formatYearMonth; empty
     * until a date is confirmed.
     */
    String specifiedDate = "";

    /**
     * 显示一级筛选列表
     */
    private void showFilterPopup() {
        // Guarded because the popup is created in initData; while it is shown the tab text is red
        // and the arrow flipped, until the dismiss listener restores them.
        if (null != filterPopup) {
            filterPopup.showAsDropDown(mSearchLL);
            mMaskimgView.setVisibility(View.VISIBLE);
            mFiltrateText.setTextColor(ContextCompat.getColor(context, R.color.default_red));
            mFiltrateArrow.setImageResource(R.mipmap.shang);
        }
    }

    private void dismissFilterPopup() {
        if (null != filterPopup) {
            filterPopup.dismiss();
        }
    }

    private void dismissTimePopup() {
        if (null != timePopup) {
            timePopup.dismiss();
        }
    }

    /**
     * Needs both timePopup and timePicker from initData; the picker is shown inside
     * pickerContainer, which lives in the popup opened just before.
     */
    private void showTimeFilter(View view) {
        timePopup.showAsDropDown(mSearchLL);
        mMaskimgView.setVisibility(View.VISIBLE);
        mTimeText.setTextColor(ContextCompat.getColor(context, R.color.default_red));
        mTimeArrow.setImageResource(R.mipmap.shang);
        timePicker.show(view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here, but the earnings request itself goes through
        // HttpClient in requestEarnings.
        presenter = new EarningsRecordPresenterImpl(this);
        presenter.attachView(this);
        titleName.setText(R.string.title_earnings_record);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // initTimePopup comes before initTimePicker because the picker uses pickerContainer, which
        // initTimePopup looks up, as its decor view.
        initFilterPopup();
        initTimePopup();
        initTimePicker();
        adapter = new EarningsRecordAdapter(profitList);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestEarnings() {
        // Builds the query from the current state: the phone number from UserSession, the page
        // index, a page size of 12, the level and the chosen month.
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("mobile", UserSession.getTelephone());
        params.put("currentPage", currentPage);
        params.put("pageSize", 12);
        params.put("level", level);
        params.put("specifiedDate", specifiedDate);
        HttpClient.builder()
                .url(ApiEndpoints.earningRecordUrl)
                .params(params)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // The anonymous TypeReference subclass captures the full generic type, and
                        // its getType() is handed to Gson so the nested list deserialises into
                        // CommissionProfitEntity objects.
                        TypeReference<DriversBean<CommissionProfitEntity>> reference = new TypeReference<DriversBean<CommissionProfitEntity>>() {};
                        DriversBean<CommissionProfitEntity> bean = gson.fromJson(response, reference.getType());
                        // Only status 200 adds rows; any other status shows the server message and
                        // leaves the list untouched.
                        if (bean.getStatus() == 200) {
                            List<CommissionProfitEntity> data = bean.getDatum().getData();
                            if (!data.isEmpty()) {
                                // An empty list means the first page after a reset, so a header
                                // row copied from the first record is added and
                                // pickerYear/pickerMonth start from it; the loop below then marks
                                // firstData itself as type 2, since its month matches.
                                if (profitList.isEmpty()) {
                                    CommissionProfitEntity firstData = data.get(0);
                                    firstData.setItemType(1);
                                    //设置全局的时间，后面加载数据比较用
                                    pickerMonth = firstData.getMonth();
                                    pickerYear = firstData.getYear();
                                    CommissionProfitEntity profit = new CommissionProfitEntity();
                                    //添加总的佣金和收益的数据
                                    profit.setCommissionTotal(firstData.getCommissionTotal());
                                    profit.setMonthEarning(firstData.getMonthEarning());
                                    profit.setDateStr(firstData.getDateStr());
                                    profit.setItemType(1);
                                    profitList.add(profit);
                                }
                                // A record in the current month is added as a type-2 row; a
                                // different month first adds a new type-1 header copied from that
                                // record. For records from March, March, February on page 1 the
                                // list becomes header(March), March, March, header(February),
                                // February, and a page 2 starting with February appends under that
                                // header.
                                for (int i = 0; i < data.size(); i++) {
                                    CommissionProfitEntity profit = data.get(i);
                                    //通过全局的时间和要存入的数据进行比较
                                    if (profit.getYear() == pickerYear && profit.getMonth() == pickerMonth) {
                                        //将收益条目存入
                                        profit.setItemType(2);
                                        profitList.add(profit);
                                    } else {
                                        CommissionProfitEntity titleProfit = new CommissionProfitEntity();
                                        //将月收益存入
                                        titleProfit.setItemType(1);
                                        titleProfit.setDateStr(profit.getDateStr());
                                        titleProfit.setMonthEarning(profit.getMonthEarning());
                                        titleProfit.setCommissionTotal(profit.getCommissionTotal());
                                        profitList.add(titleProfit);
                                        //将收益条目存入
                                        profit.setItemType(2);
                                        profitList.add(profit);
                                        //将全局的时间更新，用于之后的数据的分离
                                        pickerMonth = profit.getMonth();
                                        pickerYear = profit.getYear();
                                    }
                                }
                            }
                            // Notified even when the page brought no rows, so a list emptied by a
                            // reset is redrawn empty.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Transport failure: only the exception message is shown.
                        showToast(t.getMessage());
                    }
                })
                .error(new ErrorCodeCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Error-code response: only the message is shown, the list is left as it
                        // is.
                        showToast(msg);
                    }
                }).build().get();
    }

    @Override
    public void initListener() {
        // Every reload path calls this hook, so each fetch uses the current level, specifiedDate
        // and currentPage.
        requestEarnings();
    }

    private void initFilterPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_earnings_record_layout, null);
        // Created focusable (last argument true); the background drawable lets a touch outside the
        // popup dismiss it.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setContentView(popupView);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores the mask and the filter tab to their closed look however the popup closes, by a
        // level choice, a second tab tap or an outside touch.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMaskimgView.setVisibility(View.GONE);
                mFiltrateText.setTextColor(ContextCompat.getColor(context, R.color.default_textcolor));
                mFiltrateArrow.setImageResource(R.mipmap.xia);
            }
        });
        // All three level rows are routed to onClick, where each sets level and reloads.
        popupView.findViewById(R.id.first_level).setOnClickListener(this);
        popupView.findViewById(R.id.second_level).setOnClickListener(this);
        popupView.findViewById(R.id.third_level).setOnClickListener(this);

    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // selectedDate is both the initial wheel value and the upper end of the range, so months
        // after the current one cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(1, 2);
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Fired by returnData() from the custom confirm button; stores the month and
                // reloads from page 1 with an empty list, keeping the current level filter.
                specifiedDate = DateUtil.formatYearMonth(date);
                currentPage = 1;
                profitList.clear();
                initListener();
            }
        });
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Updates the preview text on every wheel movement, before anything is confirmed.
                pickerTimeText.setText(DateUtil.formatYearMonth(date));
            }
        });
        // The custom layout supplies its own confirm and cancel buttons; both close the time
        // popup, and only confirm applies the value.
        builder.setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                pickerTimeText = (TextView) v.findViewById(R.id.tv_time);
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        dismissTimePopup();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTimePopup();
                    }
                });
            }
        });
        // Only the year and month wheels are shown, matching the year-month string the request
        // sends.
        builder.setType(new boolean[]{true, true, false, false, false, false});
        builder.setLabel("年", "月", "", "", "", "");
        builder.setDividerColor(0xFF444444);
        builder.setContentTextSize(20);
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, selectedDate);
        // Draws the picker inside the time popup's container instead of the activity window.
        builder.setDecorView(pickerContainer);
        builder.setOutSideColor(0);
        // With outside taps and the back key disabled for the picker, a selection ends only
        // through the custom confirm or cancel button.
        builder.setOutSideCancelable(false);
        timePicker = builder.build();
        timePicker.setKeyBackCancelable(false);
    }

    private void initTimePopup() {
        View timeView = LayoutInflater.from(this).inflate(R.layout.pop_time_picker_layout, null);
        // Set up like the filter popup; its dismiss listener restores the time tab and hides the
        // mask.
        timePopup = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setContentView(timeView);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        timePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMaskimgView.setVisibility(View.GONE);
                mTimeText.setTextColor(ContextCompat.getColor(context, R.color.default_textcolor));
                mTimeArrow.setImageResource(R.mipmap.xia);
            }
        });
        pickerContainer = (FrameLayout) timeView.findViewById(R.id.mFrameLayout);
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        mFiltrateLL.setOnClickListener(this);
        mTimeLL.setOnClickListener(this);
        // Both actions wait 800 ms; the indicator is finished right after the request is issued,
        // while the rows arrive later in the success callback.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more keeps profitList and pickerYear/pickerMonth, so the next page
                        // appends and continues the last month group.
                        currentPage ++;
                        initListener();
                        refreshLayout.finishLoadMore();
                    }
                }, 800);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh empties profitList, so the success handler rebuilds the first
                        // header from the new first page.
                        currentPage = 1;
                        profitList.clear();
                        initListener();
                        refreshLayout.finishRefresh();
                    }
                }, 800);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_earnings_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;

            case R.id.filtrate_ll:
                // Tapping the tab toggles the popup: it opens when hidden and closes when showing.
                if (!filterPopup.isShowing()) {
                    showFilterPopup();
                } else {
                    dismissFilterPopup();
                }
                break;

            case R.id.time_ll:
                if (!timePopup.isShowing()) {
                    showTimeFilter(v);
                } else {
                    dismissTimePopup();
                }
                break;

            // Each level choice stores its level, restarts at page 1 with an emptied list, reloads
            // and closes the popup; the three cases differ only in the level string.
            case R.id.first_level:
                level = "1";
                currentPage = 1;
                profitList.clear();
                initListener();
                dismissFilterPopup();
                break;

            case R.id.second_level:
                level = "2";
                currentPage = 1;
                profitList.clear();
                initListener();
                dismissFilterPopup();
                break;

            case R.id.third_level:
                level = "3";
                currentPage = 1;
                profitList.clear();
                initListener();
                dismissFilterPopup();
                break;
            default:
                break;
        }
    }
}
