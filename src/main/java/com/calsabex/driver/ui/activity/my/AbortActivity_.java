/*
 * onCreate makes viewInjector current, registers this activity with it, runs the base onCreate and
 * restores the previous notifier, then inflates activity_abort. Every setContentView overload
 * notifies viewInjector, so onViewChanged looks up the views, attaches click listeners and calls
 * initData(null) each time a content view is set.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of activity_abort into AbortActivity. left_img, telephoneText and tv_official_site
 * all call the same onViewClick, which has to tell them apart by view id.
 */
public final class AbortActivity_ extends AbortActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Because this call re-enters onViewChanged, initData has run by the time onCreate
        // returns.
        this.setContentView(R.layout.activity_abort);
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
        // The cast is unchecked. findViewById returns null for an id not in the layout, and the
        // caller handles that.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = hasViews.internalFindViewById(R.id.title_name);
        // versionText, officialAccountsText and emailText are assigned without a null check, so
        // code in AbortActivity that uses them relies on these ids existing in the layout.
        versionText = hasViews.internalFindViewById(R.id.version_name);
        telephoneText = hasViews.internalFindViewById(R.id.telephone);
        officialAccountsText = hasViews.internalFindViewById(R.id.tv_official_accounts);
        emailText = hasViews.internalFindViewById(R.id.tv_email);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // tv_official_site is held only in a local, so AbortActivity can tell its taps apart only
        // through the view id.
        View tv_official_site = hasViews.internalFindViewById(R.id.tv_official_site);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbortActivity_.this.onClick(view);
                }
            });
        }
        // telephoneText is kept as a field and is also a click target. If its id is missing, it stays
        // null and gets no listener.
        if (telephoneText!= null) {
            telephoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbortActivity_.this.onClick(view);
                }
            });
        }
        if (tv_official_site!= null) {
            tv_official_site.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbortActivity_.this.onClick(view);
                }
            });
        }
        // initData runs last, after all five fields and the three listeners are set.
        initData(null);
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
