/*
 * Binds views from the activity_complete_order layout into inherited fields, sends clicks from
 * three views to the inherited onClick, and then runs initData. onCreate makes viewHelper the
 * current notifier, registers the activity with it, and sets the layout. Every setContentView
 * overload then calls notifyViewChanged, which lands in onViewChanged. Binding therefore happens
 * only after a layout is set, and any later setContentView call binds again and reruns
 * initData(null).
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompleteOrderActivity_
    extends CompleteOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initViewHelper(Bundle savedInstanceState) {
        // Registers with the notifier that is current at call time, so it reaches viewHelper only
        // because onCreate installed it just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id missing from the current layout; T is inferred from the cast or
        // field at the call site.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        totalAmountText = ((TextView) hasViews.internalFindViewById(R.id.totalAmount));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_completeBtn = hasViews.internalFindViewById(R.id.completeBtn);
        View view_finish_btn = hasViews.internalFindViewById(R.id.finish_btn);
        // Each null check skips a view the layout lacks, leaving it without a listener instead of
        // failing.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompleteOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_completeBtn!= null) {
            view_completeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompleteOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_finish_btn!= null) {
            view_finish_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompleteOrderActivity_.this.onClick(view);
                }

            });
        }
        // Runs last so initData sees bound fields; it always gets null, not the bundle onCreate
        // received.
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation attach to this activity's notifier
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initViewHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so registrations made after creation don't attach here.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_complete_order);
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
