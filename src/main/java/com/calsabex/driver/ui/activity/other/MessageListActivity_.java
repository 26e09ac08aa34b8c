/*
 * Supplies MessageListActivity with its title string and views through the AndroidAnnotations
 * notifier. onCreate installs this instance's notifier, loads resources and registers the
 * listener, runs the parent onCreate, restores the previous notifier, and then sets
 * activity_message_list. Each setContentView overload notifies after the parent call, which runs
 * onViewChanged. That method assigns the title, list, empty-image and refresh fields, binds the
 * back button to the parent's onClick, adds a long-press listener when the list exists, and
 * finally calls initData(null).
 */
package com.calsabex.driver.ui.activity.other;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.MessageEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageListActivity_
    extends MessageListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap encloses loadResources and super.onCreate, so the listener registered in
        // loadResources is attached to this instance's notifier. The earlier notifier is restored
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        loadResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message_list);
    }

    private void loadResources(Bundle savedInstanceState) {
        Resources resources_ = getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // title is set before super.onCreate runs, so the parent already has the string during its
        // own onCreate.
        title = resources_.getString(R.string.message_center);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change reaches onViewChanged through this notifier, including the call at
        // the end of onCreate.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        listView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        emptyImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        {
            View view = hasViews.internalFindViewById(R.id.left_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MessageListActivity_.this.onClick(view);
                    }
                });
            }
        }
        // The long-press listener needs the list. Without mListView in the layout, none is set.
        if (listView != null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The row item comes from the adapter attached to the list, cast to
                    // MessageEntity. A different item type would throw ClassCastException here.
                    MessageEntity entity = ((MessageEntity) adapterView.getAdapter().getItem(i));
                    return false; // MessageListActivity sets its own long-press delete in initOther
                }
            });
        }
        // Runs after all lookups and listeners are in place, and any view whose id is missing
        // stays null.
        initData(null);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T is only caught where the caller assigns the result.
        return ((T) findViewById(id));
    }

}
