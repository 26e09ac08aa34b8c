/*
 * Wires the views of `AddVehiclesActivity` to its package-private fields. The constructor finds
 * each view by id in `source` and assigns it, casting where a type is given. ButterKnife's
 * `findRequiredView` methods throw if an id is missing, naming the field in the message. `unbind`
 * drops the target and nulls every field, and may run only once.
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

public class AddVehiclesActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and `unbind`; null means the bindings were already cleared.
   */
  private AddVehiclesActivity target;

  @UiThread
  public AddVehiclesActivity_ViewBinding(AddVehiclesActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.vehicle_type_ll = Utils.findRequiredViewAsType(source, R.id.vehicle_type_ll, "field 'vehicle_type_ll'", LinearLayout.class);
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", ClearEditText.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", EditText.class);
    // Bound without a cast because the field is typed as plain View.
    target.maskimgView = Utils.findRequiredView(source, R.id.maskimg_view, "field 'maskimgView'");
    // Declared as EditText, so the layout's `carNumType` view must be an EditText or a subclass.
    target.carNumType = Utils.findRequiredViewAsType(source, R.id.carNumType, "field 'carNumType'", EditText.class);
    target.mVehicleListGv = Utils.findRequiredViewAsType(source, R.id.vehicle_list_gv, "field 'mVehicleListGv'", GridView.class);
    target.driving_license = Utils.findRequiredViewAsType(source, R.id.driving_license, "field 'driving_license'", ImageView.class);
    target.drivers_license = Utils.findRequiredViewAsType(source, R.id.drivers_license, "field 'drivers_license'", ImageView.class);
    target.picture_car = Utils.findRequiredViewAsType(source, R.id.picture_car, "field 'picture_car'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    target.mLicensePlateTypeRl = Utils.findRequiredViewAsType(source, R.id.license_plate_type_rl, "field 'mLicensePlateTypeRl'", RelativeLayout.class);
    target.mLicensePlateNumberRl = Utils.findRequiredViewAsType(source, R.id.license_plate_number_rl, "field 'mLicensePlateNumberRl'", RelativeLayout.class);
    target.picture_car_ll = Utils.findRequiredViewAsType(source, R.id.picture_car_ll, "field 'picture_car_ll'", RelativeLayout.class);
    target.blank_rl = Utils.findRequiredViewAsType(source, R.id.blank_rl, "field 'blank_rl'", RelativeLayout.class);
    target.drivers_license_rl = Utils.findRequiredViewAsType(source, R.id.drivers_license_rl, "field 'drivers_license_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVehiclesActivity target = this.target;
    // A second `unbind` call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the activity reachable.
    this.target = null;

    // Each field bound in the constructor is nulled so the activity no longer holds its views.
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
  }
}
