/*
 * Wires a NotAvailableActivity to its layout. The constructor looks up required views under the
 * given source view, stores three of them on the activity's fields, and routes clicks on the back
 * image, the call text and the last button to the activity's single onViewClicked handler. unbind
 * reverses this once, nulling the activity fields and detaching the listeners; it must not be
 * called twice.
 */
package com.calsabex.driver.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class NotAvailableActivity_ViewBinding implements Unbinder {
  private NotAvailableActivity target;

  /**
   * Clicked views are remembered here so unbind can detach their listeners later.
   */
  private View leftImgView;

  private View makingCallView;

  /**
   * Only the listener is bound for last_btn; the activity has no field for it, so unbind has
   * nothing to null on the target.
   */
  private View lastBtnView;

  @UiThread
  public NotAvailableActivity_ViewBinding(final NotAvailableActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time, with the quoted description, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.left_img, "field 'mLeftImg' and method 'onViewClicked'");
    target.mLeftImg = Utils.castView(view, R.id.left_img, "field 'mLeftImg'", ImageView.class);
    leftImgView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.making_call, "field 'mMakingCall' and method 'onViewClicked'");
    target.mMakingCall = Utils.castView(view, R.id.making_call, "field 'mMakingCall'", TextView.class);
    makingCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_btn, "method 'onViewClicked'");
    lastBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotAvailableActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImg = null;
    target.mTitleName = null;
    target.mTextView = null;
    target.mMakingCall = null;

    leftImgView.setOnClickListener(null);
    leftImgView = null;
    makingCallView.setOnClickListener(null);
    makingCallView = null;
    lastBtnView.setOnClickListener(null);
    lastBtnView = null;
  }
}
