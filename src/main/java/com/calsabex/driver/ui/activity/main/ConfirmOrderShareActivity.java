/*
 * Shows the driver the bill for a shared (pooled) trip order and lets them recalculate or submit
 * it. The order number comes from the "order_no" intent extra. The presenter loads the order
 * detail, and showOrderDetail fills the fee rows from it. A bargain popup collects weight, volume
 * and an optional price, and sends them through calculatePrice; the replies arrive in onMessage,
 * which decodes them according to the bargainMode field. Submitting goes through submitOrder, and
 * a successful reply in onHandled opens the fee-collection screen with the values cached by the
 * last showOrderDetail. Location events are forwarded to the presenter only while the screen is
 * resumed.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.calsabex.driver.ui.activity.main.contract.ConfirmOrderShareView;
import com.calsabex.driver.ui.activity.main.presenter.ConfirmOrderSharePresenter;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.ChatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单的类
 */

public class ConfirmOrderShareActivity extends BaseActivity<ConfirmOrderSharePresenter> implements ConfirmOrderShareView, View.OnClickListener {
    TextView discount_coupon;//优惠券
    TextView other_fee;//其他费用
    TextView costByNight;//夜间费用
    TextView exceed_kilometre_cost;//超里程费

    TextView totalAmount;//合计

    TextView start_price;//起步价
    TextView free_mileage;//起步里程
    TextView expects_mileage;//预计里程
    TextView exceed_mileage;//超出里程
    TextView free_wait_time;//等待时间
    TextView exceed_wait_time_fee;//等待费用

    TextView startAddr;//开始地址
    TextView destAddr;//目的地址

    ImageView backImg;// 返回图标
    TextView rightText;// 右上角按钮

    View holidayCostFeeLine;//节假日费用线
    RelativeLayout holidayCostFeeRl;//节假日费用布局

    TextView holidayCostFee;//节假日费用

    RelativeLayout rewardRl;//奖励布局
    TextView rewardText;//奖励
    View rewardLine;//奖励下面的线

    TextView titleName;//标题
    View maskimgView;
    LinearLayout parent_ll;
    RelativeLayout rootLayout;

    /**
     * 超里程费用的RelativeLayout
     */
    RelativeLayout exceedKilometreCostRl;
    /**
     * 超里程费用的底部横线
     */
    View exceedKilometreCostLine;


    /**
     * 等待费用的RelativeLayout
     */
    RelativeLayout waitCostRl;
    /**
     * 等待费用的底部横线
     */
    View waitCostLine;

    RelativeLayout costByExtraBackFeeRl;
    View costByExtraBackFeeLine;
    TextView costByExtraBackFee;

    /**
     * 超重费用的RelativeLayout
     */
    RelativeLayout costByOverloadRl;
    /**
     * 超重费用的底部横线
     */
    View costByOverloadLine;
    /**
     * 超重费用
     */
    TextView costByOverloadFee;

    /**
     * 其他费用的RelativeLayout
     */
    RelativeLayout otherFeeRl;
    /**
     * 其他费用的底部横线
     */
    View otherFeeLine;

    /**
     * 夜间费用的RelativeLayout
     */
    RelativeLayout costByNightRl;
    /**
     * 夜间费用的底部横线
     */
    View costByNightLine;


    /**
     * 信息费的RelativeLayout
     */
    RelativeLayout informationFeeRl;
    /**
     * 信息费的底部横线
     */
    View informationFeeLine;
    /**
     * 信息费
     */
    TextView informationFeeText;


    /**
     * 拼车费用的RelativeLayout
     */
    RelativeLayout extraPoolingCarCostRl;
    /**
     * 拼车费用
     */
    TextView extraPoolingCarCostFee;
    /**
     * 拼车费用的底部横线
     */
    View extraPoolingCarCostLine;
    /**
     * 提交按钮
     */
    Button next_btn;

    /**
     * 拼车费用
     */
    private double extraPoolingCost;
    /**
     * 合计的费用
     */
    private double totalPrice;
    /**
     * 客户电话
     */
    private String fromContactNumber;
    /**
     * Payment flag taken from the order detail and forwarded as the "PrePay" extra; it stays 1 if
     * no detail has been shown.
     */
    private int prePay = 1;
    /**
     * 此界面是否显示
     */
    private boolean isResumed = false;
    /**
     * 开票类型
     */
    private int needBillType = 0;

