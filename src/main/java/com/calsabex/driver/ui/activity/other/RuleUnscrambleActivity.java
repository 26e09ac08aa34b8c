/*
 * Shows the credit score rules page from ApiEndpoints.creditScoreRulesUrl in a WebView with
 * JavaScript, file access and zoom controls turned on. Links followed inside the page load in the
 * same WebView through UrlWebViewClient. The hardware back key walks that history before leaving
 * the activity, while the title bar's back image finishes it directly.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;

/**
 * 信用分规则
 */
public class RuleUnscrambleActivity extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    WebView webView;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        webView = findViewById(R.id.mWebView);
        titleText.setText("信用分规则");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webView.loadUrl(ApiEndpoints.creditScoreRulesUrl);
        webView.setWebViewClient(new UrlWebViewClient());
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_rule_unscramble;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after following two links, two back presses return through the pages to the
        // first one, and a third press falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing the link elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
