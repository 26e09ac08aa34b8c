/*
 * Connects RankingActivity's fields to the views inside the given source view and routes clicks on
 * five of them to its onViewClicked. The constructor looks up each view by id, stores it in the
 * target's field, and keeps its own reference to each clickable view so that unbind can detach the
 * listeners later. unbind clears the target's fields and those listeners, and it can run only
 * once: a second call finds target already null and throws.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 类名: RankingActivity_ViewBinding
 */
public class RankingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private RankingActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the target holds its own typed field for
   * the same view.
   */
  private View viewRankingIncome;

  private View viewRankingOrderReceiving;

  private View viewRankingGoodReputation;

  /**
   * left_img and right_text have no field in the target, so these references are the only ones
   * held for them.
   */
  private View viewLeftImg;

  private View viewRightText;

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type, naming the field in the message.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves as the target's field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.ranking_income, "field 'mRankingIncome' and method 'onViewClicked'");
    target.mRankingIncome = Utils.castView(view, R.id.ranking_income, "field 'mRankingIncome'", TextView.class);
    viewRankingIncome = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline views are bound as plain View with no cast, since only their background colour
    // is changed.
    target.mRankingIncomeLine = Utils.findRequiredView(source, R.id.ranking_income_line, "field 'mRankingIncomeLine'");
    view = Utils.findRequiredView(source, R.id.ranking_order_receiving, "field 'mRankingOrderReceiving' and method 'onViewClicked'");
    target.mRankingOrderReceiving = Utils.castView(view, R.id.ranking_order_receiving, "field 'mRankingOrderReceiving'", TextView.class);
    viewRankingOrderReceiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRankingOrderReceivingLine = Utils.findRequiredView(source, R.id.ranking_order_receiving_line, "field 'mRankingOrderReceivingLine'");
    view = Utils.findRequiredView(source, R.id.ranking_good_reputation, "field 'mRankingGoodReputation' and method 'onViewClicked'");
    target.mRankingGoodReputation = Utils.castView(view, R.id.ranking_good_reputation, "field 'mRankingGoodReputation'", TextView.class);
    viewRankingGoodReputation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRankingGoodReputationLine = Utils.findRequiredView(source, R.id.ranking_good_reputation_line, "field 'mRankingGoodReputationLine'");
    target.ranking_text = Utils.findRequiredViewAsType(source, R.id.ranking_text, "field 'ranking_text'", TextView.class);
    target.ranking_time = Utils.findRequiredViewAsType(source, R.id.ranking_time, "field 'ranking_time'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.blackImage = Utils.findRequiredViewAsType(source, R.id.blackImage, "field 'blackImage'", ImageView.class);
    // This view is required only for its click; no field in the target receives it.
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind throw instead of running twice.
    this.target = null;


    target.mTitleName = null;
    target.mRankingIncome = null;
    target.mRankingIncomeLine = null;
    target.mRankingOrderReceiving = null;
    target.mRankingOrderReceivingLine = null;
    target.mRankingGoodReputation = null;
    target.mRankingGoodReputationLine = null;
    target.ranking_text = null;
    target.ranking_time = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.blackImage = null;


    // Each anonymous listener captures the target, so removing them stops these views from keeping
    // the activity reachable.
    viewRankingIncome.setOnClickListener(null);
    viewRankingIncome = null;
    viewRankingOrderReceiving.setOnClickListener(null);
    viewRankingOrderReceiving = null;
    viewRankingGoodReputation.setOnClickListener(null);
    viewRankingGoodReputation = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
