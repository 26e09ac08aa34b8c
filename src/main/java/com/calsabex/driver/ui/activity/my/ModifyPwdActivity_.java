/*
 * Binds ModifyPwdActivity's title, three password fields and their three toggles, and routes the
 * back and confirm clicks to its onClick. onCreate registers this activity on annotationHelper_
 * while that notifier is temporarily current, runs the base onCreate, restores the previous
 * notifier and sets activity_modify_pwd. The setContentView overrides each notify
 * annotationHelper_ after the base call, so onViewChanged runs for every layout set and ends with
 * initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPwdActivity_
    extends ModifyPwdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the three setContentView overrides; it holds this activity as its listener from
     * initInjections onward.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Null for a missing id, in which case the matching field stays null.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // old_pwd, new_pwd and confirm_pwd must be EditText views and togglePwd1 to togglePwd3
      // ToggleButtons, matched in that order, or the casts throw.
      oldPwdInput = ((EditText) hasViews.internalFindViewById(R.id.old_pwd));
      newPwdInput = ((EditText) hasViews.internalFindViewById(R.id.new_pwd));
      confirmPwdInput = ((EditText) hasViews.internalFindViewById(R.id.confirm_pwd));
      toggleOldPwd = ((ToggleButton) hasViews.internalFindViewById(R.id.togglePwd1));
      toggleNewPwd = ((ToggleButton) hasViews.internalFindViewById(R.id.togglePwd2));
      toggleConfirmPwd = ((ToggleButton) hasViews.internalFindViewById(R.id.togglePwd3));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      View view_confirm_btn = hasViews.internalFindViewById(R.id.confirm_btn);
      // Only listeners are set on these two views; either may be absent from the layout without
      // error.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPwdActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_confirm_btn!= null) {
          view_confirm_btn.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPwdActivity_.this.onClick(view);
              }

          }
          );
      }
      // Every field and listener is in place before this runs; the argument here is null.
      initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The first layout is set only after super.onCreate, so the base onCreate sees the fields
        // null unless it sets a layout itself.
        setContentView(R.layout.activity_modify_pwd);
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
