/*
 * Shows why a driver account is frozen and what the driver can do about it. Each onResume posts to
 * driver/driver/titleDetail. On success the returned detail is merged into the Driver read from
 * shared preferences, and updateViews lays out the screen by appeal status. On failure, a message
 * saying the account has been unfrozen is shown and the screen closes. The submit button opens
 * AccountDeBlockActivity to file an appeal, the right-hand text opens AppealExplainActivity, and
 * events with id 401, 421 or 422 close the screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;

/**
 * 账户封禁界面
 */
public class AccountClosureActivity extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    ImageView leftImg;
    TextView rightText;
    Button submitBtn;
    LinearLayout timeLayout;
    TextView timeText;
    TextView closureText;
    TextView reasonNoticeText;
    TextView reasonText;
    AccountCloseDetail closeDetail;
    Driver driver;
    /**
     * Holds the appeal status taken from the latest detail, and it chooses the branch in
     * updateViews.
     */
    int appealStatus;

    /**
     * This runs on every onResume, so returning from the appeal screen fetches the detail again
     * and redraws the screen. A null parse result is ignored and the views stay as they were.
     */
    private void requestAppPermissions() {
        HttpClient.builder()
                .url("driver/driver/titleDetail")
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<AccountCloseDetail> responseBean = JSON.parseObject(response, new TypeReference<AppBean<AccountCloseDetail>>() {
                        });
                        if (responseBean == null) {
                            return;
                        }
                        if (responseBean.isSuccess()) {
                            closeDetail = responseBean.getContent();
                            updateViews();
                        } else {
                            // Only this exact server message closes the screen; any other failure
                            // leaves the screen unchanged and shows no toast.
                            if ("您已被解封".equals(responseBean.getMessage())) {
                                ToastUtils.show(AccountClosureActivity.this, responseBean.getMessage());
                                finish();
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    private void updateViews() {
        // The driver is read again on each call, and the merged fields are set only on this
        // in-memory object; this method does not save it back.
        driver = SharedPrefUtil.getObject(this, "driver", Driver.class);
        // If either the detail or the stored driver is missing, the views keep their initial
        // layout.
        if (closeDetail != null && driver != null) {
            driver.setAppealStatus(closeDetail.getAppealStatus());
            driver.setAccountFreezeReason(closeDetail.getAccountFreezeReason());
            driver.setAppealContent(closeDetail.getAppealContent());
            driver.setAppealOperatorRemark(closeDetail.getAppealOperatorRemark());
            driver.setAccountFreezeTimeStr(closeDetail.getAccountFreezeTimeStr());

            // Each refresh first restores the default layout, with both lines visible, the button
            // visible and the freeze reason shown. This way a status that changes between resumes
            // does not leave views hidden by an earlier case.
            timeText.setText(driver.getUnfreezeTimeStr());
            appealStatus = driver.getAppealStatus();
            closureText.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            reasonText.setText(driver.getAccountFreezeReason());
            closureText.setText(driver.getAccountFreezeTimeStr());
            submitBtn.setVisibility(View.VISIBLE);

            switch (appealStatus) {
                // Status 0, and any value not listed here, keeps the default layout.
                case 0:
                    break;
                case 1:
                    //申诉中
                    submitBtn.setVisibility(View.GONE);
                    break;
                case 2:
                    //申请被拒绝
                    submitBtn.setText("继续申诉");
                    reasonNoticeText.setText("账号申诉被拒绝，原因：");
                    timeLayout.setVisibility(View.GONE);
                    closureText.setVisibility(View.GONE);
                    reasonText.setText(driver.getAppealOperatorRemark());
                    break;
                // Status 3 changes the button label and sets the in-memory driver status to 1. The
                // button still opens the appeal screen, because onClick does not check the status.
                case 3:
                    submitBtn.setText("立即解封");
                    driver.setStatus(1);
                    closureText.setText(driver.getAccountFreezeTimeStr());
                    break;
            }
        }
    }

    /**
     * Called from initData, so every view id must exist in activity_account_closure before the
     * first onResume request fills the views.
     */
    private void bindViews() {
        titleText = findViewById(R.id.title_name);
        leftImg = findViewById(R.id.left_img);
        rightText = findViewById(R.id.right_text);
        submitBtn = findViewById(R.id.submit_btn);
        timeLayout = findViewById(R.id.root_layout);
        timeLayout = findViewById(R.id.time_ly);
        timeText = findViewById(R.id.time_tv);
        closureText = findViewById(R.id.status_tv);
        closureText = findViewById(R.id.closure_text);
        reasonNoticeText = findViewById(R.id.reason_notice_tv);
        reasonText = findViewById(R.id.reason_text);

        titleText.setText("账号封锁");
        rightText.setText("封号说明");
        rightText.setVisibility(View.VISIBLE);
        submitBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
        leftImg.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindViews();
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_account_closure;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(this, AppealExplainActivity.class));
                break;
            case R.id.submit_btn:
                openActivity(AccountDeBlockActivity.class);
                break;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Ids 401, 421 and 422 close the screen; all other events are ignored.
        switch (event.getId()) {
            case 401:
            case 422:
            case 421:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestAppPermissions();
    }
}
