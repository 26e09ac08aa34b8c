/*
 * Prepares LoginActivity's input views and four click handlers whenever a layout is set on it.
 * onCreate registers this activity on annotationHelper_ during a temporary notifier swap around
 * the base onCreate, then sets activity_login2. Each overridden setContentView calls the base
 * method and then notifies annotationHelper_, and the resulting onViewChanged binds phoneNum,
 * passWrod, mToggleButton and clearImg, attaches the listeners, and calls initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept for the activity's lifetime so every later setContentView still reaches the listener
     * registered during onCreate.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Null for a missing id; the caller's assignment performs the actual type cast.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // phone_num must be a ClearEditText, password an EditText, togglePwd a ToggleButton and
      // icon_clear an ImageView, or the cast throws ClassCastException.
      phoneNum = ((ClearEditText) hasViews.internalFindViewById(R.id.phone_num));
      passWrod = ((EditText) hasViews.internalFindViewById(R.id.password));
      mToggleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.togglePwd));
      clearImg = ((ImageView) hasViews.internalFindViewById(R.id.icon_clear));
      View view_regsiter_text = hasViews.internalFindViewById(R.id.regsiter_text);
      View view_forget_pwd = hasViews.internalFindViewById(R.id.forget_pwd);
      View view_save_btn = hasViews.internalFindViewById(R.id.save_btn);
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      // Each listener is attached only if its view exists and forwards the clicked view to the
      // base onClick, which tells them apart; regsiter_text, forget_pwd, save_btn and left_img are
      // not stored.
      if (view_regsiter_text!= null) {
          view_regsiter_text.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  LoginActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_forget_pwd!= null) {
          view_forget_pwd.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  LoginActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_save_btn!= null) {
          view_save_btn.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  LoginActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  LoginActivity_.this.onClick(view);
              }

          }
          );
      }
      // Runs after binding on every layout change, so anything initOther adds to these views is
      // redone against the new ones.
      initOther();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        // Runs with annotationHelper_ current and before this class sets a layout, so it cannot
        // rely on the fields bound here.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login2);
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
