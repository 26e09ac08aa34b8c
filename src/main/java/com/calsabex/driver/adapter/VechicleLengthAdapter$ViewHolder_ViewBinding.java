/*
 * Connects the single length text field of a vehicle-length row holder to its view by id, and
 * clears it on unbind. unbind nulls the holder reference first, so it can run only once.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class VechicleLengthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VechicleLengthAdapter.ViewHolder target;

  @UiThread
  public VechicleLengthAdapter$ViewHolder_ViewBinding(VechicleLengthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If tv_length is missing or is not a TextView, binding fails immediately with 'vehicleLength'
    // in the message.
    target.vehicleLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'vehicleLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VechicleLengthAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleLength = null;
  }
}
