/*
 * Binds StickerCheckingActivity to its layout and click handlers. onCreate registers this activity
 * with its own OnViewChangedNotifier, runs the parent's onCreate, and then inflates
 * activity_sticker_checking. Each setContentView overload fires onViewChanged. That method looks
 * up views by id into inherited fields, routes the left_img, right_text and apply_text clicks to
 * the parent's onClick, and finally calls initData(null). Because every setContentView call
 * notifies again, the fields are bound only after content is set, and any later call re-binds them
 * and runs initData again.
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

public final class StickerCheckingActivity_ extends StickerCheckingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current static notifier and returns the
        // one it displaced. This makes the registration in injectDependencies land on this
        // activity's notifier. The old notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged, and with it initData, runs only after the
        // parent's onCreate has returned.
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
        // This is an unchecked cast. findViewById returns null for an id that is not in the
        // current content view, and a view of the wrong type fails only at the caller's cast in
        // onViewChanged, with a ClassCastException.
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        explainTitle = ((TextView) hasViews.internalFindViewById(R.id.sticker_explain_title));
        explainText = ((TextView) hasViews.internalFindViewById(R.id.sticker_explain_text));
        applyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.applyLL));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_apply_text = hasViews.internalFindViewById(R.id.apply_text);
        // Each listener is attached only if its view was found, so a missing id leaves that click
        // unhandled instead of throwing.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerCheckingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerCheckingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_apply_text!= null) {
            view_apply_text.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerCheckingActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after every field above is assigned, so initData sees the bound views; any view
        // whose id was missing is null.
        initData(null);
    }

}
