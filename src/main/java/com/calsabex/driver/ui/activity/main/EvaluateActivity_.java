/*
 * Binds the activity_evaluate layout's title, grid, rating bar and text input into fields
 * inherited from EvaluateActivity, sends back and confirm clicks to its onClick(View), and then
 * calls initData(null). onCreate installs viewHelper as the current notifier and registers the
 * activity before superclass creation, restores the old notifier, then sets the layout. Each
 * setContentView overload fires notifyViewChanged, which reaches onViewChanged.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.GridViewForScrollView;
import com.calsabex.driver.widget.RatingBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateActivity_
    extends EvaluateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initViewHelper(Bundle savedInstanceState) {
        // Registers on the current notifier, which onCreate has just set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the layout has no view with this id.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        // The grid and rating bar are cast to this project's GridViewForScrollView and RatingBar
        // classes, so the layout must declare those types or subclasses, or the cast throws.
        gridView = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView));
        ratingBar = ((RatingBar) hasViews.internalFindViewById(R.id.ratingbar));
        contentEdit = ((EditText) hasViews.internalFindViewById(R.id.edittext));
        // Back and confirm are needed only for their listeners, so they stay local.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_confirm_btn = hasViews.internalFindViewById(R.id.confirm_btn);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EvaluateActivity_.this.onClick(view);
                }

            });
        }
        if (view_confirm_btn!= null) {
            view_confirm_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EvaluateActivity_.this.onClick(view);
                }

            });
        }
        // Runs after binding and wiring, with null rather than the saved state.
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation attach to this activity's notifier
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initViewHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Triggers the binding through the setContentView override.
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

}
