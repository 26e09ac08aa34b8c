/*
 * Binds the views of the loading-time layout to fields of LoadingTimeShareActivity and sends their
 * clicks to its onClick through the AndroidAnnotations view notifier. onCreate puts this
 * activity's notifier in place only while super.onCreate runs, registering the activity on it,
 * then restores the previous one and sets the layout. Each setContentView overload fires the
 * notifier, so onViewChanged finds the views, attaches listeners and ends with initData. The
 * layout is the same one LoadingTimeActivity_ uses, and here completeBtn is kept in a parent field
 * rather than a local.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingTimeShareActivity_
    extends LoadingTimeShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; this activity is its listener, registered by init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so it has to follow the swap to end
        // up on onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView so only this activity's own registration is on its
        // notifier when it fires.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens inside this call, so the parent's onCreate cannot rely on the bound
        // fields.
        setContentView(R.layout.activity_loading_time);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super returns means the new layout is in place when onViewChanged
        // looks views up.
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
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the current layout, which the null checks below allow
        // for.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rootLayout));
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        Chronometer chronometer = ((Chronometer) hasViews.internalFindViewById(R.id.chronometer));
        // Stored in the parent's field, so the parent can reach the button after binding; the null
        // check below still guards against a layout without it.
        completeBtn = ((Button) hasViews.internalFindViewById(R.id.completeBtn));
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_click_photo_img = hasViews.internalFindViewById(R.id.click_photo_img);
        // All listeners route to the same parent onClick, which must branch on the clicked view.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoadingTimeShareActivity_.this.onClick(view);
                }
            }
            );
        }
        if (completeBtn!= null) {
            completeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoadingTimeShareActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_click_photo_img!= null) {
            view_click_photo_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoadingTimeShareActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs after all binding and wiring, with null as its argument, and again whenever
        // setContentView is called.
        initData(null);
    }

}
