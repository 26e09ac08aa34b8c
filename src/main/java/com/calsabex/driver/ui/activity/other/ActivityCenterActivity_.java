/*
 * Supplies ActivityCenterActivity with its views. onCreate swaps in this instance's
 * AndroidAnnotations notifier, registers the activity as a listener, runs the parent onCreate,
 * restores the previous notifier, and then sets the activity_activity_center layout. Each
 * setContentView overload notifies after the parent call, which runs onViewChanged. That method
 * fills the four view fields, binds the back button to handleClick and then calls init(), so the
 * list starts loading only once its views exist.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityCenterActivity_
    extends ActivityCenterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ must land on this instance's notifier, so the swap
        // encloses init_ and super.onCreate. The earlier notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, because the overridden setContentView notifies
        // onViewChangedNotifier_.
        setContentView(R.layout.activity_activity_center);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        listView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        emptyImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        // Any of these is null if the layout lacks its id, and init() uses all four without
        // checks.
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        {
            View view = hasViews.internalFindViewById(R.id.left_img);
            if (view!= null) {
                view.setOnClickListener(
                    new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            handleClick(view);
                        }
                    });
            }
        }
        // Runs after the lookups and the click binding, and sends the first page request.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched T surfaces as a ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

}
