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
 * Binds ModifyPayPwd2Activity's titleView and passwordInput and the back click. Without this
 * subclass those fields stay null.
 */
public final class ModifyPayPwd2Activity_
    extends ModifyPayPwd2Activity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // Throws ClassCastException unless passwordInput is a PasswordInputView in
      // activity_modify_pay_pwd2.
      passwordInput = ((PasswordInputView) hasViews.internalFindViewById(R.id.passwordInputView));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      // The back image is the only click target. If left_img is absent, nothing is wired.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  finish();
              }

          }
          );
      }
      // Called after binding so the fields are ready, and repeated on any later setContentView;
      // initOther gives the rebound passwordInput its text watcher.
      initData(null);
      initOther();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView so only this onCreate's registrations reach
        // annotationHelper_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_modify_pay_pwd2);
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
