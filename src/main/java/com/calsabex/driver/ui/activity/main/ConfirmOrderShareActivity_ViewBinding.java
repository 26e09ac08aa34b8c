/*
 * Binds the views of ConfirmOrderShareActivity's fare-confirmation layout to the activity's
 * fields, and later clears them. The constructor looks up each view by its resource id inside the
 * given source view and stores it on the target. unbind() then sets those same fields to null and
 * forgets the target. The calls must come in that order, and unbind() may run only once after
 * construction; a second call throws.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.Button;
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
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release all its view
 * references through the one unbind() method.
 */
public class ConfirmOrderShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is also how a
   * repeated unbind() is detected.
   */
  private ConfirmOrderShareActivity target;

  /**
   * Runs on the UI thread, after source already holds the inflated layout. Each lookup throws an
   * exception naming the field if the id is missing or the view has a different type. So if the
   * layout lacks any one of these ids, the whole binding fails.
   */
  @UiThread
  public ConfirmOrderShareActivity_ViewBinding(ConfirmOrderShareActivity target, View source) {
    this.target = target;

    // The root RelativeLayout is found under the id activity_payment, so renaming that id in the
    // layout means changing it here as well.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_payment, "field 'rootLayout'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.startAddr = Utils.findRequiredViewAsType(source, R.id.startAddr, "field 'startAddr'", TextView.class);
    target.destAddr = Utils.findRequiredViewAsType(source, R.id.destAddr, "field 'destAddr'", TextView.class);
    // These text views hold the fare breakdown: mileage, start price, excess mileage and waiting
    // charges, coupon and total amount.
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
    // This is a plain findRequiredView with no type check, so maskimgView can be any View subclass
    // in the layout.
    target.maskimgView = Utils.findRequiredView(source, R.id.maskimg_view, "field 'maskimgView'");
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // From here on, each fee row's RelativeLayout is bound together with a separator View. Like
    // maskimgView, the separator is found without a type check.
    target.exceedKilometreCostRl = Utils.findRequiredViewAsType(source, R.id.exceedKilometreCostRl, "field 'exceedKilometreCostRl'", RelativeLayout.class);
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
    // next_btn must be a Button in the layout; any other class fails the type check.
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.informationFeeLine = Utils.findRequiredView(source, R.id.informationFeeLine, "field 'informationFeeLine'");
    target.informationFeeRl = Utils.findRequiredViewAsType(source, R.id.informationFeeRl, "field 'informationFeeRl'", RelativeLayout.class);
    target.informationFeeText = Utils.findRequiredViewAsType(source, R.id.informationFeeText, "field 'informationFeeText'", TextView.class);
    target.parent_ll = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parent_ll'", LinearLayout.class);
    target.holidayCostFeeLine = Utils.findRequiredView(source, R.id.holidayCostFeeLine, "field 'holidayCostFeeLine'");
    target.holidayCostFeeRl = Utils.findRequiredViewAsType(source, R.id.holidayCostFeeRl, "field 'holidayCostFeeRl'", RelativeLayout.class);
    target.holidayCostFee = Utils.findRequiredViewAsType(source, R.id.holidayCostFee, "field 'holidayCostFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is set to null before any views are released.
    // A second unbind() then finds null and throws IllegalStateException instead of silently doing
    // nothing.
    ConfirmOrderShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, which releases the activity's
    // hold on the view tree. A field added to the constructor needs a matching line in this list.
    target.rootLayout = null;
    target.titleName = null;
    target.backImg = null;
    target.startAddr = null;
    target.destAddr = null;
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
    target.maskimgView = null;
    target.rightText = null;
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
    target.informationFeeLine = null;
    target.informationFeeRl = null;
    target.informationFeeText = null;
    target.parent_ll = null;
    target.holidayCostFeeLine = null;
    target.holidayCostFeeRl = null;
    target.holidayCostFee = null;
  }
}
