/*
 * Connects DriverRulesActivity to activity_driver_rules: onCreate registers this activity on
 * annotationHelper_ while that notifier is current, runs the base onCreate, restores the previous
 * notifier and sets the layout. Each overridden setContentView then notifies annotationHelper_,
 * whose callback onViewChanged looks up the views, forwards the left_img click to the base onClick
 * and calls initData.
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
 * Binds DriverRulesActivity's titleText and webView and wires the back image click. The base class
 * alone leaves these fields null.
 */
public final class DriverRulesActivity_
    extends DriverRulesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Returns null for an id absent from the current layout; the unchecked cast defers type
      // errors to the casts in onViewChanged.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // Throws ClassCastException if mWebView in the layout is not a WebView.
      webView = ((WebView) hasViews.internalFindViewById(R.id.mWebView));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  DriverRulesActivity_.this.onClick(view);
              }

          }
          );
      }
      // Runs on each layout change after the lookups, with null in place of any saved state, so
      // initData must accept null.
      initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This activity was already registered with annotationHelper_ in initInjections, so this
        // call binds the views at once.
        setContentView(R.layout.activity_driver_rules);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

}
