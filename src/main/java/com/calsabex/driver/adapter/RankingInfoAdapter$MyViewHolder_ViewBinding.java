/*
 * Connects the seven view fields of a ranking row holder to views in the row layout, and clears
 * them again. The constructor looks up each id under the source view, checks it against the
 * expected widget class and stores it on the holder. unbind drops the holder reference and then
 * nulls every field.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class RankingInfoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RankingInfoAdapter.MyViewHolder target;

  @UiThread
  public RankingInfoAdapter$MyViewHolder_ViewBinding(RankingInfoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under the source view or the view is of
    // another class, and the quoted field text appears in that error message.
    target.mRankingImage = Utils.findRequiredViewAsType(source, R.id.ranking_image, "field 'mRankingImage'", ImageView.class);
    target.mRankingTop = Utils.findRequiredViewAsType(source, R.id.ranking_top, "field 'mRankingTop'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'mDriverName'", TextView.class);
    target.mTelephoneText = Utils.findRequiredViewAsType(source, R.id.telephone_text, "field 'mTelephoneText'", TextView.class);
    target.mRankingIncome = Utils.findRequiredViewAsType(source, R.id.ranking_income, "field 'mRankingIncome'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingInfoAdapter.MyViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind call fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankingImage = null;
    target.mRankingTop = null;
    target.mIcon = null;
    target.mDriverName = null;
    target.mTelephoneText = null;
    target.mRankingIncome = null;
    target.mItemLayout = null;
  }
}
