/*
 * Shows a fixed website in a WebView with JavaScript, file access and zoom controls enabled, under
 * a fixed title. Its WebViewClient loads every clicked link in the same view. The back key steps
 * through that history before the default handling closes the screen, and the title bar's back
 * image closes the screen at once.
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

public class OfficialSiteActivity extends BaseActivity {

    TextView titleView;

    WebView webView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.title_name);
        webView = (WebView) findViewById(R.id.mWebView);
        titleView.setText("示例快运");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webView.loadUrl("http://www.delivery.example");
        webView.setWebViewClient(new OfficialSiteWebClient());
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goBack();
                finish();
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_official_site;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while history exists; any other key, or back
        // with empty history, falls through to the default.
        if (webView.canGoBack()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    webView.goBack();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class OfficialSiteWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl keeps every navigation inside this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
