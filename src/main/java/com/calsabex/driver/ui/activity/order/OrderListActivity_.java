/*
 * Binds the order list screen into OrderListActivity: the title, the list, its SmartRefreshLayout
 * and blackImage. onCreate registers this activity on its own notifier while super.onCreate runs,
 * then restores the previous notifier and sets activity_order_list. That fires onViewChanged
 * through the setContentView override. The back image closes the screen directly, and
 * initData(null) runs once the views are bound.
 */
package com.calsabex.driver.ui.activity.order;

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

public final class OrderListActivity_ extends OrderListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a listener. The setContentView overrides notify it to start view
     * binding.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector current for the next steps and keeps the old notifier so it can be
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must run before the restore, or the activity would register on another notifier and
        // never get onViewChanged.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires the binding through the override below. If super.onCreate already set a layout,
        // the views are bound again for this one.
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views must exist before lookup, so notification follows super.setContentView. Every call
        // rebinds and runs initData(null) again.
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

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing id leaves the field null. A view of another class than the cast expects throws
     * ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        listView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        blackImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the other screens, the back image does not go through an onClick
                    // method; it finishes the activity directly.
                    finish();
                }

            }
            );
        }
        // Receives null and runs after the fields are set, so fields whose ids the layout lacks
        // are still null here.
        initData(null);
    }

    /**
     * Returns null when the id is not in the current content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
