/*
 * Shows a sticker as in review, using the same layout as StickerCheckingActivity, and lets the
 * driver go on to a reimbursement request. initData wires the clicks and sets fixed texts through
 * requestAppPermissions, while initListener calls loadStickers. showSticker stores the vehicle id
 * that the apply button needs. Until that id is known, the apply button only asks for the sticker
 * again.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.presenter.StickerPresenter;
import com.calsabex.driver.ui.activity.my.view.StickerView;

/**
 * @desc 车贴申请审核结果页
 */
public class StickerUsingActivity extends BaseActivity<StickerPresenter> implements StickerView, View.OnClickListener {
      TextView titleText, rightText, explainTitle, explainText;
    LinearLayout applyLayout;

    int vehicleId;//根据车贴详情获取

    /**
     * @param savedInstanceState :初始化页面数据
     * @Description :初始化页面的元素和动作的方法
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new StickerPresenter(this);
        presenter.attachView(this);
        // Stays 0 until showSticker succeeds. While it is 0, tapping apply requests the sticker again
        // instead of opening the reimbursement screen.
        vehicleId = 0;

        titleText = (TextView) findViewById(R.id.title_name);
        rightText = findViewById(R.id.right_text);
        explainTitle = findViewById(R.id.sticker_explain_title);
        explainText = findViewById(R.id.sticker_explain_text);
        applyLayout = findViewById(R.id.applyLL);

        findViewById(R.id.left_img).setOnClickListener(this);
        rightText.setOnClickListener(this);
        findViewById(R.id.apply_text).setOnClickListener(this);
        // Sets the fixed in-review title and texts and shows applyLayout. It sends no request.
        requestAppPermissions();
    }

    @Override
    public void showSticker(AppBean<StickerBean> appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // Only a successful reply sets vehicleId. A failure shows the message and a null
                // reply is ignored.
                vehicleId = appBean.getContent().getStickerRecordVo().getVehicleId();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        // The reply reaches showSticker, which fills vehicleId.
        presenter.loadStickers();
    }

    /**
     * @return :页面的布局
     * @Description :返回activity的布局
     */
    @Override
    public Object getLayout() {
        // Shares the layout of StickerCheckingActivity, so every view id looked up in initData
        // must exist in it.
        return R.layout.activity_sticker_checking;
    }

    void requestAppPermissions() {
        titleText.setText("我的车贴");
        rightText.setText("车贴说明");
        rightText.setVisibility(View.VISIBLE);

        applyLayout.setVisibility(View.VISIBLE);
        explainTitle.setText(R.string.sticker_checking);
        explainText.setText(R.string.sticker_checking_text);

    }

    /**
     * 设置按钮点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.apply_text:
                if (vehicleId == 0) {
                    // Retries the load directly rather than through initListener; the reply still
                    // goes to showSticker.
                    presenter.loadStickers();
                    break;
                }
                intent = new Intent(this, ReimburseApplyActivity.class);
                intent.putExtra("vehicle_id", vehicleId);
                startActivity(intent);
                break;
            case R.id.right_text:
                // requestAppPermissions sets the label to "车贴说明", which leads to
                // StickerExplainActivity. Only the label "申请记录" opens StickerRecordActivity.
                if (rightText.getText().toString().trim().equals("申请记录")) {
                    intent = new Intent(this, StickerRecordActivity.class);
                } else {
                    intent = new Intent(this, StickerExplainActivity.class);
                }
                startActivity(intent);
        }
    }



}
