/*
 * Connects LoginActivity's view fields to the views in its layout by id, and clears them again.
 * The constructor assigns the fields, and unbind nulls them and drops the activity reference, so a
 * binding can be undone only once.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity activity;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity, View rootView) {
        this.activity = activity;
        activity.phoneNum = Utils.findRequiredViewAsType(rootView, R.id.phone_num, "field 'phoneNum'", ClearEditText.class);
        activity.passWrod = Utils.findRequiredViewAsType(rootView, R.id.password, "field 'passWrod'", EditText.class);
        activity.mToggleButton = Utils.findRequiredViewAsType(rootView, R.id.togglePwd, "field 'mToggleButton'", ToggleButton.class);
        activity.clearImg = Utils.findRequiredViewAsType(rootView, R.id.icon_clear, "field 'clearImg'", ImageView.class);
        activity.mLoginBtn=Utils.findRequiredViewAsType(rootView,R.id.login_btn,"field 'mLoginBtn'",Button.class);
        activity.cb_license = Utils.findRequiredViewAsType(rootView, R.id.cb_license, "field 'cb_license'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity activity = this.activity;
        if (activity != null) {
            this.activity = null;
            activity.phoneNum = null;
            activity.passWrod = null;
            activity.mToggleButton = null;
            activity.clearImg = null;
            activity.mLoginBtn=null;
            activity.cb_license = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

}
