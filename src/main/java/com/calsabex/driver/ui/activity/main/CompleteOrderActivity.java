/*
 * Order-completed screen. initListener loads the order for the "order_no" extra, and
 * onDetailLoaded shows the total income and colours the share button by module id. "Share and
 * complete" posts a request for share info; on success it stores the info and opens a bottom share
 * menu. Picking a platform records shareType and shares through ShareUtil. When the activity
 * resumes afterwards, the presenter reports the share, and a successful reply in onMessage closes
 * earlier order pages and opens the order pool. The finish and back buttons skip sharing and go
 * straight to the main page or the order pool.
 */
package com.calsabex.driver.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.MoneyFormat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.ShareInfoBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.CompleteOrderView;
import com.calsabex.driver.ui.activity.main.presenter.CompleteOrderPresenter;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.ShareUtil;

public class CompleteOrderActivity extends BaseActivity<CompleteOrderPresenter> implements CompleteOrderView, View.OnClickListener {
    /**
     * Filled in by CompleteOrderActivity_ViewBinding and used as the anchor for the bottom share
     * menu.
     */
    RelativeLayout root_ly;
    TextView titleText;
    TextView totalAmountText;
    Button shareButton;
    /**
     * Null until requestShareInfo succeeds. shareToPlatform reads it without a check, and the menu
     * that calls shareToPlatform opens only after it is set.
     */
    ShareInfoBean shareInfo;
    /**
     * 分享菜单弹出窗
     */
    PopupWindow sharePopup;
    private String orderNo;
    /**
     * 分享方式
     * 0-没分享
     * 1-微信
     * 2-朋友圈
     * 3-qq
     * 4-QQ空间
     */
    private int shareType = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_complete_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new CompleteOrderPresenter(this);
        presenter.attachView(this);

        titleText = findViewById(R.id.title_name);
        totalAmountText = findViewById(R.id.totalAmount);
        shareButton = findViewById(R.id.share_and_complete_btn);

        titleText.setText("完成");

        initSharePopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here after a platform was picked triggers the share report. shareType is not
        // cleared, so each later resume reports again until a successful reply finishes this page.
        if (shareType != 0) {
            presenter.reportShare(orderNo, shareType);
        }
    }

    /**
     * 初始化分享菜单弹出窗
     */
    public void initSharePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_share_layout, null);
        // Full-width, content-height menu; the calls below turn off outside touches and focus.
        sharePopup = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setContentView(inflate);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setOutsideTouchable(false);
        sharePopup.setFocusable(false);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f, activity);
            }
        });
        // All four platform items and cancel are routed to this activity's onClick.
        inflate.findViewById(R.id.wechat_text).setOnClickListener(this);
        inflate.findViewById(R.id.friend_text).setOnClickListener(this);
        inflate.findViewById(R.id.qq_text).setOnClickListener(this);
        inflate.findViewById(R.id.zone_text).setOnClickListener(this);
        inflate.findViewById(R.id.cancel_text).setOnClickListener(this);
    }

    @Override
    public void onMessage(String result) {
        // Parsed without a content type, so only the success flag and message are used.
        AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>(){});
        if (appBean.isSuccess()) {
            Intent intent = new Intent(this, OrderPoolActivity.class);
            // Earlier order pages close first, then the thread waits 500 ms before starting the
            // order pool and finishing this page.
            finishPreviousPages();
            try {
                Thread.sleep(500);
            }catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
        // Shown on both paths, so a failure's message also reaches the user.
        showToast(appBean.getMessage());
    }

    @Override
    public void onDetailLoaded(AppBean<OrderDetail> result) {
        if (result != null) {
            if (result.isSuccess()) {
                // Same colour rule as the fee screen: 1 red, 2 yellow, anything else blue.
                if (result.getContent().getBizModuleId() == 1) {
                    shareButton.setBackgroundResource(R.drawable.red_btn_shape);
                }else if(result.getContent().getBizModuleId() == 2) {
                    shareButton.setBackgroundResource(R.drawable.yellow_btn_shape);
                }else {
                    shareButton.setBackgroundResource(R.drawable.blue_btn_shape);
                }

                totalAmountText.setText("本单总收入" + MoneyFormat.format(result.getContent().getTotalAmount()) + "元");
            }else{
                showToast(result.getMessage());
            }
        }
    }

    @Override
    public void initListener() {
        // The order number is stored here, and the later share report in onResume reuses it.
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadOrderDetail(orderNo);
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        // Relies on initData having already assigned shareButton.
        shareButton.setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Only fetches share info; the menu opens in the success callback.
            case R.id.share_and_complete_btn:
                //分享并完成，获取分享信息
                requestShareInfo();
                break;
            case R.id.finish_btn:
                //点击完成，进入首页
                intent = new Intent(this, MainActivity.class);
                // Earlier detail pages are closed so back navigation does not return to them.
                finishPreviousPages();
                startActivity(intent);
                finish();
                break;
            case R.id.left_img:
                //返回，进入接单大厅页面
                intent = new Intent(this, OrderPoolActivity.class);
                finishPreviousPages();
                startActivity(intent);
                finish();
                break;

            case R.id.wechat_text:
                // Each platform item stores its code (1 WeChat, 2 Moments, 3 QQ, 4 Qzone) before
                // sharing, and onResume reports that code.
                shareType = 1;
                shareToPlatform(ShareSDK.getPlatform(Wechat.NAME));
                dismissSharePopup();
                break;
            case R.id.friend_text:
                shareType = 2;
                shareToPlatform(ShareSDK.getPlatform(WechatMoments.NAME));
                dismissSharePopup();
                break;
            case R.id.qq_text:
                shareType = 3;
                shareToPlatform(ShareSDK.getPlatform(QQ.NAME));
                dismissSharePopup();
                break;
            case R.id.zone_text:
                shareType = 4;
                shareToPlatform(ShareSDK.getPlatform(QZone.NAME));
                dismissSharePopup();
                break;
            case R.id.cancel_text:
                dismissSharePopup();
                break;
        }
    }

    /**
     * 关闭分享菜单
     */
    private void dismissSharePopup() {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    /**
     * 关闭之前打开的订单详情页面
     */
    private void finishPreviousPages() {
        //订单详情关闭
        Activity activity = OrderDetailActivity.instance;
        // Each static instance is cleared after finishing, so a later call does not finish it
        // again and the reference is released.
        if (activity != null) {
            activity.finish();
            OrderDetailActivity.instance = null;
        }
        //订单分享详情
        Activity activityShare = OrderDetailShareActivity.instance;
        if (activityShare != null) {
            activityShare.finish();
            OrderDetailShareActivity.instance = null;
        }
    }

    /**
     * 获取分享信息
     */
    public void requestShareInfo() {
        // Posts with a loader tied to this activity. A response whose isSuccess is false does
        // nothing here.
        HttpClient.builder()
                .url("driver/common/appShare/Info")
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<ShareInfoBean> appBean = JSON.parseObject(result, new TypeReference<AppBean<ShareInfoBean>>() {
                        });
                        if (appBean.isSuccess()) {
                            shareInfo = appBean.getContent();
                            toggleSharePopup();
                        }
                    }
                })
                .build().post();
    }

    /**
     * 分享到平台上
     */
    private void shareToPlatform(Platform platform) {
        ShareUtil.ShareBuilder builder = ShareUtil.newBuilder(this);
        builder.setPlatform(platform);
        builder.setTitle(shareInfo.getTitle());
        // Uri.encode leaves letters, digits and the listed characters alone and percent-encodes
        // the rest, so "a b?x=1" becomes "a%20b?x=1" and existing % escapes stay as they are.
        builder.setTitleUrl(Uri.encode(shareInfo.getTitleUrl(), ":/-![].,%?&="));
        builder.setText(shareInfo.getContent());
        builder.setUrl(Uri.encode(shareInfo.getContentUrl(), ":/-![].,%?&="));
        builder.setImageUrl(shareInfo.getImgUrl());
        builder.setComment(shareInfo.getComment());
        builder.share();
    }

    /**
     * 弹出分享菜单
     */
    private void toggleSharePopup() {
        // Shows the menu at the bottom of root_ly with the background dimmed to 0.3, or closes it
        // if it is already showing; the dismiss listener restores the alpha.
        if (sharePopup != null) {
            if (!sharePopup.isShowing()) {
                sharePopup.showAtLocation(root_ly, Gravity.BOTTOM, 0, 0);
                WindowUtil.setWindowAlpha(0.3f, activity);
            } else {
                sharePopup.dismiss();
            }
        }
    }

}
