/*
 * Shows the details of one withdrawal record. initData reads the record id and source from the
 * launching intent's extras, creates and attaches the presenter, and binds every view.
 * initListener then sends a GET request to the withdrawal-info endpoint with those two values. On
 * a successful response it fills the views and shows or hides the refusal, serial-number and
 * arrival rows according to the record's status. initOther makes the back arrow close the screen.
 * recordId and source must be set, and the views bound, before initListener runs, because the
 * request and its callback use them.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.WithdrawRecordVo;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.WithdrawalDetailView;
import com.calsabex.driver.ui.activity.wallet.presenter.WithdrawalDetailPresenter;

/*******************************************************************************
 * Description: 提现详情 Activity
 *******************************************************************************/
public class WithdrawalDetailActivity extends BaseActivity<WithdrawalDetailPresenter> implements WithdrawalDetailView, View.OnClickListener {

    TextView titleNameTv;
    ImageView leftImg;
    TextView amountText;
    TextView withdrawAccountText;
    TextView statusNameText;


    TextView withdrawAmountText;
    TextView serviceChargeText;
    TextView withdrawalAccountText;
    TextView applyTimeText;

    //预到账时间
    TextView predictTimeText;
    //流水号
    TextView serialNumberText;
    //审核拒绝时间
    TextView refuseTimeText;

    //预到账布局
    LinearLayout predictTimeLayout;
    //审核拒绝布局
    LinearLayout refuseTimeLayout;
    //流水号布局
    LinearLayout serialNumberLayout;


    /**
     * Label in front of predictTimeText; the response callback switches its wording depending on
     * the account type.
     */
    TextView arriveTimeText;

    //提现去向
    TextView withdrawalSourceText;

    /**
     * Both come from the "record_id" and "source" extras that WithdrawalRecordActivity puts into
     * the bundle when a row is tapped, and are sent unchanged as the recordId and source request
     * parameters.
     */
    int recordId;

    int source;


    @Override
    public Object getLayout() {
        return R.layout.activity_withdrawal_detail;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        presenter = new WithdrawalDetailPresenter(this);
        presenter.attachView(this);

        // Bundle.getInt returns 0 for a missing key, so a launch without these extras requests
        // record 0 with source 0.
        Bundle extras = getIntent().getExtras();
        recordId = extras.getInt("record_id");
        source = extras.getInt("source");

        titleNameTv = (TextView) findViewById(R.id.title_name);
        leftImg = (ImageView) findViewById(R.id.left_img);
        amountText = (TextView) findViewById(R.id.amount_text);
        withdrawAccountText = (TextView) findViewById(R.id.withdraw_account_text);
        statusNameText = (TextView) findViewById(R.id.status_name_text);
        withdrawAmountText = (TextView) findViewById(R.id.withdraw_amount_text);
        serviceChargeText = (TextView) findViewById(R.id.service_charge_text);
        withdrawalAccountText = (TextView) findViewById(R.id.withdrawal_account_tv);
        applyTimeText = (TextView) findViewById(R.id.apply_time_text);
        predictTimeText = (TextView) findViewById(R.id.predict_time_text);
        serialNumberText = (TextView) findViewById(R.id.serial_number_text);
        predictTimeLayout = (LinearLayout) findViewById(R.id.predict_time_ll);
        refuseTimeLayout = (LinearLayout) findViewById(R.id.refuse_time_ll);
        serialNumberLayout = (LinearLayout) findViewById(R.id.serial_number_ll);
        refuseTimeText = (TextView) findViewById(R.id.refuse_time_text);
        arriveTimeText = (TextView) findViewById(R.id.arrive_time_text);
        withdrawalSourceText = (TextView) findViewById(R.id.withdrawal_source_text);

        titleNameTv.setText("提现详情");

    }

