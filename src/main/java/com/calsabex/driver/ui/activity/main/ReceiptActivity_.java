/*
 * Binds the receipt screen's title, confirm button, root layout and mask view to fields of
 * ReceiptActivity and sends clicks from the back, confirm and photo views to its onClick, using
 * the AndroidAnnotations view notifier. onCreate registers this activity on its own notifier,
 * current only while super.onCreate runs, then restores the previous notifier and sets the layout.
 * Each setContentView overload fires the notifier, so onViewChanged binds, wires and ends with
 * initData.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiptActivity_
    extends ReceiptActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * init_ makes this activity its listener; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must follow the swap so the registration reaches onViewChangedNotifier_ rather than the
        // notifier active before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so this activity's notifier carries only its own
        // registration when it fires.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent fields stay null until this call triggers onViewChanged.
        setContentView(R.layout.activity_receipt);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows super so the inflated layout is searchable in onViewChanged.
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
        // Returns null for ids absent from the layout, so each view below may be missing.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids title_name and mRootLayout go to titleTv and rootLayout, so the field
        // names differ from the ids.
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        confirmBtn = ((Button) hasViews.internalFindViewById(R.id.confrim_btn));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.mRootLayout));
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_click_photo_img = hasViews.internalFindViewById(R.id.click_photo_img);
        // All three listeners call the one parent onClick, which must branch on the view it
        // receives.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptActivity_.this.onClick(view);
                }
            }
            );
        }
        if (confirmBtn!= null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_click_photo_img!= null) {
            view_click_photo_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptActivity_.this.onClick(view);
                }
            }
            );
        }
        // Called with null after every field and listener is in place; repeats on any later
        // setContentView.
        initData(null);
    }

}
