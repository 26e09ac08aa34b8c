/*
 * Subclass of ServiceWebActivity that inflates activity_service_web and routes the back, feedback
 * and contact-service views to the parent's onClick. onCreate registers this activity on its own
 * notifier while the parent's onCreate runs, then restores the previous notifier and sets the
 * layout. The setContentView overrides call onViewChanged, which sets webView, attaches the three
 * listeners and then runs initData(null) followed by initOther().
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds webView of ServiceWebActivity from activity_service_web.
 */
public final class ServiceWebActivity_ extends ServiceWebActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeping viewBinder current only during super.onCreate sends this activity's registration
        // to its own notifier.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // This first setContentView is what triggers onViewChanged. Any later call reruns both
        // init methods.
        setContentView(R.layout.activity_service_web);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id absent from the layout; a mismatched type fails at the caller's
        // explicit cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.internalFindViewById(R.id.mWebView));
        // These three views are locals because only their listeners are needed.
        View left = hasViews.internalFindViewById(R.id.left_img);
        View problem = hasViews.internalFindViewById(R.id.problem_feedback_ll);
        View contactService = hasViews.internalFindViewById(R.id.contact_service_ll);
        // A listener is attached only if its view exists, and each one forwards the clicked view
        // to the parent's onClick.
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceWebActivity_.this.onClick(view);
                }
            });
        }
        if (problem != null) {
            problem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceWebActivity_.this.onClick(view);
                }
            });
        }
        if (contactService != null) {
            contactService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceWebActivity_.this.onClick(view);
                }
            });
        }
        // Views are bound before initData loads the page into the rebound webView.
        initData(null);
        initOther();
    }

}
