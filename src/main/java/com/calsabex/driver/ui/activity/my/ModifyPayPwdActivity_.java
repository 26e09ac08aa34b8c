/*
 * Hooks ModifyPayPwdActivity up to activity_modify_pay_pwd. onCreate registers this activity on
 * annotationHelper_ while that notifier is temporarily current, runs the base onCreate, restores
 * the previous notifier and sets the layout; each overridden setContentView then notifies
 * annotationHelper_, so onViewChanged binds the views, forwards left_img and confirm_btn clicks to
 * the base onClick, and calls initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.PasswordInputView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds ModifyPayPwdActivity's titleView and passwordInput and two click targets. Without this
 * subclass they stay null.
 */
public final class ModifyPayPwdActivity_
    extends ModifyPayPwdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notified from all three setContentView overrides, so any of them rebinds the fields.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // An unchecked cast to the caller's type; a missing id returns null rather than throwing.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // title_name must be a TextView; like every lookup here it is repeated on each layout
      // change.
      titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // Throws ClassCastException unless passwordInput is a PasswordInputView in
      // activity_modify_pay_pwd.
      passwordInput = ((PasswordInputView) hasViews.internalFindViewById(R.id.passwordInputView));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      View view_confirm_btn = hasViews.internalFindViewById(R.id.confirm_btn);
      // left_img and confirm_btn are found only to attach listeners; a missing one is skipped
      // without error.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwdActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_confirm_btn!= null) {
          view_confirm_btn.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwdActivity_.this.onClick(view);
              }

          }
          );
      }
      // Runs after all bindings, with null instead of a saved state bundle.
      initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        // Runs with this activity already registered, so if the base onCreate sets a layout the
        // views are bound then too.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_modify_pay_pwd);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

}