    @Override
    public void initListener() {
        HttpClient.builder()
                .url(ApiEndpoints.withdrawInfoUrl)
                .params("recordId", recordId)
                .params("source", source)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The anonymous TypeReference subclass keeps the full generic type
                        // DriversBean<WithdrawRecordVo>, so Gson can build the nested record
                        // objects instead of plain maps.
                        DriversBean<WithdrawRecordVo> driverBean = new Gson().fromJson(response,
                                new TypeReference<DriversBean<WithdrawRecordVo>>() {}.getType());
                        // Only status 200 counts as success. Any other status with a parsed body
                        // shows the server message as a toast, and a null parse result is ignored.
                        if (driverBean != null && driverBean.getStatus() == 200) {
                            // Only the first element of the data list is shown. An empty list
                            // yields null, and the screen then keeps its layout defaults.
                            WithdrawRecordVo withdrawRecordVo=driverBean.getDatum().getData().isEmpty()?null:driverBean.getDatum().getData().get(0);
                            if(withdrawRecordVo!=null){
                                // Concatenating with an empty string passes the amount's string
                                // form to setText.
                                amountText.setText(withdrawRecordVo.getAmount()+"");
                                withdrawAccountText.setText("提现到"+withdrawRecordVo.getAccountNumber());
                                statusNameText.setText(withdrawRecordVo.getStatusName());

                                // Status -1 colours the status red and shows only the refusal-time
                                // row. Statuses 1 and 2 use the normal text colour and show the
                                // arrival and serial-number rows. Every other value colours the
                                // status orange and hides all three rows.
                                switch (withdrawRecordVo.getStatus()){
                                    case -1:
                                        statusNameText.setTextColor(ContextCompat.getColor(context, R.color.default_red));
                                        refuseTimeLayout.setVisibility(View.VISIBLE);
                                        serialNumberLayout.setVisibility(View.GONE);
                                        predictTimeLayout.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                    case 2:
                                        statusNameText.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
                                        refuseTimeLayout.setVisibility(View.GONE);
                                        predictTimeLayout.setVisibility(View.VISIBLE);
                                        serialNumberLayout.setVisibility(View.VISIBLE);
                                        // Account type 1 labels the row as the arrival time and
                                        // shows getArriveTime. Any other type labels it as the
                                        // expected arrival time and shows getPlanArriveTime.
                                        if(withdrawRecordVo.getAccoutType()==1){
                                            arriveTimeText.setText("到账时间");
                                            predictTimeText.setText(withdrawRecordVo.getArriveTime());
                                        }else{
                                            arriveTimeText.setText("预到账时间");
                                            predictTimeText.setText(withdrawRecordVo.getPlanArriveTime());
                                        }

                                        break;
                                    default:
                                        statusNameText.setTextColor(ContextCompat.getColor(context, R.color.default_orange));
                                        predictTimeLayout.setVisibility(View.GONE);
                                        refuseTimeLayout.setVisibility(View.GONE);
                                        serialNumberLayout.setVisibility(View.GONE);
                                        break;
                                }



                                // These fields are filled for every status, including rows hidden
                                // above, so the refusal time and trade number are set even when
                                // their layouts are gone.
                                withdrawalSourceText.setText(withdrawRecordVo.getSourceStr());
                                withdrawAmountText.setText(withdrawRecordVo.getAmount()+"");
                                serviceChargeText.setText(withdrawRecordVo.getFee()+"");
                                withdrawalAccountText.setText(withdrawRecordVo.getAccountNumber());

                                //申请时间
                                applyTimeText.setText(withdrawRecordVo.getApplyTime());

                                //审核拒绝时间
                                refuseTimeText.setText(withdrawRecordVo.getRefuseTime());
                                //提现流水号
                                serialNumberText.setText(withdrawRecordVo.getTradeNo());

                            }
                        } else if (driverBean != null) {
                            showToast(driverBean.getMessage());
                        }
                    }
                })
                .build()
                .get();
    }

    @Override
    public void initOther() {
        // Only the back arrow is registered here; onClick finishes the activity for that id and
        // ignores any other view.
        leftImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }


}
