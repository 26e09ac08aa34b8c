/*
 * Connects MessageDetailsActivity to its layout. The constructor fills the title and WebView
 * fields from the source view and routes debounced clicks on the back image to onViewClicked.
 * unbind reverses all of it.
 */
package com.calsabex.driver.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View leftImg;

    @UiThread
    public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        // Required lookups fail at once if the layout lacks the view, with the quoted text naming
        // the field or method concerned.
        view = Utils.findRequiredView(source, R.id.left_img, "method 'onViewClicked'");
        leftImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleName = null;
        target.mWebview = null;

        leftImg.setOnClickListener(null);
        leftImg = null;
    }
}
