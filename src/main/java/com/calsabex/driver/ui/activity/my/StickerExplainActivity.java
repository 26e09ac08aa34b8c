/*
 * Shows the sticker explanation page in a WebView. initData finds the views, sets the back image
 * to finish the activity, then configures the WebView and loads
 * ApiEndpoints.carServiceAgreementUrl. Links open inside the same WebView, and the back key steps
 * through its history before leaving.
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

/**
 * @desc 车贴说明
 */
public class StickerExplainActivity extends BaseActivity {
    TextView titleText;
    WebView webView;

    /**
     * Must run after initData has found titleText and webView, since it uses both.
     */
    private void requestAppPermissions() {
        titleText.setText("车贴说明");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用JavaScript
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放
        webView.setWebViewClient(new StickerExplainWebClient());
        webView.loadUrl(ApiEndpoints.carServiceAgreementUrl);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.title_name);
        webView = (WebView) findViewById(R.id.mWebView);
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestAppPermissions();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_sticker_explain;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first goes to the previous page in the WebView. Only when there is no
        // previous page does it fall through to the default, which leaves the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private class StickerExplainWebClient extends WebViewClient {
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
