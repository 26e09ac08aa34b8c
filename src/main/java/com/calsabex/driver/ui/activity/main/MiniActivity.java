/*
 * Popup that announces a new pool order. It plays a sound at once and keeps its window invisible
 * until the order detail arrives. initListener requests the detail for the order number in the
 * intent. onDetailLoaded fills the views through showOrderDetail and posts message 11 to
 * timerHandler, which starts OrderCountDownTimer and makes the window visible. When the countdown
 * ends, or a button is pressed, the popup finishes; finish, onResume and onStop each write the
 * current time under mini_activity_close_time.
 */
package com.calsabex.driver.ui.activity.main;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.sound.PlaySoundTask;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.presenter.PoolOrderDetailPresenter;
import com.calsabex.driver.ui.activity.main.contract.OrderSummaryView;
import com.calsabex.driver.util.SharedPrefUtil;

import java.util.List;

public class MiniActivity extends BaseActivity<PoolOrderDetailPresenter>
        implements OrderSummaryView,View.OnClickListener {

    TextView timeText;
    TextView preFeeText;
    TextView startAddrText;
    TextView destAddrText;
    TextView extraDemandText;
    TextView remarkText;
    TextView countDownText;
    ImageView orderTypeImg;
    ImageView bizTypeImg;
    TextView carTypeText;
    TextView goodNameText;
    TextView weightText;
    TextView volumeText;
    TextView countText;
    LinearLayout goodsMsgLayout;
    LinearLayout carTypeLayout;
    TextView rewardFeeText;
    /**
     * Set from the loaded order. Values 1, 2 and 3 choose the icon and the button background.
     */
    int bizModuleId = 1;
    OrderCountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. It comes from the GrapOrderTime extra in seconds, which
     * defaults to 20, giving 20000.
     */
    int grabTimeMillis;
    Button robButton;

    /**
     * Filled by showOrderDetail and sent to RobOrderActivity. It stays empty until the detail
     * loads, while robButton is still invisible.
     */
    String orderNo = "";
    /**
     * Chooses the help sound over the normal new-order sounds.
     */
    boolean helpOrder = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new PoolOrderDetailPresenter(this);
        presenter.attachView(this);
        MediaPlayer mp = MediaPlayer.create(this,R.raw.audio);
        // The player releases itself when playback completes, because no field keeps a reference
        // to it.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
        helpOrder = getIntent().getBooleanExtra("help_order", false);
        robButton = findViewById(R.id.rob_btn);
        timeText = findViewById(R.id.time_text);
        preFeeText = findViewById(R.id.preFee);
        startAddrText =  findViewById(R.id.startAddr);
        destAddrText = findViewById(R.id.destAddr);
        extraDemandText =  findViewById(R.id.extraDemand);
        remarkText = findViewById(R.id.remark);
        countDownText =  findViewById(R.id.countDown);
        orderTypeImg =  findViewById(R.id.orderTypeImg);
        bizTypeImg =  findViewById(R.id.biz_type);
        carTypeText =  findViewById(R.id.car_type);
        goodNameText =  findViewById(R.id.goodName);
        weightText = findViewById(R.id.weight);
        volumeText = findViewById(R.id.volume);
        countText =  findViewById(R.id.count);
        goodsMsgLayout = findViewById(R.id.goodsMsgLL);
        carTypeLayout = findViewById(R.id.car_type_ll);
        rewardFeeText =  findViewById(R.id.rewardFee);
        timeText = (TextView) findViewById(R.id.time_text);
        timeText = (TextView) findViewById(R.id.time_text);
        // Both the button and the window stay hidden until a successful detail load.
        robButton.setVisibility(View.INVISIBLE);
        setVisible(false);
    }


    @Override
    public void finish() {
        super.finish();
        // The timer is cancelled so that its onFinish can't call finish again.
        if(countDownTimer!=null)
            countDownTimer.cancel();

        SharedPrefUtil.putValue(AppContextHolder.getContext(), "mini_activity_close_time", String.valueOf(System.currentTimeMillis()));

    }

    @Override
    public void initListener() {
        super.initListener();
        grabTimeMillis = getIntent().getIntExtra("GrapOrderTime", 20) * 1000;
        // This local shadows the field; only showOrderDetail fills the field used by the grab
        // button.
        String orderNo = getIntent().getStringExtra("order_no");
        presenter.requestOrderDetail(orderNo, 1, UserSession.getLongitude(), UserSession.getLatitude());
    }

    @Override
    public void onDetailLoaded(AppBean<OrderDetail> orderDetailAppBean) {
        // A null reply is ignored. The window then stays invisible, and no timer is started to
        // close it.
        if (orderDetailAppBean == null) {
            return;
        }
        if (orderDetailAppBean.isSuccess()) {
            showOrderDetail(orderDetailAppBean.getContent());
            // The countdown starts only after the views are filled, so the popup appears already
            // showing the order.
            timerHandler.sendEmptyMessage(11);
        } else {
            showToast(orderDetailAppBean.getMessage());
        }


    }

    @Override
    public void initOther() {
        findViewById(R.id.rob_btn).setOnClickListener(this);
        findViewById(R.id.close_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_mini;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rob_btn:
                // Fast repeat clicks are dropped before a second grab page can be opened.
                if (BaseActivity.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("order_no", orderNo);
                openActivity(RobOrderActivity.class, bundle);
                // falls through: the popup closes after opening the grab page
            case R.id.close_img:
               finish();
                break;
        }
    }

    private void showOrderDetail(OrderDetail orderDetail) {
        if (orderDetail == null) {
            return;
        }
        orderNo = orderDetail.getOrderNo();
        robButton.setVisibility(View.VISIBLE);
        List<OrderAddrVo> orderAddrVos = orderDetail.getOrderAddrVos();
        if (orderAddrVos != null && orderAddrVos.size() > 0) {
            // The last address in the list is shown as the destination, followed by the full-trip
            // mileage in red HTML.
            String orderAddrName = orderAddrVos.get(orderAddrVos.size() - 1).getOrderAddrName();
            String addrText = orderAddrName + "<font color=\"#F05B48\">(订单全程" + orderDetail.getExpectedMileage() + "公里)</font>";
            destAddrText.setText(Html.fromHtml(addrText));
        }
        String remark = orderDetail.getMessage();
        remarkText.setText(remark);

        // The help sound wins. Otherwise a non-empty remark plays the remark sound, and an empty
        // one plays the plain new-order sound.
        if (helpOrder) {
            new PlaySoundTask(this,R.raw.seek_help).execute();
        } else {
            if (StringUtils.isNotEmpty(remark)) {
                new PlaySoundTask(this,R.raw.new_order_remark).execute();
            } else {
                new PlaySoundTask(this,R.raw.new_order).execute();
            }
        }
        carTypeText.setText(orderDetail.getSpecialCarTypeName());
        timeText.setText(orderDetail.getScheduleTime());
        preFeeText.setText("￥" + orderDetail.getSubtractTotalAmount());
        String addrText = orderDetail.getFromAddr() + "<font color=\"#F05B48\">(距您当前位置" + orderDetail.getFromAddrDistance() + "公里)</font>";
        startAddrText.setText(Html.fromHtml(addrText));
        // A reward of 0 leaves rewardFeeText with its layout text.
        if (orderDetail.getRewardFee() != 0) {
            rewardFeeText.setText("+ ￥" + orderDetail.getRewardFee());
        }
        // Module 1 shows the car-type row. Any other module shows the goods row with name, weight,
        // volume and count.
        if (orderDetail.getBizModuleId() == 1) {
            goodsMsgLayout.setVisibility(View.GONE);
            carTypeLayout.setVisibility(View.VISIBLE);
        } else {
            carTypeLayout.setVisibility(View.GONE);
            goodsMsgLayout.setVisibility(View.VISIBLE);
            goodNameText.setText(orderDetail.getItemInfoNames());
            weightText.setText(orderDetail.getWeight() + "kg");
            volumeText.setText(orderDetail.getVolume() + "方");
            countText.setText(orderDetail.getItemNumber() + "");
        }
        extraDemandText.setText(orderDetail.getAdditionalDemandNames());
        if (orderDetail.getOrderType() == 1) {
            orderTypeImg.setImageResource(R.mipmap.icon_real_time);
        } else {
            orderTypeImg.setImageResource(R.mipmap.icon_appointment);
        }
        bizModuleId = orderDetail.getBizModuleId();
        // A bizModuleId other than 1, 2 or 3 keeps the layout's default icon and button
        // background.
        if (bizModuleId == 1) {
            bizTypeImg.setImageResource(R.mipmap.icon_car_pop_up_page);
            robButton.setBackgroundResource(R.drawable.rob_btn_special);
        } else if (bizModuleId == 2) {
            bizTypeImg.setImageResource(R.mipmap.icon_carpooling);
            robButton.setBackgroundResource(R.drawable.rob_btn_pooling);
        } else if (bizModuleId == 3) {
            bizTypeImg.setImageResource(R.mipmap.icon_quickly_send);
            robButton.setBackgroundResource(R.drawable.rob_btn_express);
        }
    }

    /**
     * Bound to the main looper, so the timer is created and the window shown on the UI thread.
     * Only message 11 is acted on.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg != null) {
                    if (11 == msg.what) {
                        // Ticks every 1000 ms for grabTimeMillis.
                        countDownTimer = new OrderCountDownTimer(grabTimeMillis, 1000);

                        countDownTimer.start();
                        setVisible(true);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    /**
     * Inner class, so it can reach the activity's views and finish().
     */
    class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Closes the popup when the time runs out, just as the close button does.
            finish();
            countDownText.setText("");
            countDownText.setClickable(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countDownText.setClickable(true);
            // Rounds up, so the label never shows 0 while ticking. For example, 19400 ms left
            // gives 19 + 1 = 20, shown as "20s关闭".
            millisUntilFinished = millisUntilFinished / 1000 + 1;
            countDownText.setText(millisUntilFinished + "s关闭");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped here without a cancel; finish has already cancelled it.
        countDownTimer=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The close time is also rewritten on resume and stop, so the stored time follows the
        // popup's latest visible state.
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "mini_activity_close_time", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "mini_activity_close_time", String.valueOf(System.currentTimeMillis()));
    }
}
