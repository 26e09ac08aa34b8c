/*
 * Assigns twenty-one view fields of AddVehicleActivity from a root view through butterknife and
 * sets the same fields back to null on unbind. Every lookup is required, so a layout missing one
 * of these ids, or holding a view of another type, fails when the binding is constructed; the
 * quoted string only names the field in that failure message. unbind works once, because it drops
 * its target before clearing the fields and a second call throws IllegalStateException.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

public class AddVehicleActivity_ViewBinding implements Unbinder {
  private AddVehicleActivity target;

  @UiThread
  public AddVehicleActivity_ViewBinding(AddVehicleActivity target, View source) {
    this.target = target;

    // mRootLayout must be a RelativeLayout in the layout; a different root type fails the cast
    // check here.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", RelativeLayout
        .class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The title and back image use the shared title_name and left_img ids under different field
    // names. Renaming a field means updating both the assignment and the quoted label.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.vehicle_type_ll = Utils.findRequiredViewAsType(source, R.id.vehicle_type_ll, "field 'vehicle_type_ll'",
        LinearLayout.class);
    // car_num must be the app's ClearEditText widget, not a plain EditText.
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", ClearEditText.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", EditText.class);
    // maskimgView is fetched without a type check, so any View subclass is accepted for this id.
    target.maskimgView = Utils.findRequiredView(source, R.id.maskimg_view, "field 'maskimgView'");
    target.carNumType = Utils.findRequiredViewAsType(source, R.id.carNumType, "field 'carNumType'", EditText.class);
    target.mVehicleListGv = Utils.findRequiredViewAsType(source, R.id.vehicle_list_gv, "field 'mVehicleListGv'",
        GridView.class);
    target.driving_license = Utils.findRequiredViewAsType(source, R.id.driving_license, "field 'driving_license'", ImageView.class);
    target.drivers_license = Utils.findRequiredViewAsType(source, R.id.drivers_license, "field 'drivers_license'", ImageView.class);
    target.picture_car = Utils.findRequiredViewAsType(source, R.id.picture_car, "field 'picture_car'", ImageView.class);
    // The save button field is mSaveBtn but its id is save_btn; the id, not the field name,
    // decides which view is found.
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'",Button.class);
    target.mLicensePlateTypeRl = Utils.findRequiredViewAsType(source, R.id.license_plate_type_rl, "field 'mLicensePlateTypeRl'",
            RelativeLayout.class);
    target.mLicensePlateNumberRl = Utils.findRequiredViewAsType(source, R.id.license_plate_number_rl, "field 'mLicensePlateNumberRl'",
            RelativeLayout.class);
    target.picture_car_ll = Utils.findRequiredViewAsType(source, R.id.picture_car_ll, "field 'picture_car_ll'", RelativeLayout.class);
    target.blank_rl = Utils.findRequiredViewAsType(source, R.id.blank_rl, "field 'blank_rl'", RelativeLayout.class);
    target.drivers_license_rl = Utils.findRequiredViewAsType(source, R.id.drivers_license_rl, "field 'drivers_license_rl'", RelativeLayout.class);
    target.check_msg_ll = Utils.findRequiredViewAsType(source, R.id.check_msg_ll, "field 'check_msg_ll'", LinearLayout.class);
    target.check_msg = Utils.findRequiredViewAsType(source, R.id.check_msg, "field 'check_msg'", TextView.class);
    // The right-hand title text is bound through the shared right_text id.
    target.mRightText = Utils.findRequiredViewAsType(source,R.id.right_text,"field 'mRightText'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of the target lets the fields be cleared after the binding has dropped its own
    // reference.
    AddVehicleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRootLayout = null;
    target.titleName = null;
    target.backImg = null;
    target.vehicle_type_ll = null;
    target.car_num = null;
    target.car_name = null;
    target.maskimgView = null;
    target.carNumType = null;
    target.mVehicleListGv = null;
    target.driving_license = null;
    target.drivers_license = null;
    target.picture_car = null;
    target.mSaveBtn = null;
    target.mLicensePlateTypeRl = null;
    target.mLicensePlateNumberRl = null;
    target.picture_car_ll = null;
    target.blank_rl = null;
    target.drivers_license_rl = null;
    target.check_msg_ll = null;
    target.check_msg = null;
    target.mRightText = null;
  }
}
