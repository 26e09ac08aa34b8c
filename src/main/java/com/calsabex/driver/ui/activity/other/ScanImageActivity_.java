/*
 * Binds the image of ScanImageActivity's layout and then runs its initData. Binding happens when
 * setContentView fires the activity's own OnViewChangedNotifier. onCreate installs that notifier,
 * registers the activity on it, runs the parent onCreate, restores the previous notifier, and
 * finally sets the layout.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanImageActivity_ extends ScanImageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that receives this activity's registration in onCreate and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Adds this activity to the notifier currently installed by replaceNotifier.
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
        // imageView is assigned before initData runs, so initData can use it. It stays null if the
        // layout has no image id.
        imageView = (ImageView)hasViews.internalFindViewById(R.id.image);
        if (imageView != null)
        {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // ScanImageActivity gives the image no click action.
                }
            });
        }
        // Runs after binding, with a null argument, on every setContentView.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier for the span of super.onCreate and keeps the previous
        // one so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the restore. injectionHelper still fires, because setContentView notifies it
        // directly.
        setContentView(R.layout.activity_scan_image);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // A second setContentView call would rebind imageView and call initData again.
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
