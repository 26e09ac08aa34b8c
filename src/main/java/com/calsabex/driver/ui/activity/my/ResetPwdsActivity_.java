/*
 * Subclass of ResetPwdsActivity that inflates activity_reset_pwds and binds the phone, code and
 * password inputs and the code trigger to the parent's fields. onCreate registers this activity on
 * its own notifier during the parent's onCreate, restores the previous notifier and then sets the
 * layout. Each setContentView override then calls onViewChanged, which looks up the views, routes
 * three clicks to the parent's onClick and ends with initOther().
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdsActivity_ extends ResetPwdsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewBinder around super.onCreate makes the registration below land on this
        // activity's notifier.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Setting the layout after the notifier is restored is what first runs onViewChanged.
        setContentView(R.layout.activity_reset_pwds);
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
        // Returns null for a missing id. The unchecked cast defers any type error to the caller's
        // explicit cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        ImageView leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        // Phone and password must be ClearEditText in the layout or the cast throws; codeEdit only
        // has to be an EditText.
        phoneEdit = ((ClearEditText) hasViews.internalFindViewById(R.id.phone_et));
        codeEdit = ((EditText) hasViews.internalFindViewById(R.id.code_et));
        passwordEdit = ((ClearEditText) hasViews.internalFindViewById(R.id.password_et));
        codeText = ((TextView) hasViews.internalFindViewById(R.id.code_text));
        // The back image and save button are locals because only their listeners are needed.
        View save = hasViews.internalFindViewById(R.id.save_btn);
        if (leftImage != null) {
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResetPwdsActivity_.this.onClick(view);
                }
            });
        }
        if (codeText != null) {
            codeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResetPwdsActivity_.this.onClick(view);
                }
            });
        }
        if (save != null) {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResetPwdsActivity_.this.onClick(view);
                }
            });
        }
        // Unlike the other bindings shown, this one calls initOther and not initData, after every
        // field is set.
        initOther();
    }

}
