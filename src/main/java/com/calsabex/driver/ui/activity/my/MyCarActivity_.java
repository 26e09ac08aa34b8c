/*
 * Wires the car list screen to its layout. onCreate routes listener registration into a
 * per-activity notifier, then sets the content view, and every setContentView overload fires that
 * notifier. onViewChanged then looks up the title, list, refresh layout and empty-state image,
 * hooks the back and add-car views to the activity's onClick, and ends with initListeners. Because
 * the notify happens on each setContentView call, calling one again later repeats the lookups,
 * replaces the click listeners and runs initListeners again.
 */
package com.calsabex.driver.ui.activity.my;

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

public final class MyCarActivity_
    extends MyCarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate has it installed; only this activity's
     * setContentView overloads fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        // Set after the previous notifier is restored, so inflating the layout notifies only this
        // activity's notifier, which by now holds the listener added in init_.
        setContentView(R.layout.activity_my_car);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.title_name);
        listView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        emptyImage = (ImageView) hasViews.internalFindViewById(R.id.blackImage);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View addCar = hasViews.internalFindViewById(R.id.add_car);
        // The lookup returns null when the id is missing from the inflated layout, and that view
        // then simply gets no listener.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Qualified with the outer class because a bare onClick here would resolve to
                    // this listener's own method and recurse.
                    MyCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (addCar!= null) {
            addCar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCarActivity_.this.onClick(view);
                }

            }
            );
        }
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
