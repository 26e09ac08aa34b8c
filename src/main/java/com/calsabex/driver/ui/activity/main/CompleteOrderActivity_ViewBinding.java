/*
 * Butterknife binder that sets CompleteOrderActivity's root_ly, the share menu's anchor, from the
 * source view and clears it on unbind.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class CompleteOrderActivity_ViewBinding implements Unbinder {
  private CompleteOrderActivity target;

  @UiThread
  public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target, View source) {
    this.target = target;

    // Throws if root_ly is missing or is not a RelativeLayout.
    target.root_ly = Utils.findRequiredViewAsType(source, R.id.root_ly, "field 'root_ly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteOrderActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_ly = null;
  }
}
