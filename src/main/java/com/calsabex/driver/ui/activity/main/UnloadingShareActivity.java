/*
 * Runs the unloading screen for one order. It reads the order number and address id from the
 * launching Intent, asks the presenter for the order's wait-time data and its details, and renders
 * what the presenter hands back through the view callbacks. A shared Timer ticks each second on
 * the UI thread. It either counts down free wait time, or counts up overtime and re-estimates the
 * overtime charge. The pause button asks the server to toggle timing, and onMessage flips the
 * local state only on success. Completion may first confirm a collection amount, then submits the
 * flow update and opens the next share screen chosen by bill type.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.ui.activity.main.presenter.UnloadingSharePresenter;
import com.calsabex.driver.ui.activity.main.contract.UnloadingShareView;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomDialog;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class UnloadingShareActivity extends BaseActivity<UnloadingSharePresenter> implements UnloadingShareView, View.OnClickListener {

    TextView titleNameTv;
    TextView destAddrTv;
    TextView startAddrTv;
    LinearLayout parentLayout;
    Button shareCompleteBtn;

    private String orderNo = "";
    private int billType;
    private int prePay = 1;
    /**
     * Starts as the Intent extra (default 0) and is replaced by the current unload address id once
     * order details arrive; submitUnloadFinish sends whichever value is held then.
     */
    private int bizOrderAddrId = 0;
    private List<OrderAddrVo> orderAddrVos;
    private double latitude;
    private double longitude;
    private String collectionPayItem = "";
    /**
     * True only between onResume and onPause, so location events are forwarded only while the
     * screen is in front.
     */
    private boolean resumed = false;
    /**
     * Shared by onTimeUpdated and the timer ticks: remaining free seconds while counting down,
     * elapsed overtime seconds while counting up.
     */
    private int waitSeconds = 0;
    TextView time_text;

    double exceedCost = 0.00;
    TextView will_cost_tv;
    TextView time_type;
    /**
     * 1 means timing runs and the stop icon is shown; 2 means paused with the continue icon. The
     * current value is sent to the server when the pause button is tapped.
     */
    private int timingState = 1;
    OrderTimeEntity orderTime;
    TextView stop_and_start_tv;
    private double exceedTimeCostValue = 0.00;
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open.
     */
    private CustomDialog confirmDialog = null;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        presenter = new UnloadingSharePresenter(this);
        presenter.attachView(this);

        titleNameTv = (TextView) findViewById(R.id.title_name);
        destAddrTv = (TextView) findViewById(R.id.destAddr);
        startAddrTv = (TextView) findViewById(R.id.startAddr);

        parentLayout = (LinearLayout) findViewById(R.id.parent_ll);
        shareCompleteBtn = (Button) findViewById(R.id.share_and_complete_btn);
        titleNameTv.setText("卸货中");

        orderNo = this.getIntent().getStringExtra("order_no");
        bizOrderAddrId = this.getIntent().getIntExtra("biz_order_addr_id", 0);

        stop_and_start_tv.setOnClickListener(this);


        // One Timer serves every startTimer call; each call schedules a fresh task on it.
        timer = new Timer();
    }

    @Override
    public void onSaved(AppBean result) {
        if (result.isSuccess()) {
            Log.e("UnloadingActivity", "经纬度提交成功!");
        }
    }

    @Override
    public void onMessage(String message) {
        // The toggle reply flips timingState only when the server reports success; on failure the
        // icon and timer stay as they were.
        AppBean result = JSON.parseObject(message, new TypeReference<AppBean>() {
        });
        if (result.isSuccess()) {
            if (timingState == 1) {
                stopTimer();
                stop_and_start_tv.setBackgroundResource(R.mipmap.continue_timing);
                timingState = 2;
            } else {
                startTimer();
                stop_and_start_tv.setBackgroundResource(R.mipmap.stop_timing);
                timingState = 1;
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onTimeUpdated(AppBean<OrderTimeEntity> result) {
        if (result != null) {
            if (result.isSuccess()) {
                orderTime = result.getContent();
                // Free wait time is given in milliseconds, so 90000 becomes 90 seconds that the
                // timer counts down.
                if (orderTime.getFeeWaitTime() > 0) {
                    waitSeconds = (int) (orderTime.getFeeWaitTime() / 1000);
                } else {
                    if (orderTime.getCostTotalWait() > 0) {

                        waitSeconds = (int) (orderTime.getCostTotalWait() / 1000);

                        if(orderTime.getExceedTimeCost() == null){
                            exceedTimeCostValue = 0.00;
                        }else{
                            exceedTimeCostValue = Double.valueOf(orderTime.getExceedTimeCost());
                            // waitSeconds / 60 is integer division and drops the partial minute,
                            // so 1250 seconds counts as 20 minutes before the exceedTime and
                            // per-unit cost factors apply.
                            exceedCost = waitSeconds / 60 / orderTime.getExceedTime() * exceedTimeCostValue;
                            if(exceedCost > 0){
                                will_cost_tv.setText("预计超时计费：" + exceedCost + "元");
                            }
                        }

                    } else if (orderTime.getStartLoadTime() > 0) {  // 已过时间 = 当前时间 - 开始装卸时间
                        // Without an accumulated total, elapsed time is measured from the start of
                        // loading, e.g. a start 120000 ms ago gives 120.
                        waitSeconds = (int) ((System.currentTimeMillis() - orderTime.getStartLoadTime()) / 1000);
                    } else {
                        waitSeconds = 0;
                    }

                    time_type.setText("超时等待时间");
                }

                // A paused order shows a fixed value and starts no timer; otherwise ticking begins
                // at once.
                if (orderTime.isPause()) {
                    time_text.setText(formatTime(waitSeconds));
                    timingState = 2;
                    stop_and_start_tv.setBackgroundResource(R.mipmap.continue_timing);
                } else {
                    timingState = 1;
                    stop_and_start_tv.setBackgroundResource(R.mipmap.stop_timing);
                    startTimer();
                }
            }
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime(int sec) {
        // Example: 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown as
        // "01:02:05".
        int hour = sec / 3600;
        int minute = sec % 3600 / 60;
        int second = sec % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public void onDetailUpdated(AppBean<OrderDetail> result) {
        if (result != null) {
            if (result.isSuccess()) {
                showOrderDetail(result.getContent());
            } else {
                showToast(result.getMessage());
            }
        }
    }

    private void showOrderDetail(OrderDetail orderDetail) {
        // The complete button is coloured by business module: 1 red, 2 yellow, and any other id
        // blue.
        switch (orderDetail.getBizModuleId()){
            case 1:
                shareCompleteBtn.setBackgroundResource(R.drawable.red_btn_shape);
                break;
            case 2:
                shareCompleteBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
                break;
            default:
                shareCompleteBtn.setBackgroundResource(R.drawable.blue_btn_shape);
                break;
        }
        billType = orderDetail.getNeedBillType();
        prePay = orderDetail.getPrePay();
        orderAddrVos = orderDetail.getOrderAddrVos();
        bizOrderAddrId = orderDetail.getCurUnloadBizOrderAddrId();
        collectionPayItem = orderDetail.getCollectionPayItem();

        // The last address is the destination and index 0 is skipped. With four addresses, index 3
        // fills destAddrTv and rows are added for indices 1 and 2.
        if (orderAddrVos != null && orderAddrVos.size() > 0) {
            OrderAddrVo orderAddr = orderAddrVos.get(orderAddrVos.size() - 1);
            destAddrTv.setText(orderAddr.getOrderAddrName());
            for (int i = 1; i < orderAddrVos.size() - 1; i++) {
                addAddressView(orderAddrVos.get(i));
            }
        }
        startAddrTv.setText(orderDetail.getFromAddr());

    }

    private void addAddressView(OrderAddrVo orderAddr) {
        // Each stop gets its own inflated row appended to parentLayout; rows are never removed, so
        // a second details reply would add them again.
        View view = LayoutInflater.from(this).inflate(R.layout.item_addview_layout, null);
        TextView addressTv = (TextView) view.findViewById(R.id.address);
        addressTv.setText(orderAddr.getOrderAddrName());
        parentLayout.addView(view);
    }

    @Override
    public void onCompleted(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                Intent intent;
                // Bill types 1 and 3 go to the receipt screen together with the prepay flag; any
                // other type goes to the extra-charge screen with only the order number.
                if (billType == 1 || billType == 3) {
                    intent = new Intent(this, ReceiptShareActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("PrePay", prePay);
                } else {
                    intent = new Intent(this, CollectExtraShareActivity.class);
                    intent.putExtra("order_no", orderNo);
                }
                startActivity(intent);
                this.finish();
                // The event is posted after finish, so listeners elsewhere learn that unloading
                // completed.
                EventBus.getDefault().post(new EventMessage(176));
            } else {
                showToast(result.getMessage());
            }
        }
    }

    @Override
    public void initListener() {
        orderNo = this.getIntent().getStringExtra("order_no");
        // Requests wait-time data first, using the bizOrderAddrId held at this point, then order
        // details.
        submitArrival(orderNo);
        presenter.loadOrderDetail(orderNo);

    }

    private void submitArrival(String orderNo) {
        presenter.loadOrderTimeLimit(orderNo, bizOrderAddrId);
    }

    @Override
    public void initOther() {
        super.initOther();
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.share_and_complete_btn).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_unloading;
    }

    Timer timer;
    TimerTask timerTask;

    public void startTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While free time remains it counts down. The post-decrement shows the
                        // value before it is reduced, so 3 shows "00:00:03" and leaves 2.
                        if (orderTime.getFeeWaitTime() > 0) {
                            time_text.setText(formatTime(waitSeconds--));
                            // Once the countdown reaches zero, clearing feeWaitTime makes the next
                            // tick take the count-up branch, starting from 0.
                            if(waitSeconds == 0){
                                orderTime.setFeeWaitTime(0);
                                time_type.setText("超时等待时间");
                            }
                        } else {
                            // Counting up shows the value before the increment, then re-estimates
                            // the overtime charge using the same whole-minute formula as
                            // onTimeUpdated.
                            time_text.setText(formatTime(waitSeconds++));
                            if(orderTime.getExceedTimeCost() == null){
                                exceedTimeCostValue = 0.00;
                            }else{
                                exceedTimeCostValue = Double.valueOf(orderTime.getExceedTimeCost());
                                exceedCost = waitSeconds / 60 / orderTime.getExceedTime() * exceedTimeCostValue;
                                if(exceedCost > 0){
                                    will_cost_tv.setText("预计超时计费：" + exceedCost + "元");
                                }
                            }
                        }
                    }
                });
            }
        };

        // First tick runs immediately, then once per second.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.share_and_complete_btn:
                completeUnloading();
                break;
            case R.id.stop_and_start_tv:
                // Sends the current timing state; the local toggle happens only in onMessage after
                // the server replies.
                presenter.loadOrderCode(orderNo, timingState);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(confirmDialog != null){
            confirmDialog.dismiss();
        }

        // The task is stopped only once startTimer has run; the Timer itself is always cancelled.
        if (timerTask != null) {
            stopTimer();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void completeUnloading() {
        // The saved preference for this order is removed before any confirmation, even if the
        // driver then declines the dialog.
        SharedPrefUtil.remove(context, "OrderNo" + orderNo);
        // With a collection amount, only the positive button submits; the negative button leaves
        // the order unloading.
        if (StringUtils.isNotEmpty(collectionPayItem)) {
            String tipTxt = "您有一笔" + collectionPayItem + "元的代收货款需要收取！";
            confirmDialog = CustomDialog.builder(this)
                    .setMessage(tipTxt).setNegativeText("未收取").setPositiveText("已收取")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View view) {
                            submitUnloadFinish();
                        }
                    }).build();
        } else {
            submitUnloadFinish();
        }
    }

    /**
     * 提交卸货完成
     */
    private void submitUnloadFinish() {
        // Submits a fixed flow code with the session's current coordinates and the address id held
        // now.
        presenter.updateOrderFlow(orderNo, "701", UserSession.getLng(), UserSession.getLat(), bizOrderAddrId);
    }

    @Override
    public void onEvent(EventMessage message) {
        int what = message.getId();
        // Coordinates are stored from every event, but only id 1 while the screen is resumed
        // triggers an upload.
        latitude = message.getLat();
        longitude = message.getLng();
        if (what == 1 && resumed) {
            presenter.updateLocation(UserSession.getDriverId(), longitude, latitude);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    /**
     * Does nothing before startTimer has run. TimerTask.cancel returns false when the task was
     * already cancelled or never scheduled. Only then is the Timer itself cancelled.
     */
    public void stopTimer() {
        if (timerTask != null && !timerTask.cancel()) {
            timerTask.cancel();
            timer.cancel();
        }
    }

}
