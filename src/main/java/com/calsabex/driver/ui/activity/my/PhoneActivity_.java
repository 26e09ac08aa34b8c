/*
 * Binds the phone screen. onCreate puts this activity's notifier in place while registering
 * onViewChanged and running the parent onCreate, restores the old notifier, and inflates the
 * layout, whose setContentView override fires it. onViewChanged stores the title, back image and
 * phone text, sends back and save clicks to onClick, and then calls initOther.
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

public final class PhoneActivity_
    extends PhoneActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        // Called after replaceNotifier(previousNotifier), so the listener from init_ is already in
        // viewChangedNotifier_ when inflation triggers the notify.
        setContentView(R.layout.activity_phone);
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
        // The two-argument form notifies too, so a layout set with explicit LayoutParams also
        // triggers the bindings.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_name);
        leftImage = (ImageView) hasViews.internalFindViewById(R.id.left_img);
        phoneText = (TextView) hasViews.internalFindViewById(R.id.phoneNum);
        // The save button stays a local View because it is only needed for attaching the listener.
        View saveBtn = hasViews.internalFindViewById(R.id.save_btn);
        if (leftImage!= null) {
            leftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Qualified with the outer class; a plain onClick would recurse into this
                    // listener's own method.
                    PhoneActivity_.this.onClick(view);
                }

            }
            );
        }
        if (saveBtn!= null) {
            saveBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PhoneActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called only after the three fields and both listeners are set.
        initOther();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
