/*
 * Shows the membership service terms page in a WebView with JavaScript, file access and zoom
 * controls turned on. TermsWebViewClient keeps links and redirects followed from that page inside
 * the same WebView, so they build up its back history. The back key then steps back through that
 * history and closes the screen only when no earlier page is left.
 */
package com.calsabex.driver.ui.activity.wallet;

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

public class ServiceTermsActivity extends BaseActivity implements View.OnClickListener {

    TextView titleText;
    WebView webView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText=(TextView)findViewById(R.id.title_name);
        webView=(WebView)findViewById(R.id.mWebView);

        titleText.setText("嘀约送货会员服务条款");

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//支持js
        setting.setAllowFileAccess(true);//允许访问文件
        setting.setBuiltInZoomControls(true);//显示放大缩小
        webView.loadUrl(ApiEndpoints.membershipAgreementUrl);
        webView.setWebViewClient(new TermsWebViewClient());
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_service_terms;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_img:
                finish();
                break;
            default:
        }
    }
    private class TermsWebViewClient extends WebViewClient {
        /**
         * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
         * 则返回true,否则返回false
         *
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into this view and returning true means a link never opens in
            // another app and each page joins this WebView's history.
            view.loadUrl(url);
            return true;
        }

        /**
         * 在页面加载结束时调用
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no earlier page does it close
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {   //设置web页返回
            webView.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Keys other than back, and back after finish(), return false without calling the
        // superclass method.
        return false;
    }
}