    /**
     * 订单号
     */
    private String orderNo = "";
    /**
     * 讨价还价的弹出框
     */
    PopupWindow bargainPopup = null;
    /**
     * 1 平台价格 2 议价
     */
    private int priceType = 1;
    /**
     * 1 计算 2 确认
     */
    private int bargainMode = 1;
    /**
     * 0 取消重算 1 平台重算 2 自主重算
     */
    private int bargainType = 0;

    /**
     * 规则说明
     */
    private PopupWindow explainPopup;
    /**
     * The popup's tab labels, underline views and panels below are found in initBargainPopup, so
     * they are null until that method has run.
     */
    private TextView platformPriceText;
    private View platformPriceLine;
    private TextView discussPriceText;
    private View discussPriceLine;
    private LinearLayout discussPriceLayout;
    private LinearLayout platformPriceLayout;
    /**
     * 自助重算的价格
     */
    private EditText discussPriceEt;

    /**
     * 自助重算的重量
     */
    private EditText weightEt;
    /**
     * 自助重算的体积
     */
    private EditText volumeEt;
    /**
     * Shows the same remaining-recalculation text as discussRestTimeText; both are set together in
     * showOrderDetail.
     */
    private TextView discussPriceHint;
    /**
     * 讨价还价剩余次数
     */
    private TextView discussRestTimeText;
    /**
     * 原拼车费用
     */
    private TextView extraPoolingCarCostText;
    /**
     * 重算后的拼车费用
     */
    private TextView reExtraPoolingCarCostText;
    /**
     * 客户的IM用户名
     */
    private String imUserName = "";
    /**
     * 已添加的途经地址view
     */
    private final List<View> viaAddressViews = new ArrayList<>();


    /**
     * 添加途经地址
     */
    private void addAddressView(OrderAddrVo orderAddrVo) {
        // addview布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_addview_layout, null);
        // 设置地址
        TextView addressText = view.findViewById(R.id.address);
        // The row is inflated with a null root, so its root layout_ attributes from XML are not
        // applied; parent_ll gives it default params on addView.
        addressText.setText(orderAddrVo.getOrderAddrName());
        // 添加view
        parent_ll.addView(view);
        // Tracked so that showOrderDetail can remove these rows before it adds new ones, instead
        // of stacking duplicates on each reload.
        viaAddressViews.add(view);
    }

