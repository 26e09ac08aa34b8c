/*
 * Binds the QR share screen. onCreate registers onViewChanged on this activity's own notifier,
 * restores the previous notifier after the parent onCreate, and inflates the layout, whose
 * setContentView override fires the notifier. onViewChanged stores the title and the QR image
 * view, makes the back view finish the activity, and calls initData with null, so initData
 * receives null from this call even on recreation.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QRShareActivity_
    extends QRShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload with this activity, which then re-runs the bindings
     * and initData.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_qrshare);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_name);
        // Looked up by R.id.imageView; a missing id leaves qrImage null.
        qrImage = (ImageView) hasViews.internalFindViewById(R.id.imageView);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // finish resolves to the enclosing activity, since the listener declares no
                    // such method; no other handler is involved.
                    finish();
                }

            }
            );
        }
        initData(null);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
