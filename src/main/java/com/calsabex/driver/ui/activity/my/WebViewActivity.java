/*
 * Shows a URL passed as the "Url" extra in a WebView, with an optional "Title" that controls
 * whether the title bar is visible. A single bridge class is registered under four script names so
 * the page can close the screen, open the balance details, or report coupon data. Links with the
 * tel: scheme open the system handler, and all other links load inside the same WebView. The back
 * arrow and the back key step through web history before closing.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.wallet.BalanceDetailActivity;
import com.calsabex.driver.util.ToastUtils;

/**
 * 网页活动界面
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These lookups assign the same fields the BindView annotations name.
        mTitleName = findViewById(R.id.title_name);
        mWebView = findViewById(R.id.mWebView);

        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("Title");
        String url = bundle.getString("Url");
        // An empty or missing title hides the whole title bar, giving the page the full screen.
        if (StringUtils.isEmpty(title)) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleName.setText(title);
        }
        WebSettings settings = mWebView.getSettings();
        //设置支持DOM存储
        settings.setDomStorageEnabled(true);
        //设置支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //设置允许访问文件数据
        settings.setAllowFileAccess(true);
        // 设置支持缩放
        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new LinkInterceptClient());
        // Each name exposes a separate JsBridge instance, so the page calls, for example,
        // goBack.goBack(x) or toBalance.toBalance(x).
        mWebView.addJavascriptInterface(new JsBridge(), "goBack");
        mWebView.addJavascriptInterface(new JsBridge(), "toBalance");
        mWebView.addJavascriptInterface(new JsBridge(), "toOrder");
        mWebView.addJavascriptInterface(new JsBridge(), "share");
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_web_view;
    }

    public class JsBridge {
        @JavascriptInterface
        public void goBack(String param) {
            // goBack and toOrder ignore their argument and simply close this screen.
            finish();
        }

        @JavascriptInterface
        public void toBalance(String param) {
            requestAppPermissions();
        }

        @JavascriptInterface
        public void toOrder(String param) {
            finish();
        }
        @JavascriptInterface
        public void share(final String  state, final String price, final String couponName, final String couponDesc) {
            Log.e("=======", state+" "+price+" "+couponName+" "+couponDesc);
            ToastUtils.show(getApplicationContext(),state+" "+price+" "+couponName+" "+couponDesc);
        }
    }

    /**
     * Opens BalanceDetailActivity and then closes this screen, so back from the balance screen
     * skips this page.
     */
    public void requestAppPermissions() {
        startActivity(new Intent(this, BalanceDetailActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class LinkInterceptClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are sent to the system with ACTION_VIEW; every other URL, of any other
            // scheme, is loaded in place.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Returns true in both branches, so the WebView never handles a link by itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
