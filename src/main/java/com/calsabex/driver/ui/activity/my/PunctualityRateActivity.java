/*
 * Shows the driver's punctuality score page in a WebView and offers a link to the rule page. The
 * page URL is the score explanation endpoint with type 3 plus the user id and token from
 * UserSession. Links open inside the same WebView, and the back key walks the page history before
 * it closes the screen.
 */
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

/**
 * @主要功能:准时率
 */
public class PunctualityRateActivity extends BaseActivity implements View.OnClickListener{

    TextView titleText;
    WebView webView;
    TextView rightText;

    @Override
    public Object getLayout() {
        return R.layout.activity_deny_order_rate;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        titleText = findViewById(R.id.title_name);
        webView= findViewById(R.id.mWebView);

        rightText = findViewById(R.id.right_text);

        rightText.setText("规则解读");
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("准时率");

        // The parameters are appended directly to the endpoint string; no separator is added here.
        String infoUrl = ApiEndpoints.driverScoreExplainUrl + "type=3&driverId=" +
                UserSession.getUserId() + "&token=" + UserSession.getToken();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(infoUrl);
        webView.setWebViewClient(new LoadInPlaceWebViewClient());

    }



    @Override
    public void initOther() {

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.left_img:
                finish();
                break;
            // Opens the rule page through WebViewActivity, passing its title and URL in the
            // bundle.
            case R.id.right_text:
                Bundle bundle = new Bundle();
                bundle.putString("Title", "准时率规则");
                bundle.putString("Url", ApiEndpoints.punctualityRuleUrl);
                openActivity(WebViewActivity.class, bundle);
                break;
        }

    }

    /**
     * Back goes to the previous page while history exists and closes the screen otherwise; other
     * keys return false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    private class LoadInPlaceWebViewClient extends WebViewClient {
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
}
