/*
 * Supplies ActivitDetailActivity with its views through the AndroidAnnotations notifier. onCreate
 * installs this instance's notifier and registers the activity as a listener, runs the parent
 * onCreate, restores the previous notifier, and then sets the layout. Every setContentView
 * overload notifies after the parent call, which runs onViewChanged to look up the views, bind the
 * back button and start loading.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitDetailActivity_
    extends ActivitDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must enclose both init_ and super.onCreate, so that the listener registered
        // there is attached to this instance's notifier. The previous notifier is restored
        // afterwards so that nested activities keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is back in place, yet onViewChanged still runs,
        // because the overrides below notify onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_activit_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        webView = ((WebView) hasViews.internalFindViewById(R.id.activity_content));
        {
            // A layout without left_img simply leaves the back button unbound.
            View view = hasViews.internalFindViewById(R.id.left_img);
            if (view!= null) {
                view.setOnClickListener(
                    new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            ActivitDetailActivity_.this.onClick(view);
                        }
                    });
            }
        }
        // Runs last, so titleName and webView are already assigned. Either may be null if the
        // layout lacks its id.
        initData(null);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T for an id fails with ClassCastException where the
        // caller assigns the result, not here.
        return ((T) findViewById(id));
    }

}