    /**
     * Fills the whole bill from one OrderDetail and caches the values that later calls send on:
     * extraPoolingCost, fromContactNumber, imUserName, prePay, needBillType and totalPrice. It
     * runs for the initial load and again after a confirmed recalculation. Optional fee rows are
     * only switched to VISIBLE here, never back to GONE; the information-fee row is the only one
     * that is also hidden when its value is zero.
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        // Only NumberFormatException is caught and ignored; any other exception, including a null
        // orderDetail, propagates to the caller.
        try {
            //服务类型
            int bizModuleID = orderDetail.getBizModuleId();
            // Module 1 gives a red submit button, 2 a yellow one, and any other value a blue one.
            if (bizModuleID == 1) {
                next_btn.setBackgroundResource(R.drawable.red_btn_shape);
            } else if (bizModuleID == 2) {
                next_btn.setBackgroundResource(R.drawable.yellow_btn_shape);
            } else {
                next_btn.setBackgroundResource(R.drawable.blue_btn_shape);
            }
            //当前价格
            discussPriceEt.setHint("当前价格" + orderDetail.getTotalAmount());
            //拼车费用
            extraPoolingCost = orderDetail.getExtraPoolingCarCost();
            //讨价还价剩余次数
            discussRestTimeText.setText(orderDetail.getDiscussRestTime() + "次重算机会");
            // The bargain popup shows the remaining count both as a label and as the hint text
            // field.
            discussPriceHint.setText(orderDetail.getDiscussRestTime() + "次重算机会");
            //货物重量
            weightEt.setHint("当前重量" + orderDetail.getWeight());
            //货物体积
            volumeEt.setHint("当前体积" + orderDetail.getVolume());
            //客户电话
            fromContactNumber = orderDetail.getFromeContactNumber();
            // Cached for the chat button in onClick; until a detail is shown it stays an empty
            // string, and fromContactNumber stays null.
            imUserName = orderDetail.getImUserUserName();
            prePay = orderDetail.getPrePay();
            //需要开票的类型
            needBillType = orderDetail.getNeedBillType();
            //预计里程
            expects_mileage.setText(orderDetail.getExpectedMileage() + "公里");
            //起步价
            free_mileage.setText("起步价(" + orderDetail.getFreeMileage() + "公里)");
            //起步金额
            start_price.setText("￥" + orderDetail.getFlagFallPrice());
            //超里程费
            exceed_mileage.setText("超里程费(超出" + orderDetail.getExceedKilometre() + "公里)");

            //节假日费用
            if (orderDetail.getHolidayCost() != 0) {
                // These views are hidden in initData and are revealed only for a non-zero holiday
                // cost.
                holidayCostFeeLine.setVisibility(View.VISIBLE);
                holidayCostFeeRl.setVisibility(View.VISIBLE);
                holidayCostFee.setText("￥" + orderDetail.getHolidayCost());
            }

            //奖励
            if (orderDetail.getRewardFee() != 0) {
                // The reward row appears only when getRewardFee is non-zero; its earlier
                // visibility is otherwise left as it was.
                rewardLine.setVisibility(View.VISIBLE);
                rewardRl.setVisibility(View.VISIBLE);
                rewardText.setText("￥" + orderDetail.getRewardFee());
            }

            //超过公里费用
            double exceedKilometreCost = orderDetail.getExceedKilometreCost();
            // Exact comparison with 0 on a double: any non-zero amount, however small, reveals the
            // row.
            if (exceedKilometreCost != 0) {
                exceed_kilometre_cost.setText("￥" + exceedKilometreCost);
                exceedKilometreCostRl.setVisibility(View.VISIBLE);
                exceedKilometreCostLine.setVisibility(View.VISIBLE);
            }

            //等待费用
            free_wait_time.setText("装卸货等候费用(有偿等待" + orderDetail.getExceedWaitTime() + "分钟)");
            // The label above always shows the paid waiting minutes, but the amount row is
            // revealed only when the wait cost is non-zero.
            double waitCost = orderDetail.getWaitCost();
            if (waitCost != 0) {
                exceed_wait_time_fee.setText("￥" + orderDetail.getWaitCost());
                waitCostRl.setVisibility(View.VISIBLE);
                waitCostLine.setVisibility(View.VISIBLE);
            }

            //优惠券
            discount_coupon.setText("￥-" + orderDetail.getCouponPrice());
            // Extra-back cost gets its own row, shown only when it is non-zero, like the other
            // optional fees.
            if (orderDetail.getCostByExtraBack()!=0){
                costByExtraBackFee.setText("￥"+orderDetail.getCostByExtraBack());
                costByExtraBackFeeRl.setVisibility(View.VISIBLE);
                costByExtraBackFeeLine.setVisibility(View.VISIBLE);
            }

            //拼车费用
            extraPoolingCarCostText.setText("" + orderDetail.getExtraPoolingCarCost());


            //拼车费用
            if (orderDetail.getExtraPoolingCarCost() != 0) {
                extraPoolingCarCostFee.setText("￥" + orderDetail.getExtraPoolingCarCost());
                extraPoolingCarCostRl.setVisibility(View.VISIBLE);
                extraPoolingCarCostLine.setVisibility(View.VISIBLE);
            }


            //超重费用
            double costByOverload = orderDetail.getCostByOverload();
            // Same pattern as above: the text and the row with its divider are set only for a
            // non-zero value.
            if (costByOverload != 0) {
                costByOverloadFee.setText("￥" + costByOverload);
                costByOverloadRl.setVisibility(View.VISIBLE);
                costByOverloadLine.setVisibility(View.VISIBLE);
            }

            //其他费用
            double otherCost = orderDetail.getOtherCost();
            if (otherCost != 0) {
                other_fee.setText("￥" + otherCost);
                otherFeeRl.setVisibility(View.VISIBLE);
                otherFeeLine.setVisibility(View.VISIBLE);
            }


            //夜间费用
            double costByNights = orderDetail.getCostByNight();
            if (costByNights != 0) {
                costByNight.setText("￥" + costByNights);
                costByNightRl.setVisibility(View.VISIBLE);
                costByNightLine.setVisibility(View.VISIBLE);
            }


            //信息费
            double informationFee = orderDetail.getInformationFee();
            // This is the only fee shown with a leading minus, and the only row hidden again when
            // its value is zero.
            if (informationFee != 0) {
                informationFeeLine.setVisibility(View.VISIBLE);
                informationFeeRl.setVisibility(View.VISIBLE);
                informationFeeText.setVisibility(View.VISIBLE);
                informationFeeText.setText("-￥" + informationFee);
            } else {
                // Hidden explicitly so that a recalculated detail with no information fee clears a
                // row shown by an earlier call.
                informationFeeLine.setVisibility(View.GONE);
                informationFeeRl.setVisibility(View.GONE);
                informationFeeText.setVisibility(View.GONE);
            }

            //合计费用
            totalPrice = orderDetail.getTotalAmount();
            // totalPrice is what onHandled later passes on as the "TotalPrice" extra, so the
            // submitted total is the last one displayed.
            totalAmount.setText("￥" + totalPrice);

            //设定地址
            List<OrderAddrVo> orderAddrVos = orderDetail.getOrderAddrVos();
            // Old via rows go before the address list is null-checked, so a detail with no
            // addresses also clears them.
            for (View viaView : viaAddressViews) {
                parent_ll.removeView(viaView);
            }
            viaAddressViews.clear();
            if (orderAddrVos != null && orderAddrVos.size() > 0) {
                //目的地址
                OrderAddrVo orderAddrVo = orderAddrVos.get(orderAddrVos.size() - 1);
                // The destination is the last entry; with a single entry it is the same element as
                // index 0.
                destAddr.setText(orderAddrVo.getOrderAddrName());
                // Index 0 is the start point (its name comes from getFromAddr instead) and the
                // last entry is the destination, so only indices 1 to size-2 become via rows. With
                // 4 entries, items 1 and 2 are added; with 1 or 2 entries, none are. Rows from an
                // earlier call are removed first.
                for (int i = 1; i < orderAddrVos.size() - 1; i++) {
                    addAddressView(orderAddrVos.get(i));
                }
            }

            //出发位置
            startAddr.setText(orderDetail.getFromAddr());
        } catch (NumberFormatException e) {

        }
    }

    /**
     * 检查是否超过体积
     */
    private void checkVolumeLimit(CharSequence charSequence, double limitSize) {
        // Parses the whole current text, not just the typed characters. An empty field throws
        // NumberFormatException, which is caught and only printed.
        try {
            double value = Double.parseDouble(charSequence.toString());
            // Example with limit 8.0: typing "9" gives 9.0 > 8.0, so the field becomes "8.0" and a
            // toast is shown. setText calls the volume watcher again, but 8.0 is not greater than
            // 8.0, so the loop stops there.
            if (value > limitSize) {
                String limitValue = String.valueOf(limitSize);
                volumeEt.setText(limitValue);
                showToast("物品体积不能超过" + limitSize + "方");
            }
        } catch (NumberFormatException e) {
            // Clearing the field or entering text that isn't a number ends here with a stack trace
            // and no change to the field.
            e.printStackTrace();
        }
    }

