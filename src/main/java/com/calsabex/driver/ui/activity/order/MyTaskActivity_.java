/*
 * Couples MyTaskActivity to its layout through the library's view-change notifier. onCreate
 * registers this instance on a private notifier and then loads activity_my_task. Each
 * setContentView override fires that notifier, so onViewChanged binds the views and calls initData
 * whenever the content changes.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the title, list, emptyImage and refresh layout fields of MyTaskActivity from
 * activity_my_task. Only left_img gets a click listener.
 */
public final class MyTaskActivity_
    extends MyTaskActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null for an id that the current content lacks, which is why left_img is
        // null-checked.
        return(findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are filled before the call at the end of this method, so initData runs with
        // the list, emptyImage and refresh layout already in place.
        super.titleView = hasViews.internalFindViewById(R.id.title_name);
        super.listView = hasViews.internalFindViewById(R.id.mListView);
        super.emptyImage = hasViews.internalFindViewById(R.id.blackImage);
        super.refreshLayout = hasViews.internalFindViewById(R.id.mRefreshLayout);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTaskActivity_.this.onClick(view);
                }

            }
            );
        }
        // Receives null rather than onCreate's Bundle, and runs again on every later
        // setContentView.
        initData(null);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject has to run while annotationHelper is the current notifier; the previous notifier
        // is restored right after super.onCreate.
        OnViewChangedNotifier previousCentralizedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousCentralizedHelper);
        setContentView(R.layout.activity_my_task);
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
