/*
 * Binds DeleteCarDialogActivity's add_car_btn to its Button field and clears it again in unbind(),
 * which may be called only once.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class DeleteCarDialogActivity_ViewBinding implements Unbinder {
  private DeleteCarDialogActivity target;

  @UiThread
  public DeleteCarDialogActivity_ViewBinding(DeleteCarDialogActivity target, View source) {
    this.target = target;

    // Throws if the layout has no add_car_btn or if that view is not a Button.
    target.add_car_btn = Utils.findRequiredViewAsType(source, R.id.add_car_btn, "field 'add_car_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteCarDialogActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_car_btn = null;
  }
}
