package com.calsabex.driver.ui.activity.my;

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
import com.calsabex.driver.config.UserSession;

public class DenyOrderRateActivity extends BaseActivity implements View.OnClickListener {


    TextView titleText;

    TextView rightText;
    WebView webView;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.title_name);
        webView = (WebView)findViewById(R.id.mWebView);
        rightText = (TextView) findViewById(R.id.right_text);
        rightText.setText("规则解读");
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("拒单率");
        StringBuilder url = new  StringBuilder(ApiEndpoints.driverScoreExplainUrl).append("type=").append(1).append("&")
                .append("driverId=").append(UserSession.getUserId()).append("&")
                .append("token=").append(UserSession.getToken());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(url.toString());
        webView.setWebViewClient(new DenyOrderRateWebClient());
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_deny_order_rate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;

            case R.id.right_text :
                Bundle args = new Bundle();
                args.putString("Title", "拒单率规则");
                args.putString("Url", ApiEndpoints.refuseOrderExplainUrl);
                openActivity(WebViewActivity.class, args);
                break;

            default:
                break;
        }
    }

    private class DenyOrderRateWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
