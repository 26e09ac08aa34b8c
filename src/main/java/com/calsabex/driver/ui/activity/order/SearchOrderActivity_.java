/*
 * Binds the order search screen into SearchOrderActivity: the title, list, back image, right text,
 * blackImage and SmartRefreshLayout. Clicks on the search button and the right text go to the
 * shared onClick handler. onCreate registers this activity on its own notifier while
 * super.onCreate runs, restores the previous notifier, and sets activity_search_order. That fires
 * onViewChanged, which ends with initData(null).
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

public final class SearchOrderActivity_ extends SearchOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity's notifier. The registration made in onCreate lives here, and the
     * setContentView overrides fire it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewInjector as current and keeps the previous notifier, so registration during
        // the next two calls lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later listeners do not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the first binding. If super.onCreate set a layout, it is replaced here and
        // bound again.
        setContentView(R.layout.activity_search_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached. Every call rebinds all fields and reruns
        // initData(null).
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
     * A missing id leaves its field null and skips its listener. A view whose class differs from
     * the cast throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        listView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        blackImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        View view_search_btn = hasViews.internalFindViewById(R.id.search_btn);
        // Both listeners forward to the same onClick(View), which must tell the search button and
        // the right text apart by the view it receives.
        if (view_search_btn!= null) {
            view_search_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        // Receives null and runs after all lookups, so any field whose id the layout lacks is
        // still null here.
        initData(null);
    }

    /**
     * findViewById searches the current content view and returns null when the id is absent.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
