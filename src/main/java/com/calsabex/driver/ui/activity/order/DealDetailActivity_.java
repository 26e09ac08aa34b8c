/*
 * Supplies DealDetailActivity with its views. onCreate points the library's shared notifier at
 * annotationHelper, registers this instance, runs the parent onCreate, restores the old notifier
 * and loads activity_deal_detail. The notification from setContentView drives onViewChanged, which
 * fills the eight view fields, routes clicks on left_img and the three tabs to onNavClick, and
 * ends with setupViews.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DealDetailActivity_
    extends DealDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so notifications reach only this activity's registered
     * listener.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return(findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight fields are set before setupViews, which dereferences titleView, viewPager and
        // every tab and line; the layout must contain these ids.
        super.titleView = hasViews.internalFindViewById(R.id.title_name);
        super.viewPager = hasViews.internalFindViewById(R.id.object_select_viewpager);
        super.underwayTab = hasViews.internalFindViewById(R.id.underwayText);
        super.signTab = hasViews.internalFindViewById(R.id.signText);
        super.otherTab = hasViews.internalFindViewById(R.id.otherText);
        super.underwayLine = hasViews.internalFindViewById(R.id.underwayLine);
        super.signLine = hasViews.internalFindViewById(R.id.signLine);
        super.otherLine = hasViews.internalFindViewById(R.id.otherLine);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNavClick(view);
                }

            }
            );
        }
        // The tab listeners read the fields just assigned, so a missing tab id leaves that field
        // null and skips its listener. onNavClick tells the four clickable views apart by id.
        View underwayView = underwayTab;
        if (underwayView!= null) {
            underwayView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNavClick(view);
                }

            }
            );
        }
        View signView = signTab;
        if (signView!= null) {
            signView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNavClick(view);
                }

            }
            );
        }
        View otherView = otherTab;
        if (otherView != null) {
            otherView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNavClick(view);
                }

            }
            );
        }
        // Runs after binding on every setContentView call, so a second call builds a fresh
        // fragment list and adapter.
        setupViews();
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject must run while annotationHelper is the current notifier so that the registration
        // lands on it; the previous notifier is restored before the layout is loaded.
        OnViewChangedNotifier previousCentralizedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousCentralizedHelper);
        setContentView(R.layout.activity_deal_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

}
