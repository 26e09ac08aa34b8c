/*
 * Assigns six views from the source view to RecommendEarningsActivity's fields by id, failing with
 * an exception if any id is missing or has the wrong type. No click listeners are set here; the
 * activity attaches them itself in initOther. unbind sets those fields back to null and can run
 * only once, throwing on a second call.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

/**
 * 类名: RecommendEarningsActivity_ViewBinding
 */
public class RecommendEarningsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected and rejected.
   */
  private RecommendEarningsActivity target;

  @UiThread
  public RecommendEarningsActivity_ViewBinding(RecommendEarningsActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // backImg is bound as an ImageView here, and the activity later gives it its click listener.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.mRecommendEarningsText = Utils.findRequiredViewAsType(source, R.id.recommend_earnings_text, "field 'mRecommendEarningsText'", TextView.class);
    target.mRecommendEarningsCount = Utils.findRequiredViewAsType(source, R.id.recommend_earnings_count, "field 'mRecommendEarningsCount'", TextView.class);
    target.mInviteNumber = Utils.findRequiredViewAsType(source, R.id.invite_number, "field 'mInviteNumber'", TextView.class);
    target.mTeamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'mTeamCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendEarningsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before it touches the fields again.
    this.target = null;


    target.titleName = null;
    target.backImg = null;
    target.mRecommendEarningsText = null;
    target.mRecommendEarningsCount = null;
    target.mInviteNumber = null;
    target.mTeamCount = null;
  }
}
