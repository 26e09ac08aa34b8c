/*
 * Generated view binding for OrderPoolActivity: the constructor looks up eighteen views by id in
 * the source view and stores each one in a field of the activity, and unbind() reverses this. The
 * constructor must run once before the activity touches these fields. unbind() may be called only
 * once for each binding object.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.core.widget.AutoScrollViewPager;
import com.calsabex.driver.R;
import com.calsabex.driver.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderPoolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set to null by unbind() so that a second
   * unbind call can be detected.
   */
  private OrderPoolActivity target;

  @UiThread
  public OrderPoolActivity_ViewBinding(OrderPoolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted field name only appears in that error message.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.current_tv, "field 'currentTv'", TextView.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    target.noticeRl = Utils.findRequiredViewAsType(source, R.id.notice_rl, "field 'noticeRl'", LinearLayout.class);
    target.blackImage = Utils.findRequiredViewAsType(source, R.id.blackImage, "field 'blackImage'", ImageView.class);
    target.unFinishOrderImg = Utils.findRequiredViewAsType(source, R.id.unFinishOrderImg, "field 'unFinishOrderImg'", ImageView.class);
    // The id name differs from the field name here. The view with id auto_scroll_viewpager is
    // stored in mViewPager, and home_dot_ll is stored in dotLL.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.auto_scroll_viewpager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.banner_rl = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'banner_rl'", RelativeLayout.class);
    target.banner_close_img = Utils.findRequiredViewAsType(source, R.id.banner_close_img, "field 'banner_close_img'", ImageView.class);
    target.dotLL = Utils.findRequiredViewAsType(source, R.id.home_dot_ll, "field 'dotLL'", LinearLayout.class);
    target.system_notice_content = Utils.findRequiredViewAsType(source, R.id.system_notice_content, "field 'system_notice_content'", MarqueeTextView.class);
    target.system_notice_rl = Utils.findRequiredViewAsType(source, R.id.system_notice_rl, "field 'system_notice_rl'", RelativeLayout.class);
    target.red_packet_rl = Utils.findRequiredViewAsType(source, R.id.red_packet_rl, "field 'red_packet_rl'", RelativeLayout.class);
    target.red_packet_img = Utils.findRequiredViewAsType(source, R.id.red_packet_img, "field 'red_packet_img'", ImageView.class);
    target.red_packet_close = Utils.findRequiredViewAsType(source, R.id.red_packet_close, "field 'red_packet_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field. The activity's view fields can
    // still be nulled after this.binding no longer refers to it.
    OrderPoolActivity target = this.target;
    // A second call finds the target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled, so the binding stops referring to the activity
    // even though the fields are cleared afterwards.
    this.target = null;

    target.leftImg = null;
    target.rightImg = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.currentTv = null;
    target.noticeImg = null;
    target.noticeRl = null;
    target.blackImage = null;
    target.unFinishOrderImg = null;
    target.mViewPager = null;
    target.banner_rl = null;
    target.banner_close_img = null;
    target.dotLL = null;
    target.system_notice_content = null;
    target.system_notice_rl = null;
    target.red_packet_rl = null;
    target.red_packet_img = null;
    target.red_packet_close = null;
  }
}
