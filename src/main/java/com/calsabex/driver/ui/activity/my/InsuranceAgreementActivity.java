/*
 * Displays the cargo protection agreement from a fixed endpoint URL in a WebView with JavaScript
 * enabled, keeping followed links inside that WebView. The back key walks back through the page
 * history before leaving, and the title-bar back image closes the screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;

/**
 * description:货物保障服务协议
 */
public class InsuranceAgreementActivity extends BaseActivity implements View.OnClickListener {
    private WebView agreementWebView;
    private TextView     titleTextView;
    private ImageView    backImage;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        agreementWebView = (WebView) findViewById(R.id.mWebView);
        backImage = (ImageView) findViewById(R.id.left_img);
        titleTextView = (TextView) findViewById(R.id.title_name);
        titleTextView.setText("货物保障服务协议");
        backImage.setOnClickListener(this);
        WebSettings settings = agreementWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 启用java脚本
        settings.setAllowFileAccess(true);// 支持访问文件
        settings.setBuiltInZoomControls(true);// 显示放大缩小
        agreementWebView.loadUrl(ApiEndpoints.insuranceAgreementUrl);
        agreementWebView.setWebViewClient(new AgreementWebViewClient());
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_insurance_agreement;
    }

    @Override
    public void onClick(View v) {
        // Only backImage registers this listener, so every click ends the activity.
        agreementWebView.goBack();
        finish();
    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//使用WebView加载显示url
            view.loadUrl(url);
            return true;//返回true
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 设置回退事件
        // The back key is consumed only while there is page history; otherwise the default
        // handling runs.
        if (agreementWebView.canGoBack() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            agreementWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
