/*
 * Binds the permissions guide screen into PermissionsGuideActivity. It stores only the title view
 * and wires the setting button to onSettingClick and the back image to onLeftImgClick. onCreate
 * registers this activity on its own notifier while super.onCreate runs, restores the previous
 * notifier, and sets activity_permissions_guide. That fires onViewChanged, which ends with
 * afterViews().
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PermissionsGuideActivity_ extends PermissionsGuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a view-change listener, and the setContentView overrides notify it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector current so that the registration in the next call lands on it, and
        // keeps the old notifier for the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier once super.onCreate is done, so later listeners do not
        // attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Starts binding through the override below. If the superclass already set a layout, this
        // replaces it and binds again.
        setContentView(R.layout.activity_permissions_guide);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Lookups need the layout attached, so notification comes after super.setContentView. Each
        // call reruns the binding and afterViews().
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * The bundle is ignored. Only the registration on the current notifier matters.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing id leaves titleName null and skips that view's listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        View view_setting_btn = hasViews.internalFindViewById(R.id.setting_btn);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // Each view has its own handler, so neither onSettingClick nor onLeftImgClick has to check
        // which view was clicked.
        if (view_setting_btn!= null) {
            view_setting_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSettingClick(view);
                }

            }
            );
        }
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLeftImgClick(view);
                }

            }
            );
        }
        // Runs after the title is bound and both listeners are attached.
        afterViews();
    }

    /**
     * Returns null when the id is not in the current content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
