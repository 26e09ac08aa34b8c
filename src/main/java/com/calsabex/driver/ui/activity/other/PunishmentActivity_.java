/*
 * Supplies PunishmentActivity with its title view and back button through the AndroidAnnotations
 * notifier. onCreate installs this instance's notifier while the listener is registered and the
 * parent onCreate runs, then restores the previous notifier and sets activity_punishment. Each
 * setContentView overload notifies after the parent call, so onViewChanged assigns titleView,
 * binds left_img to handleClick and calls initData().
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PunishmentActivity_
    extends PunishmentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap encloses init_ and super.onCreate so that the listener registered in init_ is
        // attached to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here causes onViewChanged to run, through the overridden
        // setContentView.
        setContentView(R.layout.activity_punishment);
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
        {
            // The back button is bound only if left_img is present, and the tap goes to the
            // parent's handleClick.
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
        // Runs after titleView is assigned, and titleView is null if the layout lacks title_name.
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched T surfaces at the caller's assignment as a
        // ClassCastException.
        return ((T) findViewById(id));
    }

}
