/*
 * Lets a driver enter six extra fees for an order (expressway, load, toll, parking, carry, other),
 * keeps a running total on screen, and either submits those fees or completes the order without
 * them. The order number comes from the intent, and the loaded order detail seeds the six inputs
 * and the button colours. Every text change and every button tap reparses all six inputs into the
 * double fields, so the fields match the screen before they are totalled or sent. After a
 * submission, the presenter's reply callbacks open the next screen and close this one.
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
import com.calsabex.driver.ui.activity.main.contract.CollectExtraShareView;
import com.calsabex.driver.ui.activity.main.presenter.OrderStatusPresenter;
import com.calsabex.driver.util.AmountInputFilter;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.RegionNumberEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * One TextWatcher, this activity, serves all six inputs, and one click listener serves every
 * button, so a single onTextChanged and a single onClick switch cover every field.
 */
public class CollectExtraShareActivity extends BaseActivity<OrderStatusPresenter> implements CollectExtraShareView, TextWatcher, View.OnClickListener {

    TextView titleText;
    RegionNumberEditText expresswayFeeInput;
    RegionNumberEditText loadFeeInput;
    RegionNumberEditText tollChargeInput;
    RegionNumberEditText parkingFeeInput;
    RegionNumberEditText carryFeeInput;
    RegionNumberEditText otherFeeInput;
    TextView totalAmountView;
    Button collectButton;
    Button completeButton;

    /**
     * Empty until initListener reads "order_no" from the intent, and null if that extra is
     * missing. It is passed unchanged to every presenter call and to the next screen.
     */
    private String orderNo = "";

    /**
     * These hold the last parsed value of each input. requestAppPermissions rewrites all six and
     * totalFee on each call, so a value read elsewhere is only current after that call.
     */
    private double expresswayFee = 0;
    private double tollCharge = 0;
    private double parkingFee = 0;
    private double carryFee = 0;
    private double otherFee = 0;
    private double totalFee = 0;
    private double loadFee = 0;

