/*
 * Binds the receipt layout's title, confirm button, root layout and mask view to fields of
 * ReceiptShareActivity and sends clicks from the back, confirm and photo views to its onClick,
 * through the AndroidAnnotations view notifier. onCreate makes this activity's notifier current
 * only while super.onCreate runs, registering the activity on it, then restores the previous
 * notifier and sets the same layout ReceiptActivity_ uses. Each setContentView overload fires the
 * notifier, so onViewChanged binds the fields, attaches listeners and ends with initData.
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

public final class ReceiptShareActivity_
    extends ReceiptShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload; this activity is added as its listener by init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration adds to the current notifier, so it has to follow the swap to land on
        // onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView keeps registrations made elsewhere afterwards off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields stay unset until this call returns, so the parent's onCreate runs without them.
        setContentView(R.layout.activity_receipt);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so the layout is in place for the lookups.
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
        // Null is returned for an id the layout lacks, hence the checks before wiring.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Here the title text goes to titleText, unlike ReceiptActivity_, which stores it in
        // titleTv.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        confirmBtn = ((Button) hasViews.internalFindViewById(R.id.confrim_btn));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.mRootLayout));
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_click_photo_img = hasViews.internalFindViewById(R.id.click_photo_img);
        // Each listener forwards to the same parent onClick, which must tell the sources apart by
        // the view.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptShareActivity_.this.onClick(view);
                }
            }
            );
        }
        if (confirmBtn!= null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptShareActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_click_photo_img!= null) {
            view_click_photo_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptShareActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs with null after all views are bound and wired, and again whenever setContentView is
        // called later.
        initData(null);
    }

}
