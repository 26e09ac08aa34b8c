/*
 * Binds the views of the activity_report_fake_order layout into the fields of
 * ReportFakeOrderActivity and sends taps on the back image and the submit button to its onClick.
 * onCreate makes this activity's own OnViewChangedNotifier current while the base onCreate runs,
 * so the registration in injectSavedState lands on it, and then inflates the layout. Each
 * setContentView overload fires that notifier, which calls onViewChanged, and onViewChanged
 * finishes with initOther once the views exist.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportFakeOrderActivity_ extends ReportFakeOrderActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        this.setContentView(R.layout.activity_report_fake_order);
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
        // The cast is unchecked, so T is whatever the assigned field declares. An id bound to
        // another view class fails with ClassCastException at the assignment in onViewChanged, and
        // a missing id gives null.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        titleText = hasViews.internalFindViewById(R.id.title_name);
        submitBtn = hasViews.internalFindViewById(R.id.submit_btn);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportFakeOrderActivity_.this.onClick(view);
                }
            });
        }
        if (submitBtn!= null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportFakeOrderActivity_.this.onClick(view);
                }
            });
        }
        // This runs after the lookups above. Every setContentView call re-enters onViewChanged, so
        // a second call looks the views up again, attaches fresh listeners and runs initOther
        // again.
        initOther();
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
