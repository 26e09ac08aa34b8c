/*
 * Binds ModifyPayPwdsActivity to activity_modify_pay_pwds. onCreate temporarily makes
 * annotationHelper_ the current notifier so initInjections registers this activity on it, runs the
 * base onCreate inside that window and restores the previous notifier before setting the layout.
 * Each overridden setContentView calls the base method and notifies annotationHelper_, which runs
 * onViewChanged to bind titleView and passwordInput, forward the left_img and forget_pwd clicks to
 * the base onClick, and call initData and initOther.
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
 * Binds ModifyPayPwdsActivity's titleView and passwordInput and two click targets. The base
 * class alone leaves them null.
 */
public final class ModifyPayPwdsActivity_
    extends ModifyPayPwdsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        // Uses the static current notifier, so it must run between the two replaceNotifier calls
        // in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Returns null for ids absent from the content view; the type is checked only at the
      // caller's cast.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // Reassigned on every layout change, so references held from an earlier layout go stale.
      titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // Throws ClassCastException unless passwordInput is a PasswordInputView in
      // activity_modify_pay_pwds.
      passwordInput = ((PasswordInputView) hasViews.internalFindViewById(R.id.passwordInputView));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      View view_forget_pwd = hasViews.internalFindViewById(R.id.forget_pwd);
      // A view missing from the layout gets no listener and causes no error; both listeners call
      // the same onClick.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwdsActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_forget_pwd!= null) {
          view_forget_pwd.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwdsActivity_.this.onClick(view);
              }

          }
          );
      }
      // Runs after binding, and again on every later setContentView; initOther gives the rebound
      // passwordInput its text watcher.
      initData(null);
      initOther();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        // Still inside the swap, so registrations made during the base onCreate also reach
        // annotationHelper_.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; binding happens inside this call.
        setContentView(R.layout.activity_modify_pay_pwds);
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
