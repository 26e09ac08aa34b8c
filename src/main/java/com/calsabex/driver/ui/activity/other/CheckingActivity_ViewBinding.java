/*
 * Fills CheckingActivity's title, back-arrow and call-button fields from the source view by id,
 * casting each one to its declared type. unbind clears those fields, and a second call throws.
 */
package com.calsabex.driver.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class CheckingActivity_ViewBinding implements Unbinder {
  private CheckingActivity target;

  @UiThread
  public CheckingActivity_ViewBinding(CheckingActivity target, View source) {
    this.target = target;

    // Each lookup requires its id in the layout, so binding fails if the view is missing or is of
    // another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.mMakingCall = Utils.findRequiredViewAsType(source, R.id.making_call, "field 'mMakingCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.backImg = null;
    target.mMakingCall = null;
  }
}
