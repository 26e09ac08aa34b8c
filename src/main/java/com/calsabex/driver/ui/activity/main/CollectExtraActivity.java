/*
 * Screen where the driver enters six extra fees for an order, watches a running total and either
 * submits the fees for collection or completes the order. initData binds the views and reads
 * order_no, and initListener asks the presenter for the trip detail; onOrderUpdated applies it by
 * colouring the buttons and prefilling non-zero fees. Before every click and on every text change,
 * requestAppPermissions rereads all six fields into the double fields and totalFee, which the +/-
 * buttons, the total label and submitCollect all rely on. The presenter reports back through
 * onCancelled and onFinished. On success the first opens CollectExtraFeesActivity with the total
 * and the second opens EvaluateActivity, and both post event id 176 first.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.MoneyFormat;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.CollectExtraView;
import com.calsabex.driver.ui.activity.main.presenter.TripPresenter;
import com.calsabex.driver.util.AmountInputFilter;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.RegionNumberEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 收取额外费用
 */
public class CollectExtraActivity extends BaseActivity<TripPresenter> implements CollectExtraView, TextWatcher, View.OnClickListener {
    TextView titleView;
    /**
     * Six fee inputs; loadFeeEt is prefilled from the order's waiting cost in applyOrderDetail.
     */
    RegionNumberEditText expresswayFeeEt,loadFeeEt;
    RegionNumberEditText tollChargeEt;
    RegionNumberEditText parkingFeeEt;
    RegionNumberEditText carryFeeEt;
    RegionNumberEditText otherFeeEt;
    TextView totalAmountView;
    Button collectBtn;
    Button completeBtn;

    /**
     * Starts empty and is overwritten from the order_no extra in both initData and initListener;
     * getStringExtra gives null when the extra is absent.
     */
    private String       orderNo        = "";
    /**
     * Last parsed values of the fee fields, rewritten by requestAppPermissions. The +/- buttons
     * step these copies and write them back as text.
     */
    private double       expresswayFee  = 0;
    private double       tollFee        = 0;
    private double       parkingFee     = 0;
    private double       carryFee       = 0;
    private double       otherFee       = 0;
    /**
     * Sum of the six fees from the last parse; it is checked against 0 and 1000 before submitting
     * and is passed on as the totalFee extra.
     */
    private double       totalFee       = 0;
    private double       loadFee        = 0;
    /**
     * Stays 0 until an order detail is applied, so before that the buttons keep their layout
     * background and 0 is forwarded as biz_module_id.
     */
    private int          bizModuleId;
    /**
     * Order's other-cost value; when non-zero, the complete button asks for confirmation before
     * submitting.
     */
    private double       otherCost;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must exist and be attached before initListener calls loadTripDetail.
        presenter = new TripPresenter(this);
        presenter.attachView(this);
        // 标题
        titleView = (TextView) findViewById(R.id.title_name);
        expresswayFeeEt = (RegionNumberEditText) findViewById(R.id.expresswayFeeEt);
        loadFeeEt=(RegionNumberEditText) findViewById(R.id.loadFeeEt);
        tollChargeEt = (RegionNumberEditText) findViewById(R.id.tollChargeEt);
        parkingFeeEt = (RegionNumberEditText) findViewById(R.id.parkingFeeEt);
        carryFeeEt = (RegionNumberEditText) findViewById(R.id.carryFeeEt);
        otherFeeEt = (RegionNumberEditText) findViewById(R.id.otherFeeEt);
        totalAmountView = (TextView) findViewById(R.id.totalAmount);
        //  初始化单击事件
        completeBtn = (Button) findViewById(R.id.complete_btn);
        collectBtn = (Button) findViewById(R.id.collect_btn);
        // Routes the back image, both action buttons and all six -/+ pairs to onClick, which
        // dispatches by view id.
        bindClicks();

        titleView.setText("额外费用");

