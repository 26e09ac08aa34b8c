/*
 * Subclass of ReimburseCheckingActivity that inflates activity_sticker_checking and binds it to
 * the parent's fields. onCreate makes viewBinder current during the parent's onCreate, registers
 * this activity on it, restores the old notifier and then sets the layout. The setContentView
 * overrides fire viewBinder, whose callback onViewChanged finds the views, sends three clicks to
 * the parent's onClick and ends with initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReimburseCheckingActivity_ extends ReimburseCheckingActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Brackets super.onCreate so this activity's registration goes to its own notifier and not
        // to the one that was current before.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflating here, after the swap is undone, is what first triggers onViewChanged.
        setContentView(R.layout.activity_sticker_checking);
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
        // Returns null for an id absent from the layout, so the caller's cast then yields a null
        // field.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitle = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        stickerExplainTitle = ((TextView) hasViews.internalFindViewById(R.id.sticker_explain_title));
        stickerExplainText = ((TextView) hasViews.internalFindViewById(R.id.sticker_explain_text));
        applyLL = ((LinearLayout) hasViews.internalFindViewById(R.id.applyLL));
        // The back and apply views stay local because only their click listeners matter.
        View left = hasViews.internalFindViewById(R.id.left_img);
        View applyText = hasViews.internalFindViewById(R.id.apply_text);
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseCheckingActivity_.this.onClick(view);
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseCheckingActivity_.this.onClick(view);
                }
            });
        }
        if (applyText != null) {
            applyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReimburseCheckingActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every lookup, so initData can read mTitle, rightText, the two explain texts
        // and applyLL. Any of them is null if its id was missing.
        initData(null);
    }

}
