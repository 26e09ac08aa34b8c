/*
 * Shows the page named by the hrefUrl intent extra in a WebView under a fixed title. Both that
 * page and any later navigation load only when the scheme is http or https. The back key first
 * steps back through the WebView history and finishes the activity once there is none. The left
 * image also finishes it.
 */
package com.calsabex.driver.ui.activity.main;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.base.BasicActivity;

public class NoticeWebActivity extends BasicActivity implements View.OnClickListener {
    WebView webView;

    TextView titleView;

    @Override
    public Object getLayout() {
        return R.layout.activity_notice_web;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        webView = findViewById(R.id.mWebView);
        titleView = findViewById(R.id.title_name);
        findViewById(R.id.left_img).setOnClickListener(this);
        titleView.setText("活动详情");
        // When the extra is missing or is not a web URL, nothing is loaded and the view stays
        // blank.
        final String href = getIntent().getStringExtra("hrefUrl");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new UrlWebViewClient());
        if (isWebUrl(href)) {
            webView.loadUrl(href);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }

            // Returning true always stops the WebView's own navigation. Web links are reloaded
            // through loadUrl, and any other scheme is dropped without a message.
            return true;
        }
    }


    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控/拦截/屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back is consumed here, so the activity stays open while history remains.
            webView.goBack();//返回上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history left, back closes the screen instead of going to the superclass.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
