/*
 * Connects the root layout, icon and name fields of a vehicle-type row holder to views in the row
 * layout, and clears them again. The constructor looks up each id and checks its class before
 * assigning it. unbind clears the holder reference first and then each field.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class VehicleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleListAdapter.ViewHolder target;

  @UiThread
  public VehicleListAdapter$ViewHolder_ViewBinding(VehicleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes binding throw, and the message names the field
    // that failed.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mVehicleName = Utils.findRequiredViewAsType(source, R.id.vehicle_name, "field 'mVehicleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListAdapter.ViewHolder target = this.target;
    // After a first unbind, target is null and a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImageView = null;
    target.mVehicleName = null;
  }
}
