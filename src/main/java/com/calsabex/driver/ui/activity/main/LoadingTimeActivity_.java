/*
 * Binds the views of the loading-time layout to fields of LoadingTimeActivity and sends their
 * clicks to its onClick, using the AndroidAnnotations view notifier. onCreate registers this
 * activity on its own notifier, which is swapped in only around super.onCreate, and then sets the
 * layout. Each setContentView overload fires that notifier, so onViewChanged looks up the views,
 * attaches listeners and finally calls initData. The parent's onCreate therefore runs before any
 * of these fields are bound.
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

public final class LoadingTimeActivity_
    extends LoadingTimeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity alone; init_ adds this activity to it, and each setContentView
     * overload fires it, so onViewChanged runs once per layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come after the swap, because registerOnViewChangedListener adds to whichever
        // notifier is current; done earlier, this activity would land on the previous notifier and
        // never be told about its own layout.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back before setContentView stops later registrations
        // elsewhere from reaching this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this returns, rootLayout, titleName and maskView are still unset.
        setContentView(R.layout.activity_loading_time);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super returns, so the layout is already inflated when
        // onViewChanged searches it by id.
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
        // findViewById gives null for an id not present in the current layout, which is why
        // onViewChanged checks each view before wiring it.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments overwrite the parent's fields on every notification, so a second
        // setContentView rebinds them to the new views.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rootLayout));
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        Chronometer chronometer = ((Chronometer) hasViews.internalFindViewById(R.id.chronometer));
        Button completeBtn = ((Button) hasViews.internalFindViewById(R.id.completeBtn));
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_click_photo_img = hasViews.internalFindViewById(R.id.click_photo_img);
        // Each listener forwards to the one parent onClick, which has to tell the sources apart by
        // the view passed in.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoadingTimeActivity_.this.onClick(view);
                }
            }
            );
        }
        if (completeBtn!= null) {
            completeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoadingTimeActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_click_photo_img!= null) {
            view_click_photo_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoadingTimeActivity_.this.onClick(view);
                }
            }
            );
        }
        // Called last, once every field is assigned and every listener set, with null as its
        // argument; it runs again on each later setContentView.
        initData(null);
    }

}
