/*
 * Subclass of ReimburseApplyActivity that inflates activity_reimburse_apply and fills the parent's
 * view fields from it. onCreate makes viewBinder the current notifier while the parent's onCreate
 * runs and registers this activity on it. It then restores the previous notifier and sets the
 * layout. Each of the three setContentView overloads fires viewBinder, which calls onViewChanged.
 * That method looks up the views by id, sends six clickable views to the parent's onClick, and
 * ends with initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReimburseApplyActivity_ extends ReimburseApplyActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; only listeners registered while it is the current notifier
     * get this activity's view-change events.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to bracket super.onCreate so registrations made during it land in
        // viewBinder. Restoring the previous notifier afterwards stops later registrations from
        // going into this one.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Runs after the old notifier is back and triggers onViewChanged through the overridden
        // setContentView(int). Any later setContentView call reruns every lookup and initData as
        // well.
        setContentView(R.layout.activity_reimburse_apply);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast. A null result for a missing id passes straight through, and a
        // wrong view type only fails with a ClassCastException at the caller's explicit cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.mRootLayout));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        ticketImage = ((ImageView) hasViews.internalFindViewById(R.id.ticket_image));
        // maskView is kept as a plain View, without a cast.
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        payImage = ((ImageView) hasViews.internalFindViewById(R.id.pay_image));
        reimburseTime = ((TextView) hasViews.internalFindViewById(R.id.reimburseTime));
        fineMoneyEt = ((EditText) hasViews.internalFindViewById(R.id.fineMoneyEt));
        causeFailure = ((TextView) hasViews.internalFindViewById(R.id.cause_failure));
        submitBtn = ((Button) hasViews.internalFindViewById(R.id.submit_btn));
        // The back view is only needed for its click listener, so it stays a local and not a
        // field.
        View view_ = hasViews.internalFindViewById(R.id.left_img);
        // A listener is attached only when its view exists in the layout. A missing id leaves the
        // field null and skips the listener without an error.
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseApplyActivity_.this.onClick(view);
                }
            });
        }
        if (reimburseTime != null) {
            reimburseTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseApplyActivity_.this.onClick(view);
                }
            });
        }
        if (ticketImage != null) {
            ticketImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseApplyActivity_.this.onClick(view);
                }
            });
        }
        if (payImage != null) {
            payImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseApplyActivity_.this.onClick(view);
                }
            });
        }
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseApplyActivity_.this.onClick(view);
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseApplyActivity_.this.onClick(view);
                }
            });
        }
        // Called last so the parent's setup sees every field and listener in place. Fields whose
        // ids were not found are null at this point.
        initData(null);
    }

}
