/*
 * Connects the activity's view fields to views in its layout and releases them again. The
 * constructor looks up each id in the given root view and assigns the result straight to the
 * package-private field of the same name. findRequiredViewAsType fails at once if an id is missing
 * or has the wrong type, so the layout and these fields must change together. unbind drops the
 * activity and nulls every field it set.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.RoundImageView;

/**
 * Holds the bound activity only between construction and unbind.
 */
public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // header_img and credit_point are bound to fields here and also get click listeners through
    // findViewById in initOther.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", RoundImageView.class);
    target.creditPointTv = Utils.findRequiredViewAsType(source, R.id.credit_point, "field 'creditPointTv'", TextView.class);
    target.punctualityTv = Utils.findRequiredViewAsType(source, R.id.punctuality, "field 'punctualityTv'", TextView.class);
    target.starScoreTv = Utils.findRequiredViewAsType(source, R.id.star_score, "field 'starScoreTv'", TextView.class);
    target.tradeRateTv = Utils.findRequiredViewAsType(source, R.id.tradeRate, "field 'tradeRateTv'", TextView.class);
    target.currentDayBizOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.currentDayBizOrderAmount, "field 'currentDayBizOrderAmountTv'", TextView.class);
    target.currentDayIncomeTv = Utils.findRequiredViewAsType(source, R.id.currentDayIncome, "field 'currentDayIncomeTv'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.telephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone_tv, "field 'telephoneTv'", TextView.class);
    target.accout_closure_ll = Utils.findRequiredViewAsType(source, R.id.accout_closure_ll, "field 'accout_closure_ll'", LinearLayout.class);
    target.deblocking_text = Utils.findRequiredViewAsType(source, R.id.deblocking_text, "field 'deblocking_text'", TextView.class);
    target.operating_points_text = Utils.findRequiredViewAsType(source, R.id.operating_points_text, "field 'operating_points_text'", TextView.class);
    target.member_icon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'member_icon'", ImageView.class);
    target.member_text = Utils.findRequiredViewAsType(source, R.id.member_text, "field 'member_text'", TextView.class);
    target.member_day = Utils.findRequiredViewAsType(source, R.id.member_day, "field 'member_day'", TextView.class);
    target.punctuality_img = Utils.findRequiredViewAsType(source, R.id.punctuality_img, "field 'punctuality_img'", ImageView.class);
    target.star_score_img = Utils.findRequiredViewAsType(source, R.id.star_score_img, "field 'star_score_img'", ImageView.class);
    target.tradeRate_img = Utils.findRequiredViewAsType(source, R.id.tradeRate_img, "field 'tradeRate_img'", ImageView.class);
    target.operating_points_img = Utils.findRequiredViewAsType(source, R.id.operating_points_img, "field 'operating_points_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second unbind call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Each field assigned in the constructor is nulled here. A new bound field needs a matching
    // line in both places.
    target.mRootLayout = null;
    target.mRecyclerView = null;
    target.headerImg = null;
    target.creditPointTv = null;
    target.punctualityTv = null;
    target.starScoreTv = null;
    target.tradeRateTv = null;
    target.currentDayBizOrderAmountTv = null;
    target.currentDayIncomeTv = null;
    target.usernameTv = null;
    target.telephoneTv = null;
    target.accout_closure_ll = null;
    target.deblocking_text = null;
    target.operating_points_text = null;
    target.member_icon = null;
    target.member_text = null;
    target.member_day = null;
    target.punctuality_img = null;
    target.star_score_img = null;
    target.tradeRate_img = null;
    target.operating_points_img = null;
  }
}
