/*
 * Binds the phone-change screen. onCreate registers onViewChanged on a per-activity notifier, runs
 * the parent onCreate, restores the previous notifier and then inflates the layout; the
 * setContentView override fires the notifier once the views exist. onViewChanged stores the title,
 * back image, two edit fields and the code text, routes clicks on the back image, confirm button
 * and code text to onClick, then runs initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneChangeActivity_
    extends PhoneChangeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the listeners registered on it are run by each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before the layout is set, which keeps registrations
        // from here on out of this activity's notifier.
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_phone_change);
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
        leftImage = (ImageView) hasViews.internalFindViewById(R.id.left_img);
        newPhoneEdit = (EditText) hasViews.internalFindViewById(R.id.newPhoneEt);
        codeEdit = (EditText) hasViews.internalFindViewById(R.id.codeEt);
        // codeText is stored and also made clickable below; both edit fields are stored without
        // listeners.
        codeText = (TextView) hasViews.internalFindViewById(R.id.code_text);
        View confirmBtn = hasViews.internalFindViewById(R.id.confirm_btn);
        if (leftImage!= null) {
            leftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PhoneChangeActivity_.this.onClick(view);
                }

            }
            );
        }
        if (confirmBtn!= null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PhoneChangeActivity_.this.onClick(view);
                }

            }
            );
        }
        // The code text is the third click target; like the others it passes itself to onClick,
        // and a missing id leaves the field null with no listener.
        if (codeText!= null) {
            codeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PhoneChangeActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so initOther sees newPhoneEdit, codeEdit and codeText already assigned.
        initOther();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
