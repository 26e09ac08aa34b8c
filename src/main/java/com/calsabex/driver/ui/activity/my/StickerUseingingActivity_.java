/*
 * Binds StickerUseingingActivity using the same activity_sticker_checking layout and ids as
 * StickerCheckingActivity_. It stores the views in differently named fields and finishes with
 * initViews(null) instead of initData(null). onCreate registers this activity with its own
 * notifier around the parent's onCreate. Every setContentView overload calls back into
 * onViewChanged, so the binding and initViews repeat each time content is set.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerUseingingActivity_
    extends StickerUseingingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order: swap, register, restore. registerOnViewChangedListener
        // adds to whichever notifier is current, so registering before the swap would attach this
        // activity to the displaced notifier, and onViewChanged would never fire from
        // setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout is shared with the checking screen, so an id change in
        // activity_sticker_checking affects both activities.
        setContentView(R.layout.activity_sticker_checking);
    }

    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        // rightTextView is both a field and a click target below. It is null if the layout lacks
        // right_text.
        rightTextView = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        explainTitleView = ((TextView) hasViews.internalFindViewById(R.id.sticker_explain_title));
        explainTextView = ((TextView) hasViews.internalFindViewById(R.id.sticker_explain_text));
        applyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.applyLL));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_apply_text = hasViews.internalFindViewById(R.id.apply_text);
        // left_img, right_text and apply_text all forward the clicked view to the same parent
        // onClick.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerUseingingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightTextView!= null) {
            rightTextView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerUseingingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_apply_text!= null) {
            view_apply_text.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerUseingingActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all five view fields are assigned. This is the only place initViews is
        // invoked in this class.
        initViews(null);
    }

}
