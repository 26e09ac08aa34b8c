/*
 * Shows the driver rules screen: a header with a fixed caption and a WebView that renders a
 * bundled HTML page, with the left header image closing the screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

/**
 * 司机守则
 */

public class DriverRulesActivity extends BaseActivity implements View.OnClickListener {


    TextView titleText;
    WebView webView;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.title_name);
        webView = (WebView)findViewById(R.id.mWebView);
        titleText.setText("司机守则");
        webView.loadUrl("file:///android_asset/web/driver-rules.html");
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_driver_rules;
    }

    @Override
    public void onClick(View v) {
        // Only the left header image is registered with this listener, so any click that reaches
        // here ends the activity.
        finish();
    }
}
