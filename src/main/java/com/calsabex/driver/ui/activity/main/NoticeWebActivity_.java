/*
 * Binds the WebView and title text of NoticeWebActivity and sends back-button clicks to its
 * onClick, using the AndroidAnnotations view notifier. onCreate registers this activity on its own
 * notifier, current only while super.onCreate runs, and then sets the layout. Each setContentView
 * overload fires the notifier, so onViewChanged binds webView and titleView, wires the back view
 * and calls initViews.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeWebActivity_
    extends NoticeWebActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; init_ adds this activity as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to the current notifier, so it must follow the swap to reach
        // onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // webView and titleView are still null during super.onCreate. They are bound only by this
        // call.
        setContentView(R.layout.activity_notice_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super returns so the WebView exists when onViewChanged looks it up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the layout, hence the null check before wiring the
        // back view.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Rebound on every notification, so a later setContentView replaces webView and titleView
        // with views from the new layout.
        webView = ((WebView) hasViews.internalFindViewById(R.id.mWebView));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoticeWebActivity_.this.onClick(view);
                }
            }
            );
        }
        // Called with null once both fields are bound and the listener is attached.
        initViews(null);
    }

}
