/*
 * Shows the driver's operating-score page in a WebView, addressed by driverScoreExplainUrl
 * followed by the type, the user id and the session token as query text. A button on the right of
 * the title bar opens WebViewActivity with the score rules page, whose URL is scoreRuleUrl with
 * the token appended. Links inside the page load in the same view, and the back key walks back
 * through them before finishing the screen.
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

public class OperatingPointsActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;

    WebView webView;

    TextView rightText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.title_name);
        webView = (WebView) findViewById(R.id.mWebView);
        rightText = (TextView) findViewById(R.id.right_text);
        rightText.setText("规则解读");
        rightText.setVisibility(View.VISIBLE);

        titleView.setText("操作分");

        // Parts are joined as plain text with no encoding; with user id 7 and token abc, the
        // suffix is "type=4&driverId=7&token=abc".
        String url = ApiEndpoints.driverScoreExplainUrl + "type=4&driverId=" + UserSession.getUserId() + "&token=" + UserSession.getToken();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new OperatingPointsWebClient());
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                this.finish();
                break;
            case R.id.right_text:
                Bundle bundle = new Bundle();
                bundle.putString("Title", "操作分规则");
                // The rules URL is the base with the raw token appended directly; no parameter
                // name is added here.
                bundle.putString("Url", ApiEndpoints.scoreRuleUrl + UserSession.getToken());
                openActivity(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history; once none is left, the screen finishes itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class OperatingPointsWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl keeps page links inside this WebView rather than
            // opening another app.
            view.loadUrl(url);
            return true;
        }
    }
}
