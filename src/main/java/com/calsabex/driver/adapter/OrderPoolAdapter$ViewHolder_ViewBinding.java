/*
 * Looks up the fourteen views of an OrderPoolAdapter.ViewHolder by resource id and stores them in
 * its fields, then clears every field in unbind. It implements ButterKnife's Unbinder, so each
 * binding can be unbound only once.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class OrderPoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPoolAdapter.ViewHolder target;

  @UiThread
  public OrderPoolAdapter$ViewHolder_ViewBinding(OrderPoolAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the row
    // layout must contain all fourteen ids; the quoted string names the field in that error.
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.sendDistance = Utils.findRequiredViewAsType(source, R.id.sendDistance, "field 'sendDistance'", TextView.class);
    target.car_type_name = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'car_type_name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.remark_ll = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remark_ll'", LinearLayout.class);
    target.extraDemand = Utils.findRequiredViewAsType(source, R.id.extraDemand, "field 'extraDemand'", TextView.class);
    target.extraDemand_ll = Utils.findRequiredViewAsType(source, R.id.extraDemand_ll, "field 'extraDemand_ll'", LinearLayout.class);
    target.rewardFee = Utils.findRequiredViewAsType(source, R.id.rewardFee, "field 'rewardFee'", TextView.class);
    target.price_rl = Utils.findRequiredViewAsType(source, R.id.price_rl, "field 'price_rl'", RelativeLayout.class);
    target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", ImageView.class);
    target.car_type_ll = Utils.findRequiredViewAsType(source, R.id.car_type_ll, "field 'car_type_ll'", LinearLayout.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.appointment_tv = Utils.findRequiredViewAsType(source, R.id.appointment_tv, "field 'appointment_tv'", TextView.class);
    // The id parent_ll feeds the field parentLL, the one place where id and field name differ.
    target.parentLL = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPoolAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected even if the holder object is
    // still reachable.
    target.totalAmount = null;
    target.sendDistance = null;
    target.car_type_name = null;
    target.remark = null;
    target.remark_ll = null;
    target.extraDemand = null;
    target.extraDemand_ll = null;
    target.rewardFee = null;
    target.price_rl = null;
    target.car_type = null;
    target.car_type_ll = null;
    target.createTime = null;
    target.appointment_tv = null;
    target.parentLL = null;
  }
}
