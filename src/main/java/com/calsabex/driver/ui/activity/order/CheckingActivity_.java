/*
 * Hooks view binding into the creation of CheckingActivity. onCreate installs a per-instance
 * OnViewChangedNotifier, registers this activity with it and then loads activity_checking. Each
 * setContentView override forwards to the platform and then notifies, so onViewChanged runs after
 * every content change: it binds titleName, wires left_img to the inherited onClick and calls
 * initOther.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.other.CheckingActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckingActivity_
    extends CheckingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * The notifier uses this lookup; it returns whatever findViewById finds, or null when the id
     * is not in the current content.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return(findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns straight into the parent's field, so titleName there must not be private.
        super.titleName = hasViews.internalFindViewById(R.id.title_name);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        // left_img is optional: when it is absent no listener is attached, and initOther still
        // runs.
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckingActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last so that initOther sees titleName already bound; a second setContentView call
        // repeats the binding and calls initOther again.
        initOther();
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the library's shared notifier and returns the old one. The
        // registration in inject must happen while annotationHelper is current, and the old
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousCentralizedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousCentralizedHelper);
        // The layout is loaded after the swap is undone, but this override notifies
        // annotationHelper directly, which starts onViewChanged.
        setContentView(R.layout.activity_checking);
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
