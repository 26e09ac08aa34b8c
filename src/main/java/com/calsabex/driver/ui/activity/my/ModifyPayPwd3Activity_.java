/*
 * Binds ModifyPayPwd3Activity's title, password input, code input and phone text and routes three
 * clicks to its onClick. onCreate swaps annotationHelper_ in as the current notifier, registers
 * this activity with it, runs the base onCreate, restores the previous notifier and then sets
 * activity_modify_pay_pwd3. Each overridden setContentView notifies annotationHelper_ after the
 * base call, which triggers onViewChanged; that method performs the lookups and listener setup and
 * then calls initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.PasswordInputView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPayPwd3Activity_
    extends ModifyPayPwd3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance owns its notifier, so its listener list holds only what was registered while
     * it was current during onCreate.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Searches the view tree set by the most recent setContentView; an id not in it returns
      // null.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // Throws ClassCastException unless passwordInputView is a PasswordInputView in this layout.
      passwordInput = ((PasswordInputView) hasViews.internalFindViewById(R.id.passwordInputView));
      // codeInput must be an EditText and phoneText a TextView in activity_modify_pay_pwd3. A missing
      // id leaves the field null.
      codeInput = ((EditText) hasViews.internalFindViewById(R.id.code_et));
      phoneText = ((TextView) hasViews.internalFindViewById(R.id.phone_text));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      View view_confirm_btn = hasViews.internalFindViewById(R.id.confirm_btn);
      View view_code_text = hasViews.internalFindViewById(R.id.code_text);
      // Each null check drops the listener for an absent id; left_img, confirm_btn and code_text
      // all reach the same onClick, so it must branch on the view.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwd3Activity_.this.onClick(view);
              }

          }
          );
      }
      if (view_confirm_btn!= null) {
          view_confirm_btn.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwd3Activity_.this.onClick(view);
              }

          }
          );
      }
      if (view_code_text!= null) {
          view_code_text.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  ModifyPayPwd3Activity_.this.onClick(view);
              }

          }
          );
      }
      // Last step of every layout change; initData gets null here, not the bundle given to
      // onCreate.
      initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This activity is already registered on annotationHelper_, so this call binds the views
        // before onCreate returns.
        setContentView(R.layout.activity_modify_pay_pwd3);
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
