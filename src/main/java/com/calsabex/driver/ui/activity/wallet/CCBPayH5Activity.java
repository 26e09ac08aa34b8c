/*
 * Shows a payment page in a WebView by POSTing the jsonRequestData extra, as a form body, to the
 * url extra from the launching intent. The subclass binds webView and titleView and then calls
 * loadPayPage. loadPayPage configures the WebView and installs a client that hands each navigation
 * to CMBKeyboardFunc. That client finishes the activity when the fixed return URL is reached. The
 * back key steps through the WebView's history before closing the screen.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cmb.pb.util.CMBKeyboardFunc;

import com.calsabex.driver.R;
import com.calsabex.driver.base.BaseActivity;

/**
 * 一网通H5支付页面
 */
public class CCBPayH5Activity extends BaseActivity {

    /**
     * Assigned before loadPayPage runs, which dereferences it without a null check.
     */
    WebView webView;

    TextView titleView;

    /**
     * Requires webView and titleView to be bound first. It reads both intent extras, sets up the
     * settings and client, and then issues the POST.
     */
    public void loadPayPage() {
        titleView.setText("一网通支付");

        // getStringExtra returns null for an absent extra. The body then becomes
        // "jsonRequestData=null" because string concatenation renders null that way.
        String jsonRequestData = getIntent().getStringExtra("jsonRequestData");
        String url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false); // 不保存表单数据
        webSettings.setSavePassword(false); // 不保存密码
        webSettings.setSupportZoom(false); // 禁用页面缩放

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Each navigation builds a fresh CMBKeyboardFunc from the WebView's context, which is
            // cast to Activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 判断是否交由支付插件处理
                CMBKeyboardFunc payHelper = new CMBKeyboardFunc((Activity)view.getContext());
                // The return-URL check is case-insensitive. After finish() the URL is still passed
                // on to payHelper.
                if(url.equalsIgnoreCase("http://zhPayOrderReturnUrl/")){
                    CCBPayH5Activity.this.finish();
                }
                // super is consulted only when payHelper.HandleUrlCall returns false.
                return payHelper.HandleUrlCall(CCBPayH5Activity.this.webView, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Sent as raw bytes of the concatenated string. For example, jsonRequestData {"a":1} posts
        // the bytes of jsonRequestData={"a":1}.
        String postData = "jsonRequestData=" + jsonRequestData;
        webView.postUrl(url, postData.getBytes());

    }

    /**
     * Only the left_img id ends the activity. Other ids do nothing.
     */
    void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops WebView history. For example, with two pages visited, the first press
        // returns to the first page and the next press closes the activity.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // With no history left, the activity is finished and false is returned rather than the
            // superclass result.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
