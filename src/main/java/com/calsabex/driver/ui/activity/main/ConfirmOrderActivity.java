/*
 * Lets a driver review an order's charges and confirm the bill. initData creates the presenter and
 * wires listeners, and initListener then calls presenter.loadOrderDispatch, so initData must run
 * first. onDetailLoaded hands the result to fillOrderDetail, which fills the fee rows and the fee
 * EditTexts. Every edit to the six fee fields, typed or made with the +/- buttons, goes through
 * onTextChanged to refreshTotal, which updates the total shown. The next button runs submitOrder,
 * which checks the extra-fee cap and calls presenter.confirmBill; onOpened then opens the next
 * screen based on the order's prePay.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calsabex.driver.util.MoneyFormat;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.presenter.ConfirmOrderPresenter;
import com.calsabex.driver.ui.activity.main.contract.ConfirmOrderView;
import com.calsabex.driver.util.AmountInputFilter;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.ChatUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认账单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter>
        implements ConfirmOrderView, TextWatcher, View.OnClickListener {

    @BindView(R.id.expects_mileage)
    TextView expects_mileage;
    @BindView(R.id.free_mileage)
    TextView free_mileage;
    @BindView(R.id.start_price)
    TextView start_price;
    @BindView(R.id.exceed_mileage)
    TextView exceed_mileage;
    @BindView(R.id.loadFee_et)
    EditText loadFeeEt;
    @BindView(R.id.expresswayFee_et)
    EditText expresswayFeeEt;
    @BindView(R.id.tollCharge_et)
    EditText tollChargeEt;
    @BindView(R.id.parkingFee_et)
    EditText parkingFeeEt;
    @BindView(R.id.carryFee_et)
    EditText carryFeeEt;
    @BindView(R.id.otherFee_et)
    EditText otherFeeEt;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.discount_coupon)
    TextView discount_coupon;
    @BindView(R.id.free_wait_time)
    TextView free_wait_time;
    @BindView(R.id.exceed_wait_time_fee)
    TextView exceed_wait_time_fee;
    @BindView(R.id.destAddr)
    TextView destAddr;
    @BindView(R.id.startAddr)
    TextView startAddr;
    @BindView(R.id.left_img)
    ImageView backImg;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.othe_fee)
    TextView other_fee;
    @BindView(R.id.other_fee_rl)
    RelativeLayout otherFeeRl;
    @BindView(R.id.other_fee_line)
    View otherFeeLine;
    @BindView(R.id.exceed_kilometre_cost)
    TextView exceed_kilometre_cost;
    @BindView(R.id.sms_img)
    ImageView sms_img;
    @BindView(R.id.parent_ll)
    LinearLayout parent_ll;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    @BindView(R.id.cost_by_extra_back)
    TextView costByExtraBackFee;
    @BindView(R.id.cost_by_extra_back_rl)
    RelativeLayout costByExtraBackFeeRl;
    @BindView(R.id.cost_by_extra_back_line)
    View costByExtraBackFeeLine;
    @BindView(R.id.extra_pooling_car_cost)
    TextView extraPoolingCarCostFee;
    @BindView(R.id.extra_pooling_car_cost_rl)
    RelativeLayout extraPoolingCarCostRl;
    @BindView(R.id.extra_pooling_car_cost_line)
    View extraPoolingCarCostLine;
    @BindView(R.id.cost_by_overload)
    TextView costByOverloadFee;
    @BindView(R.id.cost_by_overload_rl)
    RelativeLayout costByOverloadRl;
    @BindView(R.id.cost_by_overload_line)
    View costByOverloadLine;

    @BindView(R.id.cost_by_night)
    TextView costByNight;
    @BindView(R.id.cost_by_night_line)
    View costByNightLine;
    @BindView(R.id.cost_by_night_rl)
    RelativeLayout costByNightRl;

    @BindView(R.id.holiday_cost)
    TextView holidayCostFee;
    @BindView(R.id.holiday_cost_rl)
    RelativeLayout holidayCostFeeRl;
    @BindView(R.id.holiday_cost_line)
    View holidayCostFeeLine;

    @BindView(R.id.waitcost_line)
    View waitCostLine;
    @BindView(R.id.waitcost_rl)
    RelativeLayout waitCostRl;

    @BindView(R.id.exceed_kilometre_cost_line)
    View exceedKilometreCostLine;
    @BindView(R.id.exceed_kilometre_cost_rl)
    RelativeLayout exceedKilometreCostRl;

    @BindView(R.id.user_information_fee_rl)
    RelativeLayout informationFeeRl;
    @BindView(R.id.user_information_fee_line)
    View informationFeeLine;
    @BindView(R.id.user_information_fee)
    TextView informationFeeText;

    @BindView(R.id.reward_rl)
    RelativeLayout rewardRl;
    @BindView(R.id.reward_line)
    View rewardLine;
    @BindView(R.id.reward_text)
    TextView rewardText;

    @BindView(R.id.modify_price)
    RelativeLayout modify_price;
    @BindView(R.id.linear_list_items)
    LinearLayout modifyPriceLL;

    @BindView(R.id.specification)
    TextView mSpecification;
    @BindView(R.id.specification_fee)
    TextView mSpecificationFee;
    @BindView(R.id.specification_rl)
    RelativeLayout mSpecificationFeeRl;
    @BindView(R.id.specification_line)
    View mSpecificationFeeLine;


    /**
     * True only between onResume and onPause; onEvent checks it so location updates are sent only
     * while this screen is in the foreground.
     */
    private boolean isResumed = false;

    /**
     * 预支付类型
     */
    private int prePay = 1;
    /**
     * 是否要开发票
     */
    private int needBillType = 0;
    /**
     * 乘客电话
     */
    private String contactNumber;
    /**
     * Read from the "order_no" intent extra in both initData and initListener; getStringExtra
     * returns null when the extra is absent, replacing this default.
     */
    private String orderNo = "";
    /**
     * Taken from the order detail and passed to ChatUtil.sendSms when the message icon is tapped.
     */
    private String imUserName = "";
    /**
     * 高速费
     */
    private double expresswayFee = 0.00D;
    /**
     * 过路过桥费
     */
    private double tollFee = 0.00D;
    /**
     * 停车泊位费
     */
    private double parkingFee = 0.00D;
    /**
     * 搬运费
     */
    private double carryFee = 0.00D;
    /**
     * 其他费用
     */
    private double otherFee = 0.00D;
    /**
     * 等待费用的费用
     */
    private double loadFee = 0.00D;
    /**
     * 附加费用的总和
     */
    private double extraFeeSum = 0.00D;
    /**
     * 显示的总金额
     */
    private double totalFee = 0.00D;


    /**
     * 司机预计收入
     */
    private double driverPreIncome;

    /**
     * 添加途经点地址视图
     */
    private void addAddressView(OrderAddrVo vo) {
        // Each call appends one row to parent_ll and never removes earlier rows, so rows pile up
        // if the same detail is filled more than once.
        View view = LayoutInflater.from(this).inflate(R.layout.item_addview_layout, null);
        ((TextView) view.findViewById(R.id.address)).setText(vo.getOrderAddrName());
        parent_ll.addView(view);
    }


    /**
     * Copies one OrderDetail into the views and fields. Several setText calls here fire
     * onTextChanged, which parses the fee fields with Double.valueOf. If that throws
     * NumberFormatException, the catch below swallows it and every step after the throw is
     * skipped.
     */
    private void fillOrderDetail(OrderDetail entity) {
        try {
            // bizModuleId picks the next button's colour: 1 gives red, 2 gives yellow, and any
            // other value gives blue.
            int bizModuleId = entity.getBizModuleId();
            switch (bizModuleId) {
                case 1:
                    next_btn.setBackgroundResource(R.drawable.red_btn_shape);
                    break;
                case 2:
                    next_btn.setBackgroundResource(R.drawable.yellow_btn_shape);
                    break;
                default:
                    next_btn.setBackgroundResource(R.drawable.blue_btn_shape);
                    break;
            }
            contactNumber = entity.getFromeContactNumber();  //乘客的电话
            imUserName = entity.getImUserUserName();
            prePay = entity.getPrePay();
            needBillType = entity.getNeedBillType();
            expects_mileage.setText(entity.getExpectedMileage() + "公里");
            free_mileage.setText("起步价(" + entity.getFreeMileage() + "公里)");
            start_price.setText("￥" + entity.getFlagFallPrice());
            exceed_mileage.setText("超里程费(超出" + entity.getExceedKilometre() + "公里)");
            // The load-fee field is written only when waitCost is nonzero; otherwise it keeps
            // whatever text it already holds.
            if (entity.getWaitCost() != 0.00D) {
                loadFeeEt.setText("" + entity.getWaitCost());
            }
            // Each setText fires onTextChanged, so refreshTotal runs here before driverPreIncome,
            // otherCost and otherCost2 are read further down. It runs again once they are read.
            expresswayFeeEt.setText("" + entity.getAddtionHighwayToll());
            tollChargeEt.setText("" + entity.getAddtionRoadToll());
            parkingFeeEt.setText("" + entity.getAddtionParkingToll());
            carryFeeEt.setText("" + entity.getAddtionCarryToll());
            otherFeeEt.setText("" + entity.getAddtionOtherToll());
            // The holiday row is hidden in initData, so it appears only through this branch. Most
            // other rows are only made visible here and are never hidden.
            if (entity.getHolidayCost() != 0.00D) {
                holidayCostFeeLine.setVisibility(View.VISIBLE);
                holidayCostFeeRl.setVisibility(View.VISIBLE);
                holidayCostFee.setText("￥" + entity.getHolidayCost());
            }

            if (entity.getRewardFee() != 0.00D) {
                rewardLine.setVisibility(View.VISIBLE);
                rewardRl.setVisibility(View.VISIBLE);
                rewardText.setText("￥" + entity.getRewardFee());
            }

            double specificationFee = entity.getSpecificationFee();
            if (specificationFee != 0.00D) {
                mSpecification.setText(entity.getSpecification());
                mSpecificationFee.setText("￥" + specificationFee);
                mSpecificationFeeRl.setVisibility(View.VISIBLE);
                mSpecificationFeeLine.setVisibility(View.VISIBLE);
            }

            double exceedKilometreCost = entity.getExceedKilometreCost();
            if (exceedKilometreCost != 0) {
                exceed_kilometre_cost.setText("￥" + exceedKilometreCost);
                exceedKilometreCostRl.setVisibility(View.VISIBLE);
                exceedKilometreCostLine.setVisibility(View.VISIBLE);
            }

            free_wait_time.setText("装卸货等候费用(有偿等待" + entity.getExceedWaitTime() + "分钟)");

            // waitCost fills both the editable load-fee field above and this read-only row.
            double waitCost = entity.getWaitCost();
            if (waitCost != 0.00D) {
                exceed_wait_time_fee.setText("￥" + waitCost);
                waitCostRl.setVisibility(View.VISIBLE);
                waitCostLine.setVisibility(View.VISIBLE);
            }

            // Always shown with a minus sign, so a zero coupon shows as "￥-0.0".
            discount_coupon.setText("￥-" + entity.getCouponPrice());

            // driverPreIncome is the base of refreshTotal, and onOpened forwards it unchanged as
            // TotalPrice.
            driverPreIncome = entity.getDriverPreIncome();
            // This shows the raw double without MoneyFormat. refreshTotal replaces it with the
            // formatted total once otherCost and otherCost2 are read.
            totalAmount.setText("￥" + driverPreIncome);
            if (entity.getCostByExtraBack() != 0.00D) {
                costByExtraBackFee.setText("￥" + entity.getCostByExtraBack());
                costByExtraBackFeeRl.setVisibility(View.VISIBLE);
                costByExtraBackFeeLine.setVisibility(View.VISIBLE);
            }

            if (entity.getExtraPoolingCarCost() != 0.00D) {
                extraPoolingCarCostFee.setText("￥" + entity.getExtraPoolingCarCost());
                extraPoolingCarCostRl.setVisibility(View.VISIBLE);
                extraPoolingCarCostLine.setVisibility(View.VISIBLE);
            }

            if (entity.getCostByOverload() != 0.00D) {
                costByOverloadFee.setText("￥" + entity.getCostByOverload());
                costByOverloadRl.setVisibility(View.VISIBLE);
                costByOverloadLine.setVisibility(View.VISIBLE);
            }

            if (entity.getOtherCost() != 0.00D) {
                other_fee.setText("￥" + entity.getOtherCost());
                otherFeeRl.setVisibility(View.VISIBLE);
                otherFeeLine.setVisibility(View.VISIBLE);
            }

            /** 夜间附加费用 **/
            double costbynight = entity.getCostByNight();
            if (costbynight != 0.00D) {
                costByNight.setText("￥" + costbynight);
                costByNightRl.setVisibility(View.VISIBLE);
                costByNightLine.setVisibility(View.VISIBLE);
            }

            // Unlike the other rows, the information-fee row is hidden explicitly when the fee is
            // zero, and its amount is shown negated.
            double informationFee = entity.getInformationFee();
            if (informationFee != 0.00D) {
                informationFeeLine.setVisibility(View.VISIBLE);
                informationFeeRl.setVisibility(View.VISIBLE);
                informationFeeText.setVisibility(View.VISIBLE);
                informationFeeText.setText("-￥" + informationFee);
            } else {
                informationFeeLine.setVisibility(View.GONE);
                informationFeeRl.setVisibility(View.GONE);
                informationFeeText.setVisibility(View.GONE);
            }

            // These two are subtracted in refreshTotal, so they must be stored before the call
            // below. For example, income 200, extra fees 30, otherCost 15 and otherCost2 5 give
            // 200 + 30 - 15 - 5 = 210.
            otherCost2 = entity.getOtherCost2();
            otherCost = entity.getOtherCost();
            refreshTotal();

            // The last address is the destination. Index 0 is skipped because the start comes from
            // getFromAddr. For three addresses only index 1 becomes a waypoint row; for one or two
            // addresses the loop adds nothing.
            List<OrderAddrVo> orderAddrVos = entity.getOrderAddrVos();
            if (orderAddrVos != null && orderAddrVos.size() > 0) {
                OrderAddrVo vo = orderAddrVos.get(orderAddrVos.size() - 1);
                destAddr.setText(vo.getOrderAddrName());
                for (int i = 1; i < orderAddrVos.size() - 1; i++) {
                    addAddressView(orderAddrVos.get(i));
                }
            }
            String fromAddr = entity.getFromAddr();
            startAddr.setText(fromAddr);

            // This local shadows the prePay field but holds the same value. Prepay types 1 and 2
            // hide the price-adjustment toggle.
            int prePay = entity.getPrePay();
            if (prePay == 1 || prePay == 2) {
                modify_price.setVisibility(View.GONE);
            }

            // Enterprise orders (value 1) hide the message icon; every other value shows it.
            if (entity.getBelongEnterprise() == 1) { //归属于企业的订单
                sms_img.setVisibility(View.GONE);
            } else {
                sms_img.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
        }

    }

    /**
     * Copies the six EditTexts into the fee fields, treating empty text as 0, and recomputes
     * extraFeeSum. A sum over 1000 only shows a toast and changes nothing else. Because this runs
     * on every text change and every click, the toast can repeat while the sum stays over the cap.
     */
    private void updateExtraFees() {
        String trim = expresswayFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim)) {
            // Double.valueOf throws NumberFormatException on text it cannot parse. Only the call
            // made inside fillOrderDetail is caught.
            this.expresswayFee = Double.valueOf(trim);
        } else {
            this.expresswayFee = 0.00D;
        }

        String trim1 = tollChargeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim1)) {
            this.tollFee = Double.valueOf(trim1);
        } else {
            this.tollFee = 0.00D;
        }

        String trim2 = parkingFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim2)) {
            this.parkingFee = Double.valueOf(trim2);
        } else {
            this.parkingFee = 0.00D;
        }

        String trim3 = carryFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim3)) {
            this.carryFee = Double.valueOf(trim3);
        } else {
            this.carryFee = 0.00D;
        }

        String trim4 = otherFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim4)) {
            this.otherFee = Double.valueOf(trim4);
        } else {
            this.otherFee = 0.00D;
        }

        String trim5 = loadFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(trim5)) {
            this.loadFee = Double.valueOf(trim5);
        } else {
            this.loadFee = 0.00D;
        }

        /**更新额外费用**/
        this.extraFeeSum = this.expresswayFee + this.tollFee + this.parkingFee + this.carryFee + this.otherFee + this.loadFee;
        // This warning includes the load fee. For example, a load fee of 900 plus 200 of other
        // fees is 1100, which triggers the toast here, yet submitOrder still accepts it.
        if (extraFeeSum > 1000) {
            showToast("额外费用不能超过1000元");
        }
    }


    /**
     * 提交收费
     */
    private void submitOrder() {
        // Called first so the fee fields match the text before submitting, though the amounts
        // below are parsed again from the text.
        updateExtraFees();

        // The raw trimmed strings are forwarded to confirmBill as well as being summed, so empty
        // strings reach the presenter as they are.
        String trim = expresswayFeeEt.getText().toString().trim();
        String trim1 = tollChargeEt.getText().toString().trim();
        String trim2 = parkingFeeEt.getText().toString().trim();
        String trim3 = carryFeeEt.getText().toString().trim();
        String trim4 = otherFeeEt.getText().toString().trim();
        String trim5 = loadFeeEt.getText().toString().trim();

        // This total covers the five extra fields but not the load fee, which is passed to
        // confirmBill on its own.
        double totalExtraCost = 0;
        // The load fee is kept out of totalExtraCost and sent as its own argument.
        if (StringUtils.isNotEmpty(trim5)) {
            loadFee = Double.valueOf(trim5);
        } else {
            loadFee = 0.00D;
        }

        // 高速费用
        if (StringUtils.isNotEmpty(trim)) {
            totalExtraCost += Double.valueOf(trim);
        }
        // 路桥费用
        if (StringUtils.isNotEmpty(trim1)) {
            totalExtraCost += Double.valueOf(trim1);
        }
        // 停车费用
        if (StringUtils.isNotEmpty(trim2)) {
            totalExtraCost += Double.valueOf(trim2);
        }
        // 搬运费用
        if (StringUtils.isNotEmpty(trim3)) {
            totalExtraCost += Double.valueOf(trim3);
        }

        if (StringUtils.isNotEmpty(trim4)) {
            totalExtraCost += Double.valueOf(trim4);
        }

        // Only this check blocks submission. For example, expressway 600 plus toll 500 is 1100, so
        // it returns without calling the presenter.
        if (totalExtraCost > 1000) {
            showToast("额外费用不能超过1000元");
            return;
        }

        // onOpened handles a successful response by moving on to the next screen.
        presenter.confirmBill(orderNo, totalExtraCost, trim, trim1, trim2, trim3, trim4, loadFee);
    }

    /**
     * The activity is the single click listener and text watcher for every control, and onClick
     * tells them apart by view id.
     */
    private void bindClicks() {
        modify_price.setOnClickListener(this);
        backImg.setOnClickListener(this);
        sms_img.setOnClickListener(this);
        // Bound by id lookup even though next_btn is an injected field; both refer to the same
        // view id.
        findViewById(R.id.next_btn).setOnClickListener(this);
        findViewById(R.id.loadFee_sub).setOnClickListener(this);
        findViewById(R.id.loadFee_add).setOnClickListener(this);
        findViewById(R.id.expresswayFee_sub).setOnClickListener(this);
        findViewById(R.id.expresswayFee_add).setOnClickListener(this);
        findViewById(R.id.tollCharge_sub).setOnClickListener(this);
        findViewById(R.id.tollCharge_add).setOnClickListener(this);
        findViewById(R.id.parkingFee_sub).setOnClickListener(this);
        findViewById(R.id.parkingFee_add).setOnClickListener(this);
        findViewById(R.id.carryFee_sub).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
        findViewById(R.id.carryFee_add).setOnClickListener(this);
        findViewById(R.id.otherFee_sub).setOnClickListener(this);
        findViewById(R.id.otherFee_add).setOnClickListener(this);

        findViewById(R.id.phone_img).setOnClickListener(this);

        // Registering the watcher makes every setText on these fields, including those in
        // fillOrderDetail and the +/- buttons, run refreshTotal.
        expresswayFeeEt.addTextChangedListener(this);
        tollChargeEt.addTextChangedListener(this);
        parkingFeeEt.addTextChangedListener(this);
        carryFeeEt.addTextChangedListener(this);
        otherFeeEt.addTextChangedListener(this);
        loadFeeEt.addTextChangedListener(this);
        // setFilters replaces the whole filter array, so any filters declared in the layout for
        // these fields no longer apply.
        expresswayFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        tollChargeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        parkingFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        carryFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        otherFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        loadFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
    }

    /**
     * Zero until fillOrderDetail sets it; subtracted from the total.
     */
    private double otherCost = 0.00D;

    /**
     * Re-parses the fee fields, then shows income plus extra fees minus otherCost and otherCost2,
     * formatted with MoneyFormat. The result goes only to the display and is not sent anywhere.
     */
    private void refreshTotal() {
        updateExtraFees();
        totalFee = driverPreIncome + extraFeeSum - otherCost - otherCost2;
        totalAmount.setText(MoneyFormat.format(totalFee));
    }

    /**
     * Set from getOtherCost2 in fillOrderDetail and subtracted in refreshTotal, with no row of its
     * own.
     */
    private double otherCost2 = 0.00D;

    /**
     * A null model is ignored, and a failed model shows its message as a toast.
     */
    @Override
    public void onDetailLoaded(AppBean<OrderDetail> model) {
        if (model == null) {
            return;
        }
        if (model.isSuccess()) {
            fillOrderDetail(model.getContent());
        } else {
            showToast(model.getMessage());
        }
    }


    @Override
    public void onOpened(AppBean model) {
        if (model == null) {
            return;
        }
        if (model.isSuccess()) {
            Intent intent;
            // prePay 3 goes to CompleteOrderActivity with only the order number. Any other value
            // goes to CollectFeesActivity with the prepay type, income and invoice flag.
            if (prePay == 3) {
                intent = new Intent(this, CompleteOrderActivity.class);
                intent.putExtra("order_no", orderNo);
            } else {
                intent = new Intent(this, CollectFeesActivity.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("PrePay", prePay);
                // This is driverPreIncome as loaded, not totalFee, so extra fees entered on this
                // screen are not part of this extra.
                intent.putExtra("TotalPrice", driverPreIncome);
                intent.putExtra("needBillType", needBillType);
            }
            startActivity(intent);
            finish();
            // Posted on the default EventBus after the next screen has been started and this one
            // has been asked to finish.
            EventBus.getDefault().post(new EventMessage(176));
        } else {
            showToast(model.getMessage());
        }
    }


    /**
     * Creates and attaches the presenter. initListener relies on this, since it calls the
     * presenter straight away.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new ConfirmOrderPresenter(this);
        presenter.attachView(this);
        // Hides the holiday row up front; fillOrderDetail shows it again when the order has a
        // holiday cost.
        holidayCostFeeLine.setVisibility(View.GONE);
        holidayCostFeeRl.setVisibility(View.GONE);

        bindClicks();
        titleName.setText("确认账单");
        backImg.setVisibility(View.VISIBLE);
        backImg.setImageResource(R.mipmap.arrow_left_white);

        // initListener reads the same extra again before loading.
        orderNo = getIntent().getStringExtra("order_no");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Logs only on success; a failed response is ignored.
     */
    @Override
    public void onDone(AppBean model) {
        if (model.isSuccess()) {
            Log.e("ConfirmOrderActivity" , "经纬度提交成功!" );
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }


    /**
     * Loads the order detail, whose result arrives in onDetailLoaded.
     */
    @Override
    public void initListener() {
        super.initListener();
        // Re-reads the extra, so the order number used here does not depend on initData having
        // stored it.
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadOrderDispatch(orderNo);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Starts by syncing the fee fields from the text, so each +/- step works from what is
     * currently typed. For example, "12.5" minus 1 gives 11.5, which is written back as "11.5" and
     * then triggers refreshTotal through the watcher.
     */
    @Override
    public void onClick(View view) {
        // For the next button, submitOrder runs updateExtraFees a second time.
        updateExtraFees();
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.next_btn:
                submitOrder();
                break;
            case R.id.sms_img:     // 发送短信
                ChatUtil.sendSms(this, imUserName, "客户");
                break;
            case R.id.phone_img:   // 拨打电话
                PhoneUtils.dial(this, contactNumber);
                break;
            case R.id.loadFee_sub:
                // 等候费用
                if (loadFee > 0) {
                    // A minus step clamps at zero, so 0.4 becomes 0.0, and nothing happens when
                    // the value is already 0. The same pattern repeats for each fee below.
                    loadFee = Math.max(0.00D, loadFee - 1);
                    loadFeeEt.setText("" + loadFee);
                }
                break;
            case R.id.loadFee_add:
                // 等候费用
                loadFee += 1;
                // A plus step has no upper bound here. An empty field becomes "1.0", because a
                // double is concatenated into the text.
                loadFeeEt.setText("" + loadFee);
                break;
            case R.id.expresswayFee_sub:
                // 高速费用
                if (expresswayFee > 0) {
                    expresswayFee = Math.max(0.00D, expresswayFee - 1);
                    expresswayFeeEt.setText("" + expresswayFee);
                }
                break;
            case R.id.expresswayFee_add:
                // 高速费用
                expresswayFee += 1;
                expresswayFeeEt.setText("" + expresswayFee);
                break;
            case R.id.tollCharge_sub:
                // 路桥费用
                if (tollFee > 0) {
                    tollFee = Math.max(0.00D, tollFee - 1);
                    tollChargeEt.setText("" + tollFee);
                }
                break;
            case R.id.tollCharge_add:
                // 路桥费用
                tollFee += 1;
                tollChargeEt.setText("" + tollFee);
                break;
            case R.id.parkingFee_sub:
                // 停车费用
                if (parkingFee > 0) {
                    parkingFee = Math.max(0.00D, parkingFee - 1);
                    parkingFeeEt.setText("" + parkingFee);
                }
                break;
            case R.id.parkingFee_add:
                // 停车费用
                parkingFee += 1;
                parkingFeeEt.setText("" + parkingFee);
                break;
            case R.id.carryFee_sub:
                // 搬运费用
                if (carryFee > 0) {
                    carryFee = Math.max(0.00D, carryFee - 1);
                    carryFeeEt.setText("" + carryFee);
                }
                break;
            case R.id.carryFee_add:
                // 搬运费用
                carryFee += 1;
                carryFeeEt.setText("" + carryFee);
                break;
            case R.id.otherFee_sub:
                // 其他费用
                if (otherFee > 0) {
                    otherFee = Math.max(0.00D, otherFee - 1);
                    otherFeeEt.setText("" + otherFee);
                }
                break;
            case R.id.otherFee_add:
                // 其他费用
                otherFee += 1;
                otherFeeEt.setText("" + otherFee);
                break;
            case R.id.modify_price:
                // Each tap toggles the price-item list between visible and gone.
                if (modifyPriceLL.getVisibility() == View.VISIBLE) {
                    modifyPriceLL.setVisibility(View.GONE);
                } else {
                    modifyPriceLL.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Only event id 1 is handled, and only while the activity is resumed; it sends the driver's
     * phone number with longitude before latitude.
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        int id = eventMessage.getId();
        double lat = eventMessage.getLat();
        double lng = eventMessage.getLng();
        if (id == 1) {
            if (isResumed) {
                presenter.updateLocation(UserSession.getTelephone(), lng, lat);
            }
        }
    }

    /**
     * Clearing the flag stops onEvent from sending location updates while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Setting the flag lets onEvent send location updates again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Any change to any of the six fee fields recomputes the shown total.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        refreshTotal();
    }
}
