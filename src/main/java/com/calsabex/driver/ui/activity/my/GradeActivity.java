/*
 * Shows the driver's score page in a WebView and offers a link to the scoring rules. The page
 * address carries type=2 plus the current user id and token from UserSession. Links inside the
 * page load in the same WebView, and the back key walks the WebView history before leaving the
 * screen.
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

public class GradeActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    TextView titleText;
    TextView rightText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        webView = findViewById(R.id.mWebView);
        rightText = findViewById(R.id.right_text);


        rightText.setText("规则解读");
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("评分");
        // driverScoreExplainUrl is used as a prefix that already ends where the query parameters
        // begin, because it is joined directly with type=2.
        String url = ApiEndpoints.driverScoreExplainUrl+"type=2&driverId=" + UserSession.getUserId() + "&token=" +  UserSession.getToken();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(url);
        // With this client set, links clicked on the page are loaded in this WebView rather than
        // handed to another app.
        webView.setWebViewClient(new SameViewWebClient());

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
        int viewId = v.getId();
        switch (viewId) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                // Passes the page title and the rules address to WebViewActivity under the keys
                // Title and Url.
                Bundle bundle = new Bundle();
                bundle.putString("Title","评分规则");
                bundle.putString("Url", ApiEndpoints.gradeRuleUrl);
                openActivity(WebViewActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    private class SameViewWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested link in the same view and returns true, so the WebView does
            // not handle the navigation itself.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Back first steps through the pages visited inside the WebView. Only when no history is
        // left does it close the screen.
        if ((i == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }else if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(i, event);
    }
}