        orderNo = getIntent().getStringExtra("order_no");

    }

    /**
     * Left empty on purpose; the total is recomputed in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A null response is ignored. On success it passes order number, total and business module id
     * to CollectExtraFeesActivity; on failure it shows the server message.
     */
    @Override
    public void onCancelled(AppBean content) {
        if (content != null) {
            if (content.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("order_no", orderNo);
                intent.putExtra("totalFee", totalFee);
                intent.setClass(context, CollectExtraFeesActivity.class);
                intent.putExtra("biz_module_id", bizModuleId);
                // Event id 176 is posted on the default EventBus before the next screen starts;
                // onFinished posts the same id.
                EventBus.getDefault().post(new EventMessage(176));
                startActivity(intent);
                // Finishing removes this screen, so pressing back on the next screen does not
                // return here.
                finish();
            } else {
                showToast(content.getMessage());
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * A null response is ignored and a failed one shows its message; only a successful one reaches
     * applyOrderDetail.
     */
    @Override
    public void onOrderUpdated(AppBean<OrderDetail> content) {
        if (content != null) {
            if (content.isSuccess()) {
                OrderDetail orderDetail = content.getContent();
                applyOrderDetail(orderDetail);
            } else {
                showToast(content.getMessage());
            }

        }
    }

    @Override
    public void initListener() {
        super.initListener();
        orderNo = getIntent().getStringExtra("order_no");
        // The returned OrderDetail is applied through onOrderUpdated.
        presenter.loadTripDetail(orderNo);
    }

    @Override
    public void initOther() {
        super.initOther();
        // All six fields get the same setup: setRegion with 1000 and 0, their own setTextWatcher,
        // this activity as a watcher for the total, and a AmountInputFilter.
        loadFeeEt.setRegion(1000, 0);
        loadFeeEt.setTextWatcher();
        expresswayFeeEt.setRegion(1000, 0);
        expresswayFeeEt.setTextWatcher();
        tollChargeEt.setRegion(1000, 0);
        tollChargeEt.setTextWatcher();
        parkingFeeEt.setRegion(1000, 0);
        parkingFeeEt.setTextWatcher();
        carryFeeEt.setRegion(1000, 0);
        carryFeeEt.setTextWatcher();
        otherFeeEt.setRegion(1000, 0);
        otherFeeEt.setTextWatcher();

        // Each field also reports to this activity, so any edit, including the setText calls in
        // applyOrderDetail and onClick, reruns onTextChanged and refreshes the total.
        expresswayFeeEt.addTextChangedListener(this);
        tollChargeEt.addTextChangedListener(this);
        parkingFeeEt.addTextChangedListener(this);
        carryFeeEt.addTextChangedListener(this);
        otherFeeEt.addTextChangedListener(this);
        loadFeeEt.addTextChangedListener(this);

        // setFilters replaces the field's whole filter array, so afterwards AmountInputFilter is
        // the only filter on each field.
        expresswayFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        tollChargeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        parkingFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        carryFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        otherFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
        loadFeeEt.setFilters(new InputFilter[]{new AmountInputFilter()});
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_collect_extra;
    }

    /**
     * Business module id 1 gives red buttons, 2 gives yellow and any other value gives blue. A fee
     * is written into its field only when non-zero, so a zero leaves the field as it was. Values
     * are written as Double text, so 15 appears as "15.0", and each setText updates the total
     * through the watcher.
     */
    private void applyOrderDetail(OrderDetail orderDetail) {
        bizModuleId = orderDetail.getBizModuleId();
        if (bizModuleId == 1) {
            collectBtn.setBackgroundResource(R.drawable.red_btn_shape);
            completeBtn.setBackgroundResource(R.drawable.red_btn_shape);
        } else if (bizModuleId == 2) {
            collectBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
            completeBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        } else {
            collectBtn.setBackgroundResource(R.drawable.blue_btn_shape);
            completeBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        otherCost = orderDetail.getOtherCost2();
        if (orderDetail.getWaitCost() != 0.0) {//自定义等待费用
            loadFeeEt.setText(orderDetail.getWaitCost() + "");
        }
        if (orderDetail.getAddtionHighwayToll2() != 0.0) {//自定义高速费
            expresswayFeeEt.setText(orderDetail.getAddtionHighwayToll2() + "");
        }
        if (orderDetail.getAddtionRoadToll2() != 0.0) {//自定义路桥费
            tollChargeEt.setText(orderDetail.getAddtionRoadToll2() + "");
        }
        if (orderDetail.getAddtionParkingToll2() != 0.0) {//自定义停车费
            parkingFeeEt.setText(orderDetail.getAddtionParkingToll2() + "");
        }
        if (orderDetail.getAddtionCarryToll2() != 0.0) {//自定义搬运费
            carryFeeEt.setText(orderDetail.getAddtionCarryToll2() + "");
        }
        if (orderDetail.getAddtionOtherToll2() != 0.0) {//自定义其他费用
            otherFeeEt.setText(orderDetail.getAddtionOtherToll2() + "");
        }
    }

    /**
     * 读取各项费用输入并计算总额
     */
    private void requestAppPermissions() {
        String strful = expresswayFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(strful)) {
            expresswayFee = Double.valueOf(strful);
        } else {
            expresswayFee = 0.00;
        }
        strful = tollChargeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(strful)) {
            tollFee = Double.valueOf(strful);
        } else {
            tollFee = 0.00;
        }
        strful = parkingFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(strful)) {
            parkingFee = Double.valueOf(strful);
        } else {
            parkingFee = 0.00;
        }
        strful = carryFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(strful)) {
            carryFee = Double.valueOf(strful);
        } else {
            carryFee = 0.00;
        }
        strful = otherFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(strful)) {
            otherFee = Double.valueOf(strful);
        } else {
            otherFee = 0.00;
        }
        strful = loadFeeEt.getText().toString().trim();
        if (StringUtils.isNotEmpty(strful)) {
            loadFee = Double.valueOf(strful);
        } else {
            loadFee = 0.00;
        }

        // Sum of the six fees, e.g. 20 + 5 + 10 + 0 + 0 + 15 = 50. A total above 1000 shows a toast
        // here, and submitCollect refuses to send it.
        totalFee = expresswayFee + tollFee + parkingFee + carryFee + otherFee+loadFee;
        if (totalFee > 1000) {
            showToast("额外费用不能超过1000元");
        }
    }

    /**
     * Rereads the fields first so the checks use the current text. A total of 0 or less shows a
     * toast and stops. A total above 1000 stops without a second toast, because the reread has
     * already shown one. For example, 1000 exactly is sent but 1000.5 is not.
     */
    private void submitCollect() {
        requestAppPermissions();
        if (totalFee <= 0) {
            showToast("尾款金额不能为0");
            return;
        }
        if (totalFee > 1000) {
            return;
        }
        presenter.submitExtraFees(orderNo, expresswayFee, tollFee, parkingFee, carryFee, otherFee, loadFee);
    }

    /**
     * Sends status code 12 for the order, with the phone number and coordinates stored in
     * UserSession; the result arrives in onFinished.
     */
    private void submitExtra() {
        presenter.submitOrderStatus(orderNo, 12, UserSession.getTelephone(), UserSession.getLatitude(), UserSession.getLongitude());
    }

    private void bindClicks() {
        findViewById(R.id.left_img).setOnClickListener(this);// 返回
        findViewById(R.id.expresswayFee_sub).setOnClickListener(this);
        findViewById(R.id.expresswayFee_add).setOnClickListener(this);
        findViewById(R.id.tollCharge_sub).setOnClickListener(this);
        findViewById(R.id.tollCharge_add).setOnClickListener(this);
        findViewById(R.id.parkingFee_sub).setOnClickListener(this);
        findViewById(R.id.parkingFee_add).setOnClickListener(this);
        findViewById(R.id.carryFee_sub).setOnClickListener(this);
        findViewById(R.id.carryFee_add).setOnClickListener(this);
        findViewById(R.id.otherFee_sub).setOnClickListener(this);
        findViewById(R.id.otherFee_add).setOnClickListener(this);
        findViewById(R.id.collect_btn).setOnClickListener(this);
        findViewById(R.id.complete_btn).setOnClickListener(this);
        findViewById(R.id.loadFee_sub).setOnClickListener(this);
        findViewById(R.id.loadFee_add).setOnClickListener(this);

    }

    /**
     * Parses again and shows the sum formatted by MoneyFormat.
     */
    private void refreshTotal() {
        requestAppPermissions();
        totalAmountView.setText(MoneyFormat.format(totalFee));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Parsing before the switch makes each step start from the text now in the field. For
        // example, a field showing "3" becomes 3.0, and minus writes "2.0". Plus has no upper
        // bound here; the 1000 cap is checked only at submit and in the toast.
        requestAppPermissions();
        switch (id) {
            case R.id.left_img:
                // 返回
                finish();
                break;
            case R.id.expresswayFee_sub:
                // Minus only acts while the fee is above zero, so a field at 0 stays unchanged.
                if (expresswayFee > 0) {
                    --expresswayFee;
                    expresswayFeeEt.setText(expresswayFee + "");
                }
                break;
            case R.id.expresswayFee_add:
                ++expresswayFee;
                expresswayFeeEt.setText(expresswayFee + "");
                break;
            case R.id.tollCharge_sub:
                if (tollFee > 0) {
                    --tollFee;
                    tollChargeEt.setText(tollFee + "");
                }
                break;
            case R.id.tollCharge_add:
                ++tollFee;
                tollChargeEt.setText(tollFee + "");
                break;
            case R.id.parkingFee_sub:
                if (parkingFee > 0) {
                    --parkingFee;
                    parkingFeeEt.setText(parkingFee + "");
                }
                break;
            case R.id.parkingFee_add:
                ++parkingFee;
                parkingFeeEt.setText(parkingFee + "");
                break;
            case R.id.carryFee_sub:
                if (carryFee > 0) {
                    --carryFee;
                    carryFeeEt.setText(carryFee + "");
                }
                break;
            case R.id.carryFee_add:
                ++carryFee;
                carryFeeEt.setText(carryFee + "");
                break;
            case R.id.otherFee_sub:
                if (otherFee > 0) {
                    --otherFee;
                    otherFeeEt.setText(otherFee + "");
                }
                break;
            case R.id.otherFee_add:
                ++otherFee;
                otherFeeEt.setText(otherFee + "");
                break;
            case R.id.loadFee_sub:
                if (loadFee>0){
                    --loadFee;
                    loadFeeEt.setText(loadFee + "");
                }
                break;
            case R.id.loadFee_add:
                ++loadFee;
                loadFeeEt.setText(loadFee + "");
                break;
            case R.id.collect_btn:
                submitCollect();
                break;

            case R.id.complete_btn:
                // When the order already has an other cost, a dialog asks for confirmation first,
                // and only its positive button is wired to submitExtra. Otherwise the status is
                // submitted at once.
                if (otherCost != 0.0) {
                    CustomDialog.builder(this)
                            .setTitle("温馨提示")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setMessage("您有正在进行中的待收款项！如需完成订单，放弃收取额外费用，请将发起金额修改为\"0\"！")
                            .setPositiveButton(new CustomDialog.PositiveButton() {
                                @Override
                                public void positive(View view) {
                                    submitExtra();
                                }
                            }).build();
                } else {
                    submitExtra();
                }
                break;
            default:
        }
    }

    /**
     * Runs on every keystroke, so a total above 1000 shows its toast on each change until it drops
     * back.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        requestAppPermissions();// 记住用户输入的费用值
        refreshTotal();
    }

    /**
     * Same handling as onCancelled, except that success goes to EvaluateActivity without the
     * total.
     */
    @Override
    public void onFinished(AppBean content) {
        if (content != null) {
            if (content.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("order_no", orderNo);
                intent.setClass(context, EvaluateActivity.class);
                intent.putExtra("biz_module_id", bizModuleId);
                EventBus.getDefault().post(new EventMessage(176));
                startActivity(intent);
                finish();
            } else {
                showToast(content.getMessage());
            }

        }
    }
}
