/*
 * Binds the WebView, title and back image of CCBPayH5Activity, routes back taps to onBackClick,
 * and then starts the payment page. onCreate installs this activity's notifier for super.onCreate,
 * restores the previous one and sets the layout. Setting the layout fires the notifier, which runs
 * onViewChanged.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CCBPayH5Activity_ extends CCBPayH5Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by each setContentView overload, which invokes onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Adds the activity to whichever notifier replaceNotifier has just installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Both fields must be set before loadPayPage, which uses them without null checks.
        webView = (WebView)hasViews.internalFindViewById(R.id.webView);
        titleView = (TextView)hasViews.internalFindViewById(R.id.title_name);
        View view = hasViews.internalFindViewById(R.id.left_img);
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Taps are sent to onBackClick, which finishes only for the left_img id.
                    CCBPayH5Activity_.this.onBackClick(view);
                }
            });
        }
        // Each setContentView call reaches this line, so a repeat call reconfigures the WebView
        // and POSTs the request again.
        loadPayPage();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is held and put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which starts the page load.
        setContentView(R.layout.activity_ccbpay_h5);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }
}
