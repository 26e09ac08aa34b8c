/*
 * Supplies IntegrationDetailActivity with its views through the AndroidAnnotations notifier.
 * onCreate installs this instance's notifier around the listener registration and the parent
 * onCreate, restores the previous notifier, and then sets activity_integration_detail. Each
 * setContentView overload notifies after the parent call, which runs onViewChanged to assign the
 * title, list, refresh and empty-image fields and to bind the back button before initData(null).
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

public final class IntegrationDetailActivity_
    extends IntegrationDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap encloses init_ and super.onCreate so that the listener registered in init_ is
        // attached to this instance's notifier and not to an outer activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and the overridden setContentView turns it into an onViewChanged
        // call.
        setContentView(R.layout.activity_integration_detail);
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
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        listView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        emptyImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        {
            // Without left_img in the layout, the back button gets no listener and nothing else
            // changes.
            View view = hasViews.internalFindViewById(R.id.left_img);
            if (view!= null) {
                view.setOnClickListener(
                    new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            // The tap is forwarded with the tapped view to the parent's onClick,
                            // which decides what to do with it.
                            IntegrationDetailActivity_.this.onClick(view);
                        }
                    });
            }
        }
        // Runs only after titleName, listView, refreshLayout and emptyImage have been looked up.
        // Any of them is null if its id is missing from the layout.
        initData(null);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T for the id is only caught at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

}