    /**
     * 检查输入的重量
     */
    private void checkWeightLimit(CharSequence charSequence, double limitSize) {
        // Works like checkVolumeLimit but writes to weightEt; with limit 2000.0, "2500" becomes
        // "2000.0" and the setText re-entry stops because the value equals the limit.
        try {
            double value = Double.parseDouble(charSequence.toString());
            if (value > limitSize) {
                String limitValue = String.valueOf(limitSize);
                weightEt.setText(limitValue);
                showToast("物品重量不能超过"  + limitSize + "kg");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭说明的PopupWindow
     */
    private void dismissExplainPopup() {
        if (explainPopup != null) {
            explainPopup.dismiss();
        }
    }


    /**
     * 计算重算价格
     */
    private void calculatePrice(int bargainMode) {
        // The tab last picked in the popup becomes the pending bargain type, which submitOrder
        // later sends; cancel resets it to 0.
        bargainType = priceType;
        //货物的重量
        String weight = weightEt.getText().toString().trim();
        //货物体积
        String volume = volumeEt.getText().toString().trim();
        //货物的出价
        String discussPrice = discussPriceEt.getText().toString().trim();

        //重量
        double orderWeight = 0.0;
        // An empty weight or volume field is sent as 0.0, not as the current value shown in its
        // hint.
        if (StringUtils.isNotEmpty(weight)) {
            orderWeight = Double.parseDouble(weight);
        }
        //体积
        double orderVolume = 0.0;
        if (StringUtils.isNotEmpty(volume)) {
            orderVolume = Double.parseDouble(volume);
        }

        //出价
        double discountPrice = 0.0;
        // A negotiated price is required only in mode 2; in platform mode an entered price is
        // still parsed and sent if present.
        if (bargainType == 2 && StringUtils.isEmpty(discussPrice)) {
            showToast("请输入议价金额");
            return;
        }
        if (StringUtils.isNotEmpty(discussPrice)) {
            discountPrice = Double.parseDouble(discussPrice);
        }
        // The reply comes back through onMessage, which chooses how to decode it from the
        // bargainMode field. That field must therefore still hold this request's mode when the
        // reply arrives.
        presenter.calculateRouteFare(orderNo, bargainMode, priceType, orderWeight, orderVolume, discountPrice);

    }


    /**
     * 关闭讨价还价的PopupWindow
     */
    private void dismissBargainPopup() {
        // Dismissing fires the listener set in initBargainPopup, which hides the shared mask view.
        if (bargainPopup != null) {
            bargainPopup.dismiss();
        }
    }

    /**
     * 初始化规则说明的PopupWindow
     */
    private void initExplainPopup() {
        // 规则说明的view
        View view = LayoutInflater.from(this).inflate(R.layout.pop_bargain_explain_layout, null);
        // The fourth argument makes the popup focusable, so it takes touch and key input while it
        // is shown.
        explainPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        explainPopup.setContentView(view);
        // A non-null background together with setOutsideTouchable lets a tap outside the window
        // dismiss it.
        explainPopup.setBackgroundDrawable(new BitmapDrawable());
        explainPopup.setOutsideTouchable(true);
        // Both popups hide the same maskimgView when they are dismissed, so the mask goes away
        // however the window is closed.
        explainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskimgView.setVisibility(View.GONE);
            }
        });
        //宽度
        int screenWidth = WindowUtil.getScreenWidth(this);
        // The popup takes 80% of the screen width, e.g. 1080 px gives (int) 864.0 = 864 px.
        explainPopup.setWidth((int) ((double) screenWidth * 0.8));

        view.findViewById(R.id.see_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissExplainPopup();
            }
        });
    }

    /**
     * 初始化议价的PopupWindow
     */
    private void initBargainPopup() {
        // 讨价还价的view
        View view = LayoutInflater.from(this).inflate(R.layout.pop_bargain_layout, null);

        // Configured like the explain popup: focusable, dismissed by an outside tap, 80% of the
        // screen wide, and hiding the mask on dismiss.
        bargainPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        bargainPopup.setContentView(view);
        bargainPopup.setBackgroundDrawable(new BitmapDrawable());
        bargainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskimgView.setVisibility(View.GONE);
            }
        });
        //宽度
        int screenWidth = WindowUtil.getScreenWidth(this);
        bargainPopup.setWidth((int) ((double) screenWidth * 0.8));
        bargainPopup.setOutsideTouchable(true);

        // 平台价格标签
        platformPriceText = view.findViewById(R.id.platform_price_text);
        // 平台价格标识行
        platformPriceLine = view.findViewById(R.id.platform_price_line);
        // 议价价格标签
        discussPriceText = view.findViewById(R.id.discuss_price_text);
        // 议价价格标识行
        discussPriceLine = view.findViewById(R.id.discuss_price_line);
        // 议价价格控件布局
        discussPriceLayout = view.findViewById(R.id.discuss_price_ll);
        // 平台价格控件布局
        platformPriceLayout = view.findViewById(R.id.platform_price_ll);

        // 输入议价金额
        discussPriceEt = view.findViewById(R.id.discussPriceEt);
        // 输入货物体积
        volumeEt = view.findViewById(R.id.et_good_volume);
        // 输入货物重量
        weightEt = view.findViewById(R.id.et_good_weight);

        // These popup fields are only assigned here, so showOrderDetail and the watchers in
        // initOther need this method to have run first.
        discussPriceHint = view.findViewById(R.id.discussPriceEt2);
        //剩余议价次数
        discussRestTimeText = view.findViewById(R.id.discussRestTimeText);
        //原拼车费用
        extraPoolingCarCostText = view.findViewById(R.id.extraPoolingCarCostText);
        //重新计算之后的拼车费用
        reExtraPoolingCarCostText = view.findViewById(R.id.reExtraPoolingCarCostText);

        // 平台价格标签设置点击事件
        platformPriceText.setOnClickListener(new BargainClickListener());
        // 议价价格标签设置点击事件
        discussPriceText.setOnClickListener(new BargainClickListener());


        // 取消议价点击事件
        view.findViewById(R.id.cancel_btn).setOnClickListener(new BargainClickListener());
        // 确认议价点击事件
        view.findViewById(R.id.confirm_btn).setOnClickListener(new BargainClickListener());
        // 计算价格点击事件
        view.findViewById(R.id.calculate_btn).setOnClickListener(new BargainClickListener());
        // 对用户输入的议价金额进行限制
        discussPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Clears the field when the whole text is a single "0" changed at position 0, so a
            // price cannot start with zero; "10" is kept.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 去掉第一个数为0的情况
                if (start == 0 && s.toString().equals("0")) {
                    discussPriceEt.setText("");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The string "203" and the current session coordinates are passed through unchanged.
        // extraPoolingCost is the value from the last displayed detail, so a mode-1 calculation
        // alone does not change what is submitted. The result arrives in onHandled.
        presenter.submitTripRoute(orderNo, "203", UserSession.getLatitude(), UserSession.getLongitude(),
                bargainType, extraPoolingCost);
    }

    /**
     * 切换规则说明的Pop
     */
    private void toggleExplainPopup() {
        // The mask is made visible before the window is shown; the dismiss listener hides it
        // again.
        if (!explainPopup.isShowing()) {
            // 显示遮罩层
            maskimgView.setVisibility(View.VISIBLE);
            explainPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            explainPopup.dismiss();
        }
    }

    /**
     * 切换讨价还价的Pop
     */
    private void toggleBargainPopup() {
        // Same toggle as toggleExplainPopup, applied to the bargain popup; both are centred on
        // rootLayout.
        if (!bargainPopup.isShowing()) {
            // 显示遮罩层
            maskimgView.setVisibility(View.VISIBLE);
            bargainPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            bargainPopup.dismiss();
        }
    }

    /**
     * 议价按钮的事件监听
     */
    private class BargainClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One listener class serves the popup's tabs and buttons, choosing the action by view
            // id.
            switch (v.getId()) {
                // Resets the pending type to 0, so the next submit sends "cancel recalculation"
                // whatever tab was chosen before.
                case R.id.cancel_btn:
                    // 取消重算
                    bargainType = 0;
                    dismissBargainPopup();
                    break;
                // Mode 2 makes onMessage decode the reply as a full OrderDetail and redraw the
                // bill. The popup closes even if calculatePrice returned early because no price
                // was entered.
                case R.id.confirm_btn:
                    // 确认重算
                    bargainMode = 2;
                    calculatePrice(bargainMode);
                    // The popup is dismissed without waiting for the reply from calculatePrice.
                    dismissBargainPopup();
                    break;
                // Mode 1 makes onMessage decode a single Double and show it as the recalculated
                // pooling cost; the popup stays open.
                case R.id.calculate_btn:
                    // 计算重算价格
                    bargainMode = 1;
                    calculatePrice(bargainMode);
                    break;
                // Picking a tab sets both priceType (what calculatePrice sends) and bargainType
                // (what submitOrder sends), and switches the highlighted label, the underline and
                // the visible panel.
                case R.id.platform_price_text:
                    // 平台重算
                    bargainType = 1;
                    priceType = 1;
                    platformPriceText.setTextColor(ContextCompat.getColor(context, R.color.default_red));
                    platformPriceLine.setVisibility(View.VISIBLE);
                    platformPriceLayout.setVisibility(View.VISIBLE);
                    discussPriceLayout.setVisibility(View.GONE);
                    discussPriceText.setTextColor(ContextCompat.getColor(context, R.color.default_textcolor));
                    discussPriceLine.setVisibility(View.GONE);
                    break;
                case R.id.discuss_price_text:
                    // 议价重算
                    bargainType = 2;
                    priceType = 2;
                    platformPriceText.setTextColor(ContextCompat.getColor(context, R.color.default_textcolor));
                    platformPriceLine.setVisibility(View.GONE);
                    discussPriceText.setTextColor(ContextCompat.getColor(context, R.color.default_red));
                    discussPriceLine.setVisibility(View.VISIBLE);
                    platformPriceLayout.setVisibility(View.GONE);
                    discussPriceLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the presenter and both popups. initListener and initOther use the presenter and the
     * popup's edit fields, so they rely on this method having run before them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here; presenter calls made before this point would
        // hit a null presenter.
        presenter = new ConfirmOrderSharePresenter(this);
        presenter.attachView(this);

        holidayCostFeeLine.setVisibility(View.GONE);
        holidayCostFeeRl.setVisibility(View.GONE);

        titleName.setText("确认账单");
        backImg.setVisibility(View.VISIBLE);
        backImg.setImageResource(R.mipmap.arrow_left_white);

        rightText.setTextColor(ContextCompat.getColor(this, R.color.default_red));
        rightText.setText("议价说明");
        rightText.setVisibility(View.VISIBLE);

        // initListener reads the same extra again before it loads the detail.
        orderNo = getIntent().getStringExtra("order_no");

        //初始化议价设置
        initBargainPopup();
        //初始化规则说明
        initExplainPopup();
    }

    /**
     * 提交经纬度的回调
     */
    @Override
    public void onSuccess(AppBean model) {
        // Only a success is logged; a failed reply is ignored without feedback.
        if (model.isSuccess()) {
            Log.e("ConfirmOrderActivity", "经纬度提交成功!");
        }
    }

    /**
     * 计算费用接口
     */
    @Override
    public void onMessage(String stringResult) {
        // Handles replies from calculateRouteFare. A null parse result returns silently; any
        // unsuccessful bean falls through to the toast at the end with its message.
        AppBean<?> bean;
        // Mode 1 decodes the content as a Double, e.g. content 35.5 shows "35.5" in the
        // recalculated-cost text.
        if (bargainMode == 1) {
            bean = JSON.parseObject(stringResult, new TypeReference<AppBean<Double>>() {
            });
            if (bean == null) {
                return;
            }
            if (bean.isSuccess()) {
                // Only the label changes; extraPoolingCost and the bill stay the same until a
                // confirm.
                reExtraPoolingCarCostText.setText(bean.getContent() + "");
                return;
            }

        } else {
            // Mode 2 decodes the content as an OrderDetail and redraws the entire bill from it.
            bean = JSON.parseObject(stringResult, new TypeReference<AppBean<OrderDetail>>() {
            });
            if (bean == null) {
                return;
            }
            if (bean.isSuccess()) {
                // The cast matches the TypeReference used just above, because the bean is typed
                // with a wildcard.
                OrderDetail orderDetail = (OrderDetail) bean.getContent();
                showOrderDetail(orderDetail);
                return;
            }
        }
        // Reached only when a bean parsed but reported failure, in either mode.
        showToast(bean.getMessage());
    }

    /**
     * 订单详情获取的回调
     */
    @Override
    public void onDetailLoaded(AppBean<OrderDetail> model) {
        // A null reply is dropped silently; an unsuccessful one only shows its message and leaves
        // the bill as it was.
        if (model == null) {
            return;
        }

        // Success passes the content straight to showOrderDetail, which handles a null content the
        // same way it handles any other exception.
        if (!model.isSuccess()) {
            showToast(model.getMessage());
        } else {
            //显示数据
            OrderDetail orderDetail = model.getContent();
            showOrderDetail(orderDetail);
        }
    }

    /**
     * 提交费用的回调
     */
    @Override
    public void onHandled(AppBean model) {
        // Runs after submitOrder. On failure the screen stays open with a toast, so the driver can
        // try again.
        if (model == null) {
            return;
        }
        // The extras carry values cached by showOrderDetail. If no detail was loaded, they are the
        // defaults: prePay 1, totalPrice 0.0 and needBillType 0.
        if (model.isSuccess()) {
            Intent intent = new Intent(this, CollectFeesShareActivity.class);
            intent.putExtra("order_no", orderNo);
            intent.putExtra("PrePay", prePay);
            intent.putExtra("TotalPrice", totalPrice);
            intent.putExtra("needBillType", needBillType);
            // The event is posted before the next screen starts and before this one finishes.
            EventBus.getDefault().post(new EventMessage(176));
            startActivity(intent);
            // Finishing removes this bill screen, so back from the fee-collection screen does not
            // return here.
            finish();
        } else {
            showToast(model.getMessage());
        }
    }


    /**
     * Loads the order detail; the result comes back through onDetailLoaded. This uses the
     * presenter created in initData.
     */
    @Override
    public void initListener() {
        super.initListener();
        // Reads the same extra as initData, so orderNo is set even if initData has not stored it.
        orderNo = getIntent().getStringExtra("order_no");
        //订单详情
        presenter.loadTripRoute(orderNo);
    }

    /**
     * Wires the screen's clickable views and the weight and volume input filters. weightEt and
     * volumeEt are created in initBargainPopup and would be null if initData had not run first.
     */
    @Override
    public void initOther() {
        super.initOther();
        rightText.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // The bargain button toggles the popup built in initBargainPopup; the popup's own buttons
        // use BargainClickListener.
        findViewById(R.id.bargain_btn).setOnClickListener(this);
        next_btn.setOnClickListener(this);
        //打电话
        findViewById(R.id.phone_img).setOnClickListener(this);
        //发消息
        findViewById(R.id.sms_img).setOnClickListener(this);
        //进行edit的监听
        weightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps weight input to at most two decimals, gives a bare "." a leading zero, and
            // stops a leading zero before a digit, then clamps to 2000.0. Each setText here
            // re-enters this method with the new text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "1.234" has 5 - 1 - 1 = 3 digits after the dot, so it is cut to "1.23"
                // and the cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        weightEt.setText(s);
                        weightEt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot, at position 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    weightEt.setText(s);
                    weightEt.setSelection(2);
                }
                // Example: "05" starts with 0, has length 2, and its second character is not ".",
                // so the field is reset to "0" and the typed digit is dropped.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        weightEt.setText(s.subSequence(0, 1));
                        weightEt.setSelection(1);
                        // The early return skips the limit check; the setText re-entry already
                        // checked "0".
                        return;
                    }
                }
                //检查是否超过重量限制
                checkWeightLimit(s, 2000.0);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        volumeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rules as the weight watcher, applied to volume with a limit of 8.0: "7.999"
                // becomes "7.99", "." becomes "0." and "03" becomes "0".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        volumeEt.setText(s);
                        volumeEt.setSelection(s.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    volumeEt.setText(s);
                    volumeEt.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        volumeEt.setText(s.subSequence(0, 1));
                        volumeEt.setSelection(1);
                        // As with weight, returning here skips checkVolumeLimit for this pass.
                        return;
                    }
                }

                //检查是否超过体积限制
                checkVolumeLimit(s, 8.0);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_confirm_order_share;
    }

    @Override
    public void onClick(View v) {
        // Handles the screen's own views; the popup's controls are handled by
        // BargainClickListener.
        switch (v.getId()) {
            case R.id.left_img:
                //返回
                finish();
                break;
            case R.id.right_text:
                //规则说明
                if (!explainPopup.isShowing()) {
                    // toggleExplainPopup checks isShowing again itself, so both branches end up
                    // showing or dismissing the same way.
                    toggleExplainPopup();
                } else {
                    dismissExplainPopup();
                }
                break;
            case R.id.bargain_btn:
                //显示议价
                if (!bargainPopup.isShowing()) {
                    toggleBargainPopup();
                } else {
                    dismissBargainPopup();
                }
                break;
            case R.id.next_btn:
                //提交费用
                submitOrder();
                break;
            case R.id.phone_img:
                // Before a detail is loaded, fromContactNumber is still null and is passed on as
                // it is.
                PhoneUtils.dial(this, fromContactNumber);
                break;
            case R.id.sms_img:
                // imUserName is an empty string until showOrderDetail has run.
                ChatUtil.sendMessage(this, imUserName, "客户");
                break;
            default:
                break;
        }
    }

    /**
     * Only events with id 1 that arrive while the screen is resumed are forwarded; all others are
     * ignored.
     */
    @Override
    public void onEvent(EventMessage message) {
        //接受定位
        int type = message.getId();
        double lat = message.getLat();
        double lon = message.getLng();

        // isResumed is kept by onResume and onPause, so no location upload is made while another
        // screen is in front.
        if (type == 1 && isResumed) {
            //提交经纬度
            String mobile = UserSession.getTelephone();
            // The presenter takes longitude before latitude, the reverse of the order in which
            // they are read from the message.
            presenter.loadRouteDistance(mobile, lon, lat);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Clearing the flag after super.onPause stops onEvent from uploading locations while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so location events are forwarded again once the screen is back
        // in front.
        isResumed = true;
    }
}
