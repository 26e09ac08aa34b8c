/*
 * Binds the password settings screen. onCreate registers onViewChanged on this activity's own
 * notifier, runs the parent onCreate, restores the previous notifier and inflates the layout; the
 * setContentView override then fires the notifier. onViewChanged stores the title and setting text
 * views, sends clicks on the back, payment-code and password-modify views to onViewClick, and
 * finally calls afterViews, so afterViews can rely on those fields and listeners being in place.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordSettingActivity_
    extends PasswordSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs while this activity's notifier is installed, so any listener it
        // registers is also notified when the layout is set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_password_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged searches
        // for them; before inflation every lookup would return null.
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
        titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        settingPwd = (TextView) hasViews.internalFindViewById(R.id.setting_pwd);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View paymentCode = hasViews.internalFindViewById(R.id.payment_code);
        View passwordModify = hasViews.internalFindViewById(R.id.password_modify);
        // Each click target is looked up as a plain View and is left without a listener if its id
        // is absent from the layout.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All three targets call the same onViewClick, passing the clicked view; the
                    // outer-class qualifier keeps the call from resolving to this listener's own
                    // onClick.
                    PasswordSettingActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (paymentCode!= null) {
            paymentCode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PasswordSettingActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (passwordModify!= null) {
            passwordModify.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PasswordSettingActivity_.this.onViewClick(view);
                }

            }
            );
        }
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
