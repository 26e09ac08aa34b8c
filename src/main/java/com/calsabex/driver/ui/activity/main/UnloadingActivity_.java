/*
 * Assigns the title, address, dot-image and parent-layout views of activity_unloading to fields of
 * UnloadingActivity and then starts the screen with initData(null). The onCreate ordering makes
 * viewInjector the notifier this activity listens on, and each setContentView overload fires it,
 * so the view lookups always happen after a layout is in place.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnloadingActivity_ extends UnloadingActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // This triggers onViewChanged through the overload below, so initData runs inside this
        // call, before onCreate returns.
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
        // The cast is unchecked, and a missing id returns null with no error.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = hasViews.internalFindViewById(R.id.title_name);
        View chronometer = hasViews.internalFindViewById(R.id.chronometer);
        startAddrText = hasViews.internalFindViewById(R.id.startAddr);
        destAddrText = hasViews.internalFindViewById(R.id.destAddr);
        destDotImg = hasViews.internalFindViewById(R.id.dest_dot_img);
        View smsImg = hasViews.internalFindViewById(R.id.sms_img);
        parentLayout = hasViews.internalFindViewById(R.id.parent_ll);
        // initData gets null and not the Bundle passed to onCreate, so saved state never reaches
        // it by this path.
        initData(null);
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
