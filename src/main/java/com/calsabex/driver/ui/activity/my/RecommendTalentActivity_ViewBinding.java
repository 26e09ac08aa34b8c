/*
 * Binds RecommendTalentActivity's view fields to views found by id in the source view, and clears
 * them again on unbind. The constructor fills all seven fields, and ButterKnife's findRequired
 * helpers throw when a view is missing or of the wrong type. unbind nulls the same fields and can
 * run only once.
 */
package com.calsabex.driver.ui.activity.my;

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

import com.calsabex.driver.R;

public class RecommendTalentActivity_ViewBinding implements Unbinder {
  private RecommendTalentActivity target;

  @UiThread
  public RecommendTalentActivity_ViewBinding(RecommendTalentActivity target, View source) {
    this.target = target;

    // The string names the field in the error ButterKnife raises when the id is absent or the view
    // cannot be cast.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", RelativeLayout.class);
    target.mLeftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'mLeftImg'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mShareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'mShareImage'", ImageView.class);
    // findRequiredView has no type check, because mMaskimgView is declared as a plain View.
    target.mMaskimgView = Utils.findRequiredView(source, R.id.maskimg_view, "field 'mMaskimgView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendTalentActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRootLayout = null;
    target.mLeftImg = null;
    target.mTitleName = null;
    target.mListView = null;
    target.mShareImage = null;
    target.mMaskimgView = null;
  }
}
