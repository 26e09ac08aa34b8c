/*
 * Shows the account-ban explanation (封号说明) page in a WebView loaded from
 * ApiEndpoints.sealingReasonsUrl, with JavaScript, file access and built-in zoom enabled.
 * ExplainWebViewClient keeps followed links inside the same WebView so they enter its history, and
 * onKeyDown uses that history for the back key. The title bar's left icon closes the page.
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
 * @describe 封号说明
 */
public class AppealExplainActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView leftImage;
    private TextView titleText;

    @Override
    public void initData(@Nullable Bundle bundle) {
        webView = findViewById(R.id.mWebView);
        leftImage = findViewById(R.id.left_img);
        leftImage.setOnClickListener(this);
        titleText = findViewById(R.id.title_name);

        titleText.setText("封号说明");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(ApiEndpoints.sealingReasonsUrl);
        webView.setWebViewClient(new ExplainWebViewClient());
    }

    /**
     * shouldOverrideUrlLoading loads every link itself and returns true, so navigation stays in
     * this WebView; onPageFinished only defers to the base class.
     */
    private class ExplainWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_appeal_explain;
    }

    @Override
    public void onClick(View v) {
        webView.goBack();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while the WebView has history; on the first page, or for any
        // other key, the default handling runs.
        if (webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