    /**
     * Copied from the order detail's getOtherCost2 and read only by the complete button: any
     * non-zero value makes it ask for confirmation first. It stays 0 until the detail arrives.
     */
    private double otherCost;
    /**
     * A value of 1 picks red buttons, 2 picks yellow, and anything else picks blue. It is also
     * forwarded as "biz_module_id" after a successful collect.
     */
    private int bizModuleId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new OrderStatusPresenter(this);
        presenter.attachView(this);
        titleText = findViewById(R.id.title_name);
        expresswayFeeInput = findViewById(R.id.expresswayFeeEt);
        loadFeeInput = findViewById(R.id.loadFeeEt);
        tollChargeInput = findViewById(R.id.tollChargeEt);
        parkingFeeInput = findViewById(R.id.parkingFeeEt);
        carryFeeInput = findViewById(R.id.carryFeeEt);
        otherFeeInput = findViewById(R.id.otherFeeEt);
        totalAmountView = findViewById(R.id.totalAmount);
        collectButton = findViewById(R.id.collect_btn);
        completeButton = findViewById(R.id.complete_btn);
        bindClicks();
        titleText.setText("额外费用");
    }

    /**
     * Fills the screen from a loaded order. Each input gets its value concatenated with an empty
     * string, so a double value such as 5 shows as "5.0". If the watchers from initOther are
     * already attached, each setText fires onTextChanged, and the total label follows the seeded
     * values.
     */
    private void showOrderDetail(OrderDetail content) {
        bizModuleId = content.getBizModuleId();
        if(bizModuleId==1){
            collectButton.setBackgroundResource(R.drawable.red_btn_shape);
            completeButton.setBackgroundResource(R.drawable.red_btn_shape);
        }else if (bizModuleId==2){
            collectButton.setBackgroundResource(R.drawable.yellow_btn_shape);
            completeButton.setBackgroundResource(R.drawable.yellow_btn_shape);
        }else{
            collectButton.setBackgroundResource(R.drawable.blue_btn_shape);
            completeButton.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        otherCost = content.getOtherCost2();
        // The load input is seeded from the wait cost, while the other five take the
        // additional-toll getters.
        loadFeeInput.setText(content.getWaitCost() + "");
        expresswayFeeInput.setText( content.getAddtionHighwayToll2() + "");
        tollChargeInput.setText( content.getAddtionRoadToll2() + "");
        parkingFeeInput.setText( content.getAddtionParkingToll2() + "");
        carryFeeInput.setText( content.getAddtionCarryToll2() + "");
        otherFeeInput .setText( content.getAddtionOtherToll2() + "");
    }

    // Parses every fee input and recomputes the total
    private void requestAppPermissions() {
        // Each block trims the text and treats empty text as 0. Non-empty text must parse as a
        // decimal, because Double.valueOf throws NumberFormatException otherwise.
        String expresswayFee1 = expresswayFeeInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(expresswayFee1)) {
            expresswayFee = Double.valueOf(expresswayFee1);
        } else {
            expresswayFee = 0;
        }
        String tollCharge1 = tollChargeInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(tollCharge1)) {
            tollCharge = Double.valueOf(tollCharge1);
        } else {
            tollCharge = 0;
        }
        String parkingFee1 = parkingFeeInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(parkingFee1)) {
            parkingFee = Double.valueOf(parkingFee1);
        } else {
            parkingFee = 0;
        }
        String carryFee1 = carryFeeInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(carryFee1)) {
            carryFee = Double.valueOf(carryFee1);
        } else {
            carryFee = 0;
        }
        String otherFee1 = otherFeeInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(otherFee1)) {
            otherFee = Double.valueOf(otherFee1);
        } else {
            otherFee = 0;
        }
        String loadFee1 = loadFeeInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(loadFee1)) {
            loadFee = Double.valueOf(loadFee1);
        } else {
            loadFee = 0;
        }
        // Example: expressway 20, toll 5, parking 10, carry 0, other 0 and load 30 give a totalFee
        // of 65.0.
        totalFee = expresswayFee + tollCharge + parkingFee + carryFee + otherFee + loadFee;
        // Going over 1000 only shows a toast here. The total is still stored, and submitCollect
        // refuses to send it.
        if (totalFee > 1000) {
            showToast("额外费用不能超过1000元");
        }
    }

    /**
     * Reparses the inputs first so the values sent match the screen. A total of 0 or less shows a
     * toast and stops. A total above 1000 stops with no new message, because the reparse has
     * already shown the limit toast. Exactly 1000 is still sent.
     */
    private void submitCollect() {
        requestAppPermissions();
        if(this.totalFee<=0){
            showToast("尾款金额不能为0");
            return;
        }
        if(this.totalFee>1000){
            return;
        }
        // After the coordinates come 1 and then the fees in a fixed order: expressway, toll,
        // parking, carry, other, load. The presenter's parameter order must match this.
        presenter.completeOrder(this.orderNo,
                "1301",
                UserSession.getLatitude(),
                UserSession.getLongitude(),
                1,
                expresswayFee,
                tollCharge,
                parkingFee,
                carryFee,
                otherFee,
                loadFee);
    }

    /**
     * Sends the same "1301" code and current coordinates as a collect, but with 2 and no fee
     * values, so whatever is in the inputs is not sent.
     */
    private void submitComplete() {
        presenter.updateOrderStatus(this.orderNo, "1301",
                UserSession.getLatitude(), UserSession.getLongitude(),
                2);
    }

    /**
     * Wires the back button and a sub/add pair for each of the six fees. Each id needs a matching
     * case in onClick, or its tap only reparses the inputs.
     */
    private void bindClicks() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.loadFee_sub).setOnClickListener(this);
        findViewById(R.id.loadFee_add).setOnClickListener(this);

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

        collectButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    /**
     * Runs on every text change and shows the formatted total even above 1000, so the label can
     * show a value that submitCollect will refuse.
     */
    private void refreshTotal() {
        requestAppPermissions();
        totalAmountView.setText(MoneyFormat.format(totalFee));
    }

    @Override
    public void initListener() {
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadOrderStatus(orderNo);

    }

    @Override
    public void initOther() {
        super.initOther();
        // Each input gets region 1000 and 0 plus its own watcher from setTextWatcher. This
        // activity is then added as a further watcher, so edits also update the total.
        loadFeeInput.setRegion(1000, 0);
        loadFeeInput.setTextWatcher();
        expresswayFeeInput.setRegion(1000, 0);
        expresswayFeeInput.setTextWatcher();
        tollChargeInput.setRegion(1000, 0);
        tollChargeInput.setTextWatcher();
        parkingFeeInput.setRegion(1000, 0);
        parkingFeeInput.setTextWatcher();
        carryFeeInput.setRegion(1000, 0);
        carryFeeInput.setTextWatcher();
        otherFeeInput.setRegion(1000, 0);
        otherFeeInput.setTextWatcher();
        expresswayFeeInput.addTextChangedListener(this);
        tollChargeInput.addTextChangedListener(this);
        parkingFeeInput.addTextChangedListener(this);
        carryFeeInput.addTextChangedListener(this);
        otherFeeInput.addTextChangedListener(this);
        loadFeeInput.addTextChangedListener(this);
        // setFilters replaces the whole filter array, so after these lines AmountInputFilter is
        // the only InputFilter on each input.
        expresswayFeeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        tollChargeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        parkingFeeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        carryFeeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        otherFeeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        loadFeeInput.setFilters(new InputFilter[]{new AmountInputFilter()});
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_collect_extra;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A TextWatcher callback is not told which view changed, so any edit reparses all six
        // inputs.
        refreshTotal();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A null reply is ignored with no message. A failed reply shows the server message and leaves
     * the inputs as they were.
     */
    @Override
    public void onDetailUpdated(AppBean<OrderDetail> appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                showOrderDetail(appBean.getContent());
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void onHandled(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("order_no", orderNo);
                intent.putExtra("totalFee", totalFee);
                intent.setClass(context, CollectExtraFeesActivity.class);
                intent.putExtra("biz_module_id", bizModuleId);
                EventBus.getDefault().post(new EventMessage(176));
                startActivity(intent);
                finish();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void onIdle(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                Intent intent = new Intent(context, CompleteOrderActivity.class);
                intent.putExtra("order_no", orderNo);
                EventBus.getDefault().post(new EventMessage(176));
                startActivity(intent);
                finish();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vieId = v.getId();
        // Reparses every input before the switch, so a step starts from the text on screen.
        // Example: expressway shows "12.5" and add is tapped; the field becomes 13.5, "13.5" is
        // written back, and that setText fires onTextChanged, which reparses again.
        requestAppPermissions();
        switch (vieId) {
            case R.id.left_img:
                finish();
                break;
            case R.id.loadFee_sub:
                // Subtract steps down only while the value is above 0. At 0 the tap leaves the
                // input unchanged.
                if (loadFee > 0) {
                    loadFee -= 1;
                    loadFeeInput.setText(loadFee + "");
                }
                break;
            case R.id.loadFee_add:
                // Add steps up by 1 with no check in this method. A total over 1000 is handled by
                // the toast and by submitCollect.
                loadFee += 1;
                loadFeeInput.setText( loadFee + "");
                break;
            case R.id.expresswayFee_sub:
                if (expresswayFee > 0) {
                    expresswayFee -= 1;
                    expresswayFeeInput.setText( expresswayFee + "");
                }
                break;
            case R.id.expresswayFee_add:
                expresswayFee += 1;
                expresswayFeeInput.setText( expresswayFee + "");
                break;

            case R.id.tollCharge_sub:
                if (tollCharge > 0) {
                    tollCharge -= 1;
                    tollChargeInput.setText( tollCharge + "");
                }
                break;
            case R.id.tollCharge_add:
                tollCharge += 1;
                tollChargeInput.setText(tollCharge + "");
                break;

            case R.id.parkingFee_sub:
                if (parkingFee > 0) {
                    parkingFee -= 1;
                    parkingFeeInput.setText(parkingFee + "");
                }
                break;
            case R.id.parkingFee_add:
                parkingFee += 1;
                parkingFeeInput.setText(parkingFee + "");
                break;

            case R.id.carryFee_sub:
                if (carryFee > 0) {
                    carryFee -= 1;
                    carryFeeInput.setText(carryFee + "");
                }
                break;
            case R.id.carryFee_add:
                carryFee += 1;
                carryFeeInput.setText(carryFee + "");
                break;
            case R.id.otherFee_sub:
                if (otherFee > 0) {
                    otherFee -= 1;
                    otherFeeInput.setText(otherFee + "");
                }
                break;
            case R.id.otherFee_add:
                otherFee += 1;
                otherFeeInput.setText(otherFee + "");
                break;

            case R.id.collect_btn:
                submitCollect();
                break;
            case R.id.complete_btn:
                // A non-zero otherCost asks for confirmation first. Only the dialog's positive
                // button calls submitComplete, and no action is attached to the negative one.
                if(otherCost!=0){
                    CustomDialog.builder(this)
                            .setTitle("温馨提示")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setMessage("您有正在进行中的待收款项！如需完成订单，放弃收取额外费用，请将发起金额修改为\"0\"！")
                            .setPositiveButton(new CustomDialog.PositiveButton() {
                                @Override
                                public void positive(View view) {
                                    submitComplete();
                                }
                            })
                            .build();
                }else{
                    submitComplete();
                }
                break;
        }
    }
}
