/*
 * Binds the registration screen to activity_register2. onCreate registers onViewChanged on a
 * per-activity notifier, runs the parent onCreate, restores the previous notifier and inflates the
 * layout; the setContentView override then fires the notifier. onViewChanged stores the phone,
 * code and password inputs, the send-code text, license checkbox, password toggle and clear icon.
 * It routes clicks on the save button, send-code text, license text and back view to onClick, and
 * finishes with initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the only listener added in this class is the activity itself, via
     * init_.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        // Inflated last, once the previous notifier is restored, so this activity's onViewChanged
        // runs with all views present.
        setContentView(R.layout.activity_register2);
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
        phoneField = (ClearEditText) hasViews.internalFindViewById(R.id.phone_et);
        codeField = (EditText) hasViews.internalFindViewById(R.id.code_et);
        passwordField = (EditText) hasViews.internalFindViewById(R.id.password_et);
        sendCodeText = (TextView) hasViews.internalFindViewById(R.id.code_text);
        licenseCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_license);
        // The license text is cast to TextView but kept as a local, used only to attach its click
        // listener.
        TextView tvLicense = (TextView) hasViews.internalFindViewById(R.id.tv_license);
        // The toggle, clear icon and license checkbox are stored without listeners here; initOther
        // runs after they are assigned.
        pwdToggle = (ToggleButton) hasViews.internalFindViewById(R.id.togglePwd);
        clearIcon = (ImageView) hasViews.internalFindViewById(R.id.icon_clear);
        View saveBtn = hasViews.internalFindViewById(R.id.save_btn);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        if (saveBtn!= null) {
            saveBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // sendCodeText is both a stored field and a click target; if its id is missing, the field
        // stays null and no listener is added.
        if (sendCodeText!= null) {
            sendCodeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tvLicense!= null) {
            tvLicense.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All four targets call the same onClick with the clicked view; the
                    // outer-class qualifier stops the call from resolving to this listener's own
                    // onClick.
                    RegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        initOther();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type at a call site such as the CheckBox or ToggleButton lookup
        // throws ClassCastException in onViewChanged.
        return ((T) findViewById(id));
    }

}
