/*
 * Binds the views of ConfirmOrderActivity's layout to that activity's fields and later clears
 * them. The constructor looks up each view by resource id under a given root view and writes it
 * into a field of the target activity, keeping a reference to that activity. unbind then nulls the
 * same fields and drops that reference. The two methods share only the target field, so unbind
 * must come after construction and only once, since a second call finds target already null and
 * throws.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

/**
 * Implements the ButterKnife Unbinder contract, so whoever creates this binding can hold it and
 * call unbind when the activity's views should be released.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until the first
   * unbind, and a null value is what marks the binding as already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Runs on the UI thread, as the annotation requires, because it reads views from the hierarchy
   * under source. Each lookup is required: if an id is absent from source, or the view found is
   * not of the requested class, the ButterKnife helper throws with the quoted field description in
   * its message. The constructor then stops partway, and fields after that point stay unset.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    // Stored before any lookup so unbind can later reach the same activity through this object
    // alone.
    this.target = target;

    // Each call takes the root view, the resource id, a description used only in the failure
    // message, and the class to cast to. The result is written straight into the activity's field,
    // so the field's declared type must match, or be a supertype of, the class passed here.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The id here is left_img while the field is backImg; the lookup goes by id alone, so renaming
    // either side must keep this pairing.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.modifyPriceLL = Utils.findRequiredViewAsType(source, R.id.modify_price_ll, "field 'modifyPriceLL'", LinearLayout.class);
    target.startAddr = Utils.findRequiredViewAsType(source, R.id.startAddr, "field 'startAddr'", TextView.class);
    // The fee inputs from loadFeeEt through otherFeeEt are bound as EditText, while the mileage
    // and fee values below are TextViews. Changing a layout widget between these kinds would make
    // the cast fail at bind time.
    target.loadFeeEt = Utils.findRequiredViewAsType(source, R.id.loadFeeEt, "field 'loadFeeEt'", EditText.class);
    target.destAddr = Utils.findRequiredViewAsType(source, R.id.destAddr, "field 'destAddr'", TextView.class);
    target.expresswayFeeEt = Utils.findRequiredViewAsType(source, R.id.expresswayFeeEt, "field 'expresswayFeeEt'", EditText.class);
    target.tollChargeEt = Utils.findRequiredViewAsType(source, R.id.tollChargeEt, "field 'tollChargeEt'", EditText.class);
    target.parkingFeeEt = Utils.findRequiredViewAsType(source, R.id.parkingFeeEt, "field 'parkingFeeEt'", EditText.class);
    target.carryFeeEt = Utils.findRequiredViewAsType(source, R.id.carryFeeEt, "field 'carryFeeEt'", EditText.class);
    target.otherFeeEt = Utils.findRequiredViewAsType(source, R.id.otherFeeEt, "field 'otherFeeEt'", EditText.class);
    target.expects_mileage = Utils.findRequiredViewAsType(source, R.id.expects_mileage, "field 'expects_mileage'", TextView.class);
    target.free_mileage = Utils.findRequiredViewAsType(source, R.id.free_mileage, "field 'free_mileage'", TextView.class);
    target.start_price = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'start_price'", TextView.class);
    target.exceed_mileage = Utils.findRequiredViewAsType(source, R.id.exceed_mileage, "field 'exceed_mileage'", TextView.class);
    target.exceed_kilometre_cost = Utils.findRequiredViewAsType(source, R.id.exceed_kilometre_cost, "field 'exceed_kilometre_cost'", TextView.class);
    target.free_wait_time = Utils.findRequiredViewAsType(source, R.id.free_wait_time, "field 'free_wait_time'", TextView.class);
    target.exceed_wait_time_fee = Utils.findRequiredViewAsType(source, R.id.exceed_wait_time_fee, "field 'exceed_wait_time_fee'", TextView.class);
    target.discount_coupon = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'discount_coupon'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.costByExtraBackFee = Utils.findRequiredViewAsType(source, R.id.costByExtraBackFee, "field 'costByExtraBackFee'", TextView.class);
    target.extraPoolingCarCostFee = Utils.findRequiredViewAsType(source, R.id.extraPoolingCarCostFee, "field 'extraPoolingCarCostFee'", TextView.class);
    target.costByOverloadFee = Utils.findRequiredViewAsType(source, R.id.costByOverloadFee, "field 'costByOverloadFee'", TextView.class);
    target.other_fee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'other_fee'", TextView.class);
    target.costByNight = Utils.findRequiredViewAsType(source, R.id.costByNight, "field 'costByNight'", TextView.class);
    target.modify_price = Utils.findRequiredViewAsType(source, R.id.modify_price, "field 'modify_price'", RelativeLayout.class);
    target.exceedKilometreCostRl = Utils.findRequiredViewAsType(source, R.id.exceedKilometreCostRl, "field 'exceedKilometreCostRl'", RelativeLayout.class);
    // Separator views are fetched with findRequiredView, which does no cast. These fields
    // therefore receive a plain View, and the layout may use any widget type for them; only the
    // presence of the id is checked.
    target.exceedKilometreCostLine = Utils.findRequiredView(source, R.id.exceedKilometreCostLine, "field 'exceedKilometreCostLine'");
    target.costByNightRl = Utils.findRequiredViewAsType(source, R.id.costByNightRl, "field 'costByNightRl'", RelativeLayout.class);
    target.costByNightLine = Utils.findRequiredView(source, R.id.costByNightLine, "field 'costByNightLine'");
    target.waitCostRl = Utils.findRequiredViewAsType(source, R.id.waitCostRl, "field 'waitCostRl'", RelativeLayout.class);
    target.waitCostLine = Utils.findRequiredView(source, R.id.waitCostLine, "field 'waitCostLine'");
    target.costByExtraBackFeeRl = Utils.findRequiredViewAsType(source, R.id.costByExtraBackFeeRl, "field 'costByExtraBackFeeRl'", RelativeLayout.class);
    target.costByExtraBackFeeLine = Utils.findRequiredView(source, R.id.costByExtraBackFeeLine, "field 'costByExtraBackFeeLine'");
    target.extraPoolingCarCostRl = Utils.findRequiredViewAsType(source, R.id.extraPoolingCarCostRl, "field 'extraPoolingCarCostRl'", RelativeLayout.class);
    target.extraPoolingCarCostLine = Utils.findRequiredView(source, R.id.extraPoolingCarCostLine, "field 'extraPoolingCarCostLine'");
    target.costByOverloadRl = Utils.findRequiredViewAsType(source, R.id.costByOverloadRl, "field 'costByOverloadRl'", RelativeLayout.class);
    target.costByOverloadLine = Utils.findRequiredView(source, R.id.costByOverloadLine, "field 'costByOverloadLine'");
    target.otherFeeRl = Utils.findRequiredViewAsType(source, R.id.otherFeeRl, "field 'otherFeeRl'", RelativeLayout.class);
    target.otherFeeLine = Utils.findRequiredView(source, R.id.otherFeeLine, "field 'otherFeeLine'");
    target.rewardLine = Utils.findRequiredView(source, R.id.rewardLine, "field 'rewardLine'");
    target.rewardRl = Utils.findRequiredViewAsType(source, R.id.rewardRl, "field 'rewardRl'", RelativeLayout.class);
    target.rewardText = Utils.findRequiredViewAsType(source, R.id.rewardText, "field 'rewardText'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.sms_img = Utils.findRequiredViewAsType(source, R.id.sms_img, "field 'sms_img'", ImageView.class);
    target.parent_ll = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parent_ll'", LinearLayout.class);
    target.informationFeeLine = Utils.findRequiredView(source, R.id.informationFeeLine, "field 'informationFeeLine'");
    target.informationFeeRl = Utils.findRequiredViewAsType(source, R.id.informationFeeRl, "field 'informationFeeRl'", RelativeLayout.class);
    target.informationFeeText = Utils.findRequiredViewAsType(source, R.id.informationFeeText, "field 'informationFeeText'", TextView.class);
    // The m-prefixed fields map to ids without the prefix, for example field mSpecificationFeeLine
    // to id specificationFeeLine. The description string names the field, not the id, so an error
    // message points at the Java side.
    target.mSpecificationFeeLine = Utils.findRequiredView(source, R.id.specificationFeeLine, "field 'mSpecificationFeeLine'");
    target.mSpecificationFeeRl = Utils.findRequiredViewAsType(source, R.id.specificationFeeRl, "field 'mSpecificationFeeRl'", RelativeLayout.class);
    target.mSpecification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'mSpecification'", TextView.class);
    target.mSpecificationFee = Utils.findRequiredViewAsType(source, R.id.specificationFee, "field 'mSpecificationFee'", TextView.class);
    target.holidayCostFeeLine = Utils.findRequiredView(source, R.id.holidayCostFeeLine, "field 'holidayCostFeeLine'");
    target.holidayCostFeeRl = Utils.findRequiredViewAsType(source, R.id.holidayCostFeeRl, "field 'holidayCostFeeRl'", RelativeLayout.class);
    target.holidayCostFee = Utils.findRequiredViewAsType(source, R.id.holidayCostFee, "field 'holidayCostFee'", TextView.class);
  }

  /**
   * Must run on the same instance once, after the constructor has finished; a second call throws
   * IllegalStateException because target is already null. The CallSuper annotation asks any
   * subclass that overrides this to call it, so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields below can still be reached after the instance field is
    // cleared.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field writes means a later call fails at the null check
    // above rather than touching the activity again.
    this.target = null;

    // Every field the constructor set is nulled here in the same order, so the activity object
    // stops holding the view hierarchy. Any activity code that reads these fields after unbind
    // will see null.
    target.titleName = null;
    target.backImg = null;
    target.modifyPriceLL = null;
    target.startAddr = null;
    target.loadFeeEt = null;
    target.destAddr = null;
    target.expresswayFeeEt = null;
    target.tollChargeEt = null;
    target.parkingFeeEt = null;
    target.carryFeeEt = null;
    target.otherFeeEt = null;
    target.expects_mileage = null;
    target.free_mileage = null;
    target.start_price = null;
    target.exceed_mileage = null;
    target.exceed_kilometre_cost = null;
    target.free_wait_time = null;
    target.exceed_wait_time_fee = null;
    target.discount_coupon = null;
    target.totalAmount = null;
    target.costByExtraBackFee = null;
    target.extraPoolingCarCostFee = null;
    target.costByOverloadFee = null;
    target.other_fee = null;
    target.costByNight = null;
    target.modify_price = null;
    target.exceedKilometreCostRl = null;
    target.exceedKilometreCostLine = null;
    target.costByNightRl = null;
    target.costByNightLine = null;
    target.waitCostRl = null;
    target.waitCostLine = null;
    target.costByExtraBackFeeRl = null;
    target.costByExtraBackFeeLine = null;
    target.extraPoolingCarCostRl = null;
    target.extraPoolingCarCostLine = null;
    target.costByOverloadRl = null;
    target.costByOverloadLine = null;
    target.otherFeeRl = null;
    target.otherFeeLine = null;
    target.rewardLine = null;
    target.rewardRl = null;
    target.rewardText = null;
    target.next_btn = null;
    target.sms_img = null;
    target.parent_ll = null;
    target.informationFeeLine = null;
    target.informationFeeRl = null;
    target.informationFeeText = null;
    target.mSpecificationFeeLine = null;
    target.mSpecificationFeeRl = null;
    target.mSpecification = null;
    target.mSpecificationFee = null;
    target.holidayCostFeeLine = null;
    target.holidayCostFeeRl = null;
    target.holidayCostFee = null;
  }
}
