/*
 * Shows one message body as HTML in a WebView. initData reads the title and message id from the
 * launching intent, initListener asks MessageDetailPresenterImpl for that body, and
 * showMessageDetail loads the returned HTML.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.other.contract.MessageDetailView;
import com.calsabex.driver.ui.activity.other.presenter.MessageDetailPresenterImpl;

public class MessageDetailsActivity extends BaseActivity<MessageDetailPresenterImpl> implements MessageDetailView {
    TextView mTitleName;
    WebView mWebview;
    private int messageId = 0;

    @Override

    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new MessageDetailPresenterImpl(this);
        presenter.attachView(this);
        // The extras must carry "Title" and "id", which MessageListActivity supplies; with no
        // extras at all this line fails.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("Title");
        messageId = bundle.getInt("id");
        mTitleName.setText(title);
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in the same view and returning true keeps followed links inside this
        // WebView.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void showMessageDetail(AppBean<String> entity) {
        if (entity.isSuccess()) {
            // The body is loaded against ApiEndpoints.h5BaseUrl so relative links and resources
            // resolve there; a failed result leaves the page blank.
            mWebview.loadDataWithBaseURL(ApiEndpoints.h5BaseUrl, entity.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override

    public void initListener() {
        presenter.loadMessageDetail(messageId);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_message_details;
    }

    /**
     * Called by MessageDetailsActivity_ViewBinding when the back image is clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
