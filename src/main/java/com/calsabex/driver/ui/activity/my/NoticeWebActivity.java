package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.StickerListPresenter;
import com.calsabex.driver.ui.activity.my.view.StickerListView;
import com.calsabex.driver.ui.activity.wallet.MemberCenterActivity;

public class NoticeWebActivity extends BaseActivity<StickerListPresenter> implements StickerListView, View.OnClickListener {

    WebView webView;
    TextView titleView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new StickerListPresenter(this);
        presenter.attachView(this);

        webView = (WebView) findViewById(R.id.mWebView);
        titleView = (TextView) findViewById(R.id.title_name);

        findViewById(R.id.left_img).setOnClickListener(this);

        Intent intent = getIntent();
        // The default title is used only when the extra is absent, not when it is present but
        // empty.
        if (intent.hasExtra("Title")) {
            String title = intent.getStringExtra("Title");
            titleView.setText(title);
        } else {
            titleView.setText("活动详情");
        }

        String url = getIntent().getStringExtra("hrefUrl");

        WebSettings settings = webView.getSettings();

        /***打开js支持**/
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new NoticeWebClient());
    }

    @Override
    public void showStickerList(AppBean<StickerBean> result) {
        // The page number is compared as a string; a value not listed below, such as "2", opens
        // nothing.
        if (result.isSuccess()) {
            switch (result.getContent().getPageNo()) {
                // Several codes share a target: "3" and "4" both open StickerCheckingActivity with
                // sticker_checking_type 2, "7" and "5" both open StickerUsingActivity, and "8" and
                // "10" both pass sticker_photo_type 4 to StickerWaitingUploadActivity.
                case "0":
                    Intent intent1 = new Intent(context, StickerCheckingActivity.class);
                    intent1.putExtra("sticker_photo_type", 1);
                    context.startActivity(intent1);
                    break;
                case "1":
                    Intent intent2 = new Intent(context, StickerWaitingUploadActivity.class);
                    intent2.putExtra("sticker_photo_type", 1);
                    context.startActivity(intent2);
                    break;
                case "3":
                    Intent intent3 = new Intent(context, StickerCheckingActivity.class);
                    intent3.putExtra("sticker_checking_type", 2);
                    context.startActivity(intent3);
                    break;
                case "4":
                    Intent intent4 = new Intent(context, StickerCheckingActivity.class);
                    intent4.putExtra("sticker_checking_type", 2);
                    context.startActivity(intent4);
                    break;
                case "7":
                    Intent intent5 = new Intent(context, StickerUsingActivity.class);
                    context.startActivity(intent5);
                    break;
                case "5":
                    Intent intent7 = new Intent(context, StickerUsingActivity.class);
                    context.startActivity(intent7);
                    break;
                // "-1" opens StickerActivity with no extras.
                case "-1":
                    context.startActivity(new Intent(context, StickerActivity.class));
                    break;
                case "6":
                    Intent intent8 = new Intent(context, StickerWaitingUploadActivity.class);
                    intent8.putExtra("sticker_photo_type", 2);
                    context.startActivity(intent8);
                    break;
                case "9":
                    Intent intent9 = new Intent(context, StickerWaitingUploadActivity.class);
                    intent9.putExtra("sticker_photo_type", 3);
                    context.startActivity(intent9);
                    break;
                case "8":
                    Intent intent10 = new Intent(context, StickerWaitingUploadActivity.class);
                    intent10.putExtra("sticker_photo_type", 4);
                    context.startActivity(intent10);
                    break;
                case "10":
                    Intent intent11 = new Intent(context, StickerWaitingUploadActivity.class);
                    intent11.putExtra("sticker_photo_type", 4);
                    context.startActivity(intent11);
                    break;
            }
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_notice_web;
    }

    @Override
    public void onClick(View view) {
        // Only the back image is wired to this listener, so any click acts as back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while web history remains;
        // otherwise the default handling runs and closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class NoticeWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Always returns true, so the WebView never navigates on its own: each URL either triggers
         * an app action or is reloaded through loadUrl in this same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("dy://")) {
                if (url.startsWith("dy://getCoupon/")) {
                    try {
                        int length = "dy://getCoupon/".length();
                        String couponId = url.substring(length);
                        Log.d("couponId", couponId);
                        if (StringUtils.isEmpty(couponId)) {
                            return true;
                        }
                        couponId = couponId.trim().trim();
                        // Posts the id while a loader is shown on context. A successful reply
                        // closes the screen, and the server message is shown whether the claim
                        // succeeded or not.
                        HttpClient.builder()
                                .url("driver/coupon/getCoupon")
                                .params("couponId", couponId)
                                .loader(context)
                                .success(new SuccessCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (StringUtils.isNotEmpty(result)) {
                                            AppBean<String> bean = JSON.parseObject(result, new TypeReference<AppBean<String>>() {
                                            });
                                            if (bean != null) {
                                                if (bean.isSuccess()) {
                                                    finish();
                                                }
                                                showToast(bean.getMessage());
                                            }
                                        }
                                    }
                                }).build().post();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.startsWith("dy://invitationReg/")) {
                    startActivity(new Intent(context, InviteFriendsActivity.class));
                } else if (url.startsWith("dy://ShareVC/")) {
                    startActivity(new Intent(context, WebShareActivity.class).putExtra("url", url.split("dy://ShareVC/")[1].split("_dy")[0]));
                } else if (url.startsWith("dy://purchaseMember/")) {
                    openActivity(MemberCenterActivity.class);
                } else if (url.startsWith("dy://stickerApply/")) {
                    // The reply comes back through showStickerList, which picks the screen to
                    // open.
                    presenter.loadStickerList();
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } else if (url.startsWith("tel:")) {
                // tel: links are handed to the system through ACTION_VIEW with the parsed URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
