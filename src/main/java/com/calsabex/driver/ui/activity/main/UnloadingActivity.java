/*
 * Screen shown while a driver unloads an order: it draws the route, runs a wait timer with an
 * estimated overtime fee, and submits the unloading status. initListener asks the presenter for
 * the order's timing data and its detail, and the answers arrive in onTimeLoaded and
 * onDetailLoaded, which fill the fields that the button handlers read later. The timer runs on a
 * java.util.Timer whose task posts each tick to the UI thread. The pause button goes through the
 * presenter first, and onMessage flips timingState only after the reply. Successful results in
 * onSubmitted or onCancelled open the next screen and finish this one.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.calsabex.driver.ui.activity.main.contract.UnloadingView;
import com.calsabex.driver.ui.activity.main.presenter.UnloadingPresenter;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomDialog;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class UnloadingActivity extends BaseActivity<UnloadingPresenter> implements UnloadingView, View.OnClickListener {


    TextView stop_and_start_tv;
    TextView time_text;
    private String orderNo = "";
    TextView startAddrText;
    TextView destAddrText;
    ImageView destDotImg;
    TextView titleName;
    private Boolean curIsFinalDestination = false;//当前订单是否已完全卸货
    private int needBillType;
    private int prePay = 1;

    /**
     * Id of the stop being unloaded. It is seeded from the bizOrderAddrId extra in initData and
     * then replaced by the order detail. It is compared with each address id to highlight that
     * stop, and it is sent with every status change.
     */
    private int curUnloadAddrId = 0;

    private double lat;
    private double lng;

    private String collectionPayItem = "";

    /**
     * True only between onResume and onPause; onEvent uploads the location only while it is set.
     */
    private boolean resumed = false;

    TextView will_cost_tv;

    /**
     * Seconds shown by the timer: it counts down while free wait time remains, and otherwise
     * counts up as overtime.
     */
    private int waitSeconds = 0;

    /**
     * Estimated overtime fee, recomputed on each count-up tick and shown only when positive.
     */
    double exceedCost = 0;

    private List<OrderAddrVo> orderAddrs;

    private int timingState = 1;//停止计时状态  1计时中  2计时停止

    private double exceedTimeCost = 0;

    /**
     * Picks the button colour and, in onSubmitted, which detail screen opens next; the value 2
     * selects the share variant.
     */
    private int bizModuleId = 1;

    Button shareAndCompleteBtn;

    private CustomDialog dialog = null;


    TextView time_type;

    LinearLayout parentLayout;

    /**
     * Created in initData and cancelled in onDestroy; startTimer schedules each new task on it.
     */
    Timer timer;

    /**
     * Timing data set by onTimeLoaded. The tick task reads it and clears its free wait time, so
     * startTimer must only run after it is set.
     */
    OrderTimeEntity orderTime;

    /**
     * Inflates a row for one intermediate stop and appends it to parentLayout. The row is drawn
     * red with the selected dot when it is the stop being unloaded.
     */
    private void addAddressView(OrderAddrVo orderAddrBean) {
        View addview = LayoutInflater.from(this).inflate(R.layout.item_addview_layout, null);
        TextView address = (TextView) addview.findViewById(R.id.address);
        ImageView middle_image = (ImageView) addview.findViewById(R.id.middleDot);
        if (orderAddrBean.getId() == curUnloadAddrId) {
            address.setTextColor(ContextCompat.getColor(this, R.color.default_red));
            middle_image.setImageResource(R.mipmap.icn_yd_xz);
        } else {
            address.setTextColor(ContextCompat.getColor(this, R.color.default_darkgray));
            middle_image.setImageResource(R.mipmap.icn_yd_wxz);
        }
        address.setText(orderAddrBean.getOrderAddrName());
        parentLayout.addView(addview);
    }


    /**
     * Copies the order detail into the fields that completeUnload, onSubmitted and onCancelled
     * read, then draws the route. The start comes from getFromAddr, the last list entry is the
     * destination, and the entries in between become extra rows.
     */
    private void showOrderDetail(OrderDetail detail) {
        bizModuleId = detail.getBizModuleId();
        if (bizModuleId == 1) {
            shareAndCompleteBtn.setBackgroundResource(R.drawable.red_btn_shape);
        } else if (bizModuleId == 2) {
            shareAndCompleteBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        } else {
            shareAndCompleteBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        needBillType = detail.getNeedBillType();
        prePay = detail.getPrePay();
        bizModuleId = detail.getBizModuleId();
        orderAddrs = detail.getOrderAddrVos();
        curIsFinalDestination = detail.isCurIsFinalDestination();//当前订单是否已完全卸货
        curUnloadAddrId = detail.getCurUnloadBizOrderAddrId();//当前待卸货的收货地址
        collectionPayItem = detail.getCollectionPayItem();
        if (orderAddrs != null && orderAddrs.size() > 0) {
            OrderAddrVo lastBean = orderAddrs.get(orderAddrs.size() - 1);
            if (lastBean.getId() == curUnloadAddrId) {
                destAddrText.setTextColor(ContextCompat.getColor(this, R.color.default_red));
                destDotImg.setImageResource(R.mipmap.icn_yd_xz);
            } else {
                destAddrText.setTextColor(ContextCompat.getColor(this, R.color.default_darkgray));
                destDotImg.setImageResource(R.mipmap.icn_yd_wxz);
            }
            destAddrText.setText(lastBean.getOrderAddrName());

            // Skips index 0 and the last index. With 4 addresses only indices 1 and 2 become rows;
            // with 2 or fewer, no row is added.
            for (int i = 1; i < orderAddrs.size() - 1; i++) {
                OrderAddrVo addressBean = orderAddrs.get(i);
                addAddressView(addressBean);
            }
        }
        startAddrText.setText(detail.getFromAddr());

    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 01:02:05, and hours are not
     * wrapped at 24.
     */
    private String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
    }

    private void loadOrderDetail(String orderNo) {
        presenter.loadOrderTimeDetail(orderNo);
    }


    /**
     * 提交卸货中订单
     */
    private void confirmUnload() {
        presenter.changeOrderStatusWithCode(orderNo, 71, UserSession.getTelephone(),
                UserSession.getLatitude(), UserSession.getLongitude(), curUnloadAddrId);
    }

    /* 确认收货 */
    private void completeUnload() {
        // The per-order preference entry is removed before any submit, even when the dialog below
        // is never confirmed.
        SharedPrefUtil.remove(context, "OrderNo" + orderNo);
        //判断是否已完全卸货
        if (curIsFinalDestination) {
            if (StringUtils.isNotEmpty(collectionPayItem)) {
                String mc = "您有一笔" + collectionPayItem + "元的代收货款需要收取！";
                // confirmUnload is wired only to the positive button.
                dialog = CustomDialog.builder(this)
                        .setMessage(mc)
                        .setNegativeText("未收取")
                        .setPositiveText("已收取")
                        .setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View view) {
                                confirmUnload();
                            }
                        })
                        .build();
            } else {
                confirmUnload();
            }
        } else {
            presenter.changeOrderStatusWithCode(orderNo, 70, UserSession.getTelephone(),
                    UserSession.getLatitude(), UserSession.getLongitude(), curUnloadAddrId);
        }
    }

    /* 修改或保存订单状态成功的回调后处理 */
    @Override
    public void onSubmitted(AppBean appBean) {

        // A null result is ignored. On success, the detail screen matching bizModuleId opens,
        // event 176 is posted and this screen closes; on failure, the server message is shown.
        if (appBean == null)
            return;
        if (appBean.isSuccess()) {
            Intent intent;
            if (bizModuleId == 2) {
                intent = new Intent(this, OrderDetailShareActivity.class);
                intent.putExtra("order_no", orderNo);
                // Finishes the detail screen already held in the static instance, so the newly
                // started one takes its place.
                if (OrderDetailShareActivity.instance != null) {
                    OrderDetailShareActivity.instance.finish();
                    OrderDetailShareActivity.instance = null;
                }
            } else {
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_no", orderNo);
                if (OrderDetailActivity.instance != null) {
                    OrderDetailActivity.instance.finish();
                    OrderDetailActivity.instance = null;
                }
            }
            startActivity(intent);
            EventBus.getDefault().post(new EventMessage(176));
            finish();
        } else {
            showToast(appBean.getMessage());
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is used by initListener and the click handlers, so it must exist before
        // they run.
        presenter = new UnloadingPresenter(this);
        presenter.attachView(this);
        shareAndCompleteBtn = findViewById(R.id.share_and_complete_btn);
        titleName = findViewById(R.id.title_name);
        startAddrText = findViewById(R.id.startAddr);
        destAddrText = findViewById(R.id.destAddr);
        destDotImg = findViewById(R.id.dest_dot_img);
        parentLayout = findViewById(R.id.parent_ll);
        titleName.setText("卸货中");
        orderNo = getIntent().getStringExtra("order_no");
        curUnloadAddrId = getIntent().getIntExtra("bizOrderAddrId", 0);
        // stop_and_start_tv is not looked up here; it must already be set by
        // UnloadingActivity_ViewBinding, or this call throws.
        stop_and_start_tv.setOnClickListener(this);
        timer = new Timer();
    }

    /**
     * Reply to the pause/resume request sent from onClick. On success, the timer stops or restarts
     * according to timingState, and the button image and state swap; on failure, the state stays
     * as it was.
     */
    @Override
    public void onMessage(String msg) {
        //调用暂停计时还是开始计时的接口
        AppBean appBean = JSON.parseObject(msg, new TypeReference<AppBean>() {
        });
        if (appBean.isSuccess()) {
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
            //提交失败
            showToast(appBean.getMessage());
        }
    }

    @Override
    public void onSaved(AppBean appBean) {
        if (appBean.isSuccess()) {
            Log.e("UnloadingActivity", "经纬度提交成功!");
        }
    }


    /**
     * Decides what the timer shows. If free wait time remains, waitSeconds counts it down;
     * otherwise it counts overtime, starting from the stored total or from the loading start time.
     * A paused order only shows the value, while any other order starts the ticking task.
     */
    @Override
    public void onTimeLoaded(AppBean<OrderTimeEntity> appBean) {
        if (appBean == null || !appBean.isSuccess()) {
            return;
        }
        orderTime = appBean.getContent();
        if (orderTime.getFeeWaitTime() > 0) {
            // Times arrive in milliseconds: a free wait of 90000 ms becomes 90 s, shown as
            // 00:01:30.
            waitSeconds = (int) (orderTime.getFeeWaitTime() / 1000);
        } else {

            if (orderTime.getCostTotalWait() > 0) {
                waitSeconds = (int) (orderTime.getCostTotalWait() / 1000);
                if (orderTime.getExceedTimeCost() == null) {
                    exceedTimeCost = 0;
                } else {
                    exceedTimeCost = Double.valueOf(orderTime.getExceedTimeCost());
                    exceedCost = waitSeconds / 60 / orderTime.getExceedTime() * exceedTimeCost;
                    if (exceedCost > 0) {
                        will_cost_tv.setText("预计超时计费：" + exceedCost + "元");
                    }
                }
            } else {
                // Without a stored total, overtime is the time since loading started, or 0 when no
                // start time is set.
                waitSeconds = orderTime.getStartLoadTime() > 0 ? (int) ((System.currentTimeMillis() - orderTime.getStartLoadTime()) / 1000) : 0;
            }
            time_type.setText("超时等待时间");
        }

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

    /*
     * 修改或保存订单状态成功的回调后处理
     */
    @Override
    public void onCancelled(AppBean appBean) {

        if (appBean == null)
            return;
        if (appBean.isSuccess()) {
            Intent intent;
            if (prePay == 1 || prePay == 2) {
                if (needBillType == 1 || needBillType == 3) {
                    intent = new Intent(this, ReceiptActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    intent.putExtra("PrePay", prePay);
                } else {
                    intent = new Intent(this, CollectExtraActivity.class);
                    intent.putExtra("order_no", orderNo);
                }
                startActivity(intent);
                finish();
            } else if (prePay == 0 || prePay == 3) {
                if (needBillType == 1 || needBillType == 3) {
                    intent = new Intent(this, ReceiptActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    intent.putExtra("PrePay", prePay);
                } else {
                    intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("order_no", orderNo);
                }
                startActivity(intent);
                finish();
            }
            EventBus.getDefault().post(new EventMessage(176));
        } else {
            showToast(appBean.getMessage());
        }
    }


    /**
     * Re-reads the order number from the intent and requests both the timing data and the order
     * detail; each answer comes back in its own callback.
     */
    @Override
    public void initListener() {
        orderNo = getIntent().getStringExtra("order_no");
        loadOrderDetail(orderNo);
        presenter.loadOrderDetail(orderNo);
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

    TimerTask task;

    /**
     * Schedules a new task that fires at once and then every 1000 ms. Each run hops to the UI
     * thread because the TextViews may only be changed there.
     */
    public void startTimer() {

        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * UI thread
                         */
                        if (orderTime.getFeeWaitTime() > 0) {
                            // Post-decrement shows the current value first. After the tick that
                            // shows 00:00:01, waitSeconds is 0, the free wait is cleared, and
                            // later ticks count up.
                            time_text.setText(formatTime(waitSeconds--));
                            if (waitSeconds == 0) {
                                //倒计时结束
                                orderTime.setFeeWaitTime(0);
                                time_type.setText("超时等待时间");
                            }
                        } else {
                            // Post-increment shows the old value, while the fee estimate below
                            // uses the new one.
                            time_text.setText(formatTime(waitSeconds++));
                            //正计时
                            if (orderTime.getExceedTimeCost() == null) {
                                exceedTimeCost = 0;
                            } else {
                                exceedTimeCost = Double.valueOf(orderTime.getExceedTimeCost());
                                // Waited minutes divided by getExceedTime, times the fee parsed
                                // from getExceedTimeCost.
                                exceedCost = waitSeconds / 60 / orderTime.getExceedTime() * exceedTimeCost;
                                if (exceedCost > 0) {
                                    will_cost_tv.setText("预计超时计费：" + exceedCost + "元");
                                }
                            }

                        }
                    }
                });

            }
        };
        timer.schedule(task, 0, 1000);

    }

    /**
     * The stop/start case does not touch the timer itself; it sends timingState to the presenter
     * and leaves the switch to onMessage.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.share_and_complete_btn:
                completeUnload();
                break;
            case R.id.stop_and_start_tv:
                //有两个状态
                presenter.loadOrderCode(orderNo, timingState);
                break;

        }
    }

    /**
     * Dismisses the dialog and cancels the task and the Timer so its thread stops scheduling ticks
     * once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stores the coordinates of every event, but uploads them only for event id 1 while the screen
     * is resumed; the presenter takes longitude before latitude.
     */
    @Override
    public void onEvent(com.calsabex.core.entity.EventMessage messageEvent) {
        int eventCode = messageEvent.getId();
        lat = messageEvent.getLat();
        lng = messageEvent.getLng();
        if (eventCode == 1 && resumed) {
            presenter.updateLocation(UserSession.getTelephone(), lng, lat);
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
     * Does nothing when startTimer has not run yet, because task is null. The Timer itself is
     * cancelled only when task.cancel() returns false.
     */
    public void stopTimer() {
        if (task != null && !task.cancel()) {
            task.cancel();
            timer.cancel();
        }
    }

    /**
     * A null result is ignored. On success, showOrderDetail fills the route and order fields; on
     * failure, the server message is shown.
     */
    @Override
    public void onDetailLoaded(AppBean<OrderDetail> appBean) {
        if (appBean == null) return;
        if (appBean.isSuccess()) {
            showOrderDetail(appBean.getContent());
        } else {
            showToast(appBean.getMessage());
        }
    }
}
