/*
 * Binds the title, start-address, destination-address and parent-layout views into
 * UnloadingShareActivity and then calls initData(null). It inflates the same activity_unloading
 * layout that UnloadingActivity_ uses, so both screens resolve the same ids. onCreate makes
 * viewInjector current while the listener is registered and the base onCreate runs, then restores
 * the previous notifier and sets the layout.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnloadingShareActivity_ extends UnloadingShareActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout fires viewInjector, so onViewChanged and initData run before onCreate
        // returns.
        this.setContentView(R.layout.activity_unloading);
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int res) {
        // The cast is unchecked, so a type mismatch surfaces at the field assignment.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleNameTv = hasViews.internalFindViewById(R.id.title_name);
        View chronometer = hasViews.internalFindViewById(R.id.chronometer);
        startAddrTv = hasViews.internalFindViewById(R.id.startAddr);
        destAddrTv = hasViews.internalFindViewById(R.id.destAddr);
        parentLayout = hasViews.internalFindViewById(R.id.parent_ll);
        // The argument is always null, and a repeated setContentView runs initData again.
        initData(null);
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
