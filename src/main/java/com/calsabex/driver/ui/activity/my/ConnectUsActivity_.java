/*
 * Binds the title text and the back image of activity_connect_us into ConnectUsActivity, sends
 * back-image taps to onClick and then runs initOther. onCreate first makes viewInjector current so
 * this activity registers with it, restores the previous notifier after the base onCreate, and
 * then sets the layout, which triggers onViewChanged.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectUsActivity_ extends ConnectUsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        this.setContentView(R.layout.activity_connect_us);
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
        // The cast is unchecked, and a missing id yields null.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = hasViews.internalFindViewById(R.id.title_name);
        leftImage = hasViews.internalFindViewById(R.id.left_img);
        // leftImage is kept as a field. With no left_img id it stays null and no listener is
        // attached.
        if (leftImage!= null) {
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectUsActivity_.this.onClick(view);
                }
            });
        }
        // initOther runs after both fields are assigned and again on any later setContentView.
        initOther();
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
