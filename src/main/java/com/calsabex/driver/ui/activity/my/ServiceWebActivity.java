/*
 * Shows the customer-service web page in a WebView that keeps all navigation inside itself, under
 * a native header offering back, a feedback screen and a phone call. The page can close the
 * activity through a JavaScript bridge, and the Back key walks the page history before leaving the
 * screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.util.PhoneUtils;

/**
 客服页面
 */
public class ServiceWebActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        webView = findViewById(R.id.mWebView);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);//设置是否允许文件访问
        settings.setBuiltInZoomControls(true);//设置是否可缩放
        webView.loadUrl(ApiEndpoints.customerServiceUrl);

        //防止跳转到外部浏览器
        webView.setWebViewClient(new CustomWebViewClient());
        //js 调原生
        webView.addJavascriptInterface(new JsBridge(), "goBack");

    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.problem_feedback_ll).setOnClickListener(this);
        findViewById(R.id.contact_service_ll).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_service_web;
    }

    public class JsBridge {

        /**
         * The annotation makes the method callable from page JavaScript; the argument is ignored.
         */
        @JavascriptInterface
        public void goBack(String codingType) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.problem_feedback_ll:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.contact_service_ll:
                // Dials a fixed number through PhoneUtils.callPhone.
                PhoneUtils.callPhone(this, "4001234567");
                break;
        }
    }

    /**
     * Back first steps through WebView history. Back with no history left finishes the activity
     * and returns false. Any other key gets its default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }
}
