/*
 * Looks up the five row views of a MyCarListAdapter.ViewHolder by resource id and stores them in
 * its fields, then sets those fields back to null in unbind. It implements ButterKnife's Unbinder,
 * so unbind may succeed only once per binding.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class MyCarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCarListAdapter.ViewHolder target;

  @UiThread
  public MyCarListAdapter$ViewHolder_ViewBinding(MyCarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so a layout without any of these ids fails here; the quoted string names the field in
    // that error.
    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", TextView.class);
    target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.vehicle_no, "field 'vehicleNo'", TextView.class);
    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.license_plate_number_ll = Utils.findRequiredViewAsType(source, R.id.license_plate_number_ll, "field 'license_plate_number_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarListAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.vehicleNo = null;
    target.statusName = null;
    target.checkbox = null;
    target.license_plate_number_ll = null;
  }
}
