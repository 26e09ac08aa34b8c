/*
 * Shows one offered order to the driver and lets them grab it by sliding a control before a
 * countdown ends. initData creates the presenter, and initListener then asks it to load the order
 * named by the "order_no" extra. The answer arrives in onOrderDetailReceived, which calls
 * showOrderDetail to fill the views, style the slider by business module and start the countdown.
 * A completed slide sends presenter.grabOrder, and onRequestDone then opens the matching detail
 * screen on success or a failure dialog otherwise. The bizModuleId that showOrderDetail stores
 * decides which detail screen onRequestDone opens.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.amap.api.services.core.LatLonPoint;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.sound.PlaySoundTask;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderGrabView;
import com.calsabex.driver.ui.activity.main.presenter.OrderGrabPresenter;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.widget.SlideUnlockView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class RobOrderActivity extends BaseActivity<OrderGrabPresenter> implements OrderGrabView {

    TextView titleName;
    TextView good_name;
    TextView weight;
    TextView volume;
    TextView count;
    TextView extraDemand;
    TextView startAddr;
    TextView destAddr;
    TextView orderNoText;
    TextView bizModuleName;
    TextView remark;
    TextView income;
    TextView createTime;
    TextView startAddrDetail;
    TextView destAddrDetail;
    TextView car_name;
    LinearLayout contentParentLL;
    SlideUnlockView slideUnlockView;
    LinearLayout goodsMsgLL;
    LinearLayout extra_demand_ll;
    LinearLayout remarkLL;
    TextView rightText;
    LinearLayout next_ll;
    LinearLayout car_type_ll;
    LinearLayout rewardFeeLL;
    TextView preIncome;
    ImageView leftImage;
    TextView rewardFee;
    TextView countText;
    LinearLayout count_down_ll;
    /**
     * Each detail load appends the start coordinate here, and nothing in this class clears the
     * list.
     */
    private List<LatLonPoint> latLonPoints = new ArrayList<>();
    /**
     * Replaced on every detail load and cancelled in onDestroy, so at most one timer writes to
     * countText.
     */
    private OrderCountDownTimer countDownTimer;//设置倒计时

    private String orderNo; //订单号
    /**
     * Created in initData, so showOrderDetail must not run before initData or its addAll would hit
     * null.
     */
    private List<String> poolingOrderPicUrls; //拼车订单图片

    /**
     * Stays 1 until details arrive; showOrderDetail overwrites it, and onRequestDone reads it to
     * pick the screen to open.
     */
    private int bizModuleId = 1;// 业务模块id，2为拼车

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before initListener and initOther use it, and attachView routes
        // its results back to onRequestDone and onOrderDetailReceived.
        presenter = new OrderGrabPresenter(this);
        presenter.attachView(this);
        titleName.setText("接单详情");
        poolingOrderPicUrls = new ArrayList<>();

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("举报假单");

        next_ll.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // The launching Intent must carry extras; this order number is reused for the grab request
        // and for the report screen.
        orderNo = getIntent().getExtras().getString("order_no");
        presenter.loadOrderInfo(orderNo);
    }

    @Override
    public void initOther() {
        slideUnlockView.setOnSlideListener(new SlideUnlockView.OnSlideListener() {
            @Override
            public void setSlided(boolean isSlided) {
                // Grabs only on a completed slide, sending the driver id and current coordinates
                // held in UserSession.
                if (isSlided) {
                    presenter.grabOrder(orderNo, UserSession.getDriverId(), UserSession.getLatitude(), UserSession.getLongitude());
                }
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_rob_order;
    }

    @Override
    protected void onDestroy() {
        // Cancels first so no later tick or finish callback touches the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 订单确认接单
     *
     * @param appBean
     */
    @Override
    public void onRequestDone(AppBean appBean) {
        // A null response does nothing at all: no navigation, no dialog and no slider reset.
        if (appBean != null) {
            if (appBean.isSuccess()) {
                new PlaySoundTask(context, R.raw.welcome).execute();
                Intent activity = null;
                // Reads the module from the last loaded detail; if the grab answer comes before
                // any detail, the value is still 1 and the regular detail screen opens.
                if (bizModuleId == 2) {//拼车
                    activity = new Intent(context, OrderDetailShareActivity.class);
                    activity.putExtra("order_no", orderNo);
                    // Finishes any detail screen already held in the static field, so only the
                    // newly started one remains.
                    if (null != OrderDetailShareActivity.instance) {
                        OrderDetailShareActivity.instance.finish();
                        OrderDetailShareActivity.instance = null;
                    }
                } else {
                    activity = new Intent(context, OrderDetailActivity.class);
                    activity.putExtra("order_no", orderNo);
                    if (null != OrderDetailActivity.instance) {
                        OrderDetailActivity.instance.finish();
                        OrderDetailActivity.instance = null;
                    }
                }
                startActivity(activity);
                // Closing this screen keeps Back from returning to an order that has already been
                // grabbed.
                finish();
            } else {//抢单失败
                TDialog.Builder dialogUtil = new TDialog.Builder(getSupportFragmentManager());
                //设置弹窗布局
                dialogUtil.setLayoutRes(R.layout.dialog_rob_failure);
                // The dialog takes 80% of the screen width and can't be dismissed from outside, so
                // the driver must press the button, which also closes this screen.
                dialogUtil.setScreenWidthAspect(context, 0.8f);
                dialogUtil.setCancelableOutside(false);
                dialogUtil.setDimAmount(0.6f);
                dialogUtil.addOnClickListener(new int[]{R.id.btn_selectPositive});
                dialogUtil.setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
                        if (view.getId() == R.id.btn_selectPositive) {
                            finish();
                        }
                    }
                });
                //创建并显示弹窗
                dialogUtil.create().show();
            }
            // Runs after both outcomes so the slider returns to its start position.
            slideUnlockView.reset();
        }
    }

    /**
     * 订单详情：出发点、目的点、货物、附加要求、备注、费用
     *
     * @param orderDetailAppBean
     */
    @Override
    public void onOrderDetailReceived(AppBean<OrderDetail> orderDetailAppBean) {
        if (orderDetailAppBean != null) {
            if (orderDetailAppBean.isSuccess()) {
                OrderDetail orderDetail = orderDetailAppBean.getContent();
                showOrderDetail(orderDetail);
            } else {
                // On a failed load only a toast is shown, and the views keep their layout
                // defaults.
                showToast(orderDetailAppBean.getMessage());
            }
        }
    }

    /**
     * An inner class so its callbacks can reach this activity's countdown views.
     */
    class OrderCountDownTimer extends CountDownTimer {
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            next_ll.setVisibility(View.VISIBLE);
            count_down_ll.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            long time = (millisUntilFinished / 1000) + 1;
            countText.setText(time + "");
        }
    }

    private void showOrderDetail(OrderDetail orderDetail) {
        bizModuleId = orderDetail.getBizModuleId();
        // Resets both panels so a fresh countdown is visible even after an earlier timer's
        // onFinish hid it.
        next_ll.setVisibility(View.GONE);
        count_down_ll.setVisibility(View.VISIBLE);
        // Modules 1, 2 and 3 each get their own panel and slider images; any other value keeps
        // whatever images were there before.
        if (bizModuleId == 1) {
            count_down_ll.setBackgroundResource(R.drawable.rod_special_btn);
            slideUnlockView.setSlideUnlockBackground(R.mipmap.bg_hdqd);
            slideUnlockView.setSlideUnlockBlock(R.mipmap.hdjt_icon);
        } else if (bizModuleId == 2) {
            count_down_ll.setBackgroundResource(R.drawable.rod_pooling_btn);
            slideUnlockView.setSlideUnlockBackground(R.mipmap.pc_hdqd_icn);
            slideUnlockView.setSlideUnlockBlock(R.mipmap.pc_hdjt_icon);
        } else if (bizModuleId == 3) {
            count_down_ll.setBackgroundResource(R.drawable.rod_express_btn);
            slideUnlockView.setSlideUnlockBackground(R.mipmap.ks_hdqd_icn);
            slideUnlockView.setSlideUnlockBlock(R.mipmap.ks_hdjt_icon);
        }

        //开启倒计时
        int orderCountdownTime = orderDetail.getOrderCountdownTime() * 1000;
        // Cancels the old timer so two timers don't race over countText when details are reloaded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new OrderCountDownTimer(orderCountdownTime, 1000);
        countDownTimer.start();
        // Redraws the slider so the images set above take effect.
        slideUnlockView.onReDraw();

        // The car type row appears only for non-2 modules whose car type name isn't empty.
        if (bizModuleId != 2) {//不是拼车
            if (StringUtils.isEmpty(orderDetail.getSpecialCarTypeName())) {
                car_type_ll.setVisibility(View.GONE);
            } else {
                car_type_ll.setVisibility(View.VISIBLE);
            }
        } else {
            car_type_ll.setVisibility(View.GONE);
        }
        String itemInfoNames = orderDetail.getItemInfoNames();
        String goodsName = itemInfoNames;
        int number = orderDetail.getItemNumber();//商品数量
        double weightNum = orderDetail.getWeight();
        double volumeNum = orderDetail.getVolume();
        good_name.setText(goodsName);
        // Each of weight, volume and count is written only when non-zero, so a weight of 12.5
        // shows "12.5kg" and a zero leaves the layout text.
        if (orderDetail.getWeight() != 0) {
            weight.setText(weightNum + "kg");
        }
        if (orderDetail.getVolume() != 0) {
            volume.setText(volumeNum + "方");
        }
        if (orderDetail.getItemNumber() != 0) {
            count.setText(number + "件");
        }
        // The goods section shows if any one of name, count, weight or volume is present.
        if (StringUtils.isNotEmpty(goodsName) || number != 0 || weightNum != 0 || volumeNum != 0) {//有数据
            goodsMsgLL.setVisibility(View.VISIBLE);
        } else {
            goodsMsgLL.setVisibility(View.GONE);
        }

        String additionalDemandNames = orderDetail.getAdditionalDemandNames();
        if (StringUtils.isNotEmpty(additionalDemandNames)) {
            extraDemand.setText(additionalDemandNames);
            extra_demand_ll.setVisibility(View.VISIBLE);
        } else {
            extra_demand_ll.setVisibility(View.GONE);
        }

        String messageStr = orderDetail.getMessage();
        if (StringUtils.isNotEmpty(messageStr)) {
            remark.setText(messageStr);
            remarkLL.setVisibility(View.VISIBLE);
        } else {
            remarkLL.setVisibility(View.GONE);
        }

        car_name.setText(orderDetail.getSpecialCarTypeName());
        orderNoText.setText(orderDetail.getOrderNo());
        createTime.setText(orderDetail.getScheduleTimeDateTimeStr());
        //奖励费
        if (orderDetail.getRewardFee() != 0) {
            // A non-zero reward is shown with a "+￥" prefix; a zero reward hides the whole row.
            rewardFee.setText("+￥" + orderDetail.getRewardFee());
            rewardFeeLL.setVisibility(View.VISIBLE);
        } else {
            rewardFeeLL.setVisibility(View.GONE);
        }
        // The full start text joins the address and its detail with no separator.
        startAddrDetail.setText(orderDetail.getFromAddr() + orderDetail.getFromAddrDetail());
        startAddr.setText(orderDetail.getShortAddr());

        // Only orderType 1 is labelled real-time; every other value is labelled a reservation.
        if (orderDetail.getOrderType() == 1) {//实时单
            bizModuleName.setText(orderDetail.getBizModuleName() + "实时单");
        } else {//预约单
            bizModuleName.setText(orderDetail.getBizModuleName() + "预约单");
        }
        income.setText("￥" + orderDetail.getSubtractTotalAmount());
        preIncome.setText("￥" + orderDetail.getDriverPreIncome());

        LatLonPoint start = new LatLonPoint(Double.valueOf(orderDetail.getFromAddrLat()), Double.valueOf(orderDetail.getFromAddrLng()));
        latLonPoints.add(start);
        List<OrderAddrVo> otherAddrDetails = orderDetail.getOrderAddrVos();
        int otherCount = otherAddrDetails != null ? otherAddrDetails.size() : 0;
        // The last entry in the address list is taken as the destination; an empty or null list
        // leaves the destination views untouched.
        if (otherAddrDetails != null && otherCount > 0) {
            //最后一个为终点
            int lastIndex = otherCount - 1;
            OrderAddrVo destDetail = otherAddrDetails.get(lastIndex);
            destAddrDetail.setText(destDetail.getOrderAddrName() + destDetail.getFromAddrDetail());
            destAddr.setText(destDetail.getShortAddr());
            //中间过程的点
            for (int i = 1; i < lastIndex; i++) {
                OrderAddrVo stopPointItem = otherAddrDetails.get(i);
                addAddrView(stopPointItem);
            }
        }
        poolingOrderPicUrls.addAll(orderDetail.getPoolingOrderPicUrls());
    }

    /**
     * 添加中途地址
     *
     * @param stopPointItem
     */
    private void addAddrView(OrderAddrVo stopPointItem) {
        // Each stop is a new row appended to the end of contentParentLL, so stops appear in list
        // order below the existing content.
        View view = LayoutInflater.from(this).inflate(R.layout.item_middle_text_layout, null);
        TextView middleAddrDetail = (TextView) view.findViewById(R.id.middleAddrDetail);
        TextView middleAddr = (TextView) view.findViewById(R.id.middleAddr);
        middleAddrDetail.setText(stopPointItem.getOrderAddrName() + stopPointItem.getFromAddrDetail());
        middleAddr.setText(stopPointItem.getShortAddr());
        contentParentLL.addView(view);
    }

    /**
     * Called by the click listeners set in the view binding for the back image and the report
     * text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                // The report screen receives the same order number this screen loaded.
                Intent intent = new Intent(this, ReportFakeOrderActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
