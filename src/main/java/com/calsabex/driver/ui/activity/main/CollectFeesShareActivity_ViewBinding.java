/*
 * Butterknife binder that fills CollectFeesShareActivity's cashBtn and mRootLayout from the source
 * view and clears them again on unbind.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class CollectFeesShareActivity_ViewBinding implements Unbinder {
  private CollectFeesShareActivity target;

  @UiThread
  public CollectFeesShareActivity_ViewBinding(CollectFeesShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.cashBtn = Utils.findRequiredViewAsType(source, R.id.cashBtn, "field 'cashBtn'", Button.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFeesShareActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashBtn = null;
    target.mRootLayout = null;
  }
}
