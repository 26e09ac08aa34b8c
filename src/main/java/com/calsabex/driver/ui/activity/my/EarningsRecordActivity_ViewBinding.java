/*
 * Connects EarningsRecordActivity's view fields to the views in its layout and clears them again.
 * The constructor looks up each id under the given root view and assigns the matching field,
 * failing at once if a required view is absent or of another type. unbind nulls every field and
 * may run only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EarningsRecordActivity_ViewBinding implements Unbinder {
  private EarningsRecordActivity target;

  @UiThread
  public EarningsRecordActivity_ViewBinding(EarningsRecordActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields.
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
    target.mSearchLL = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchLL'", LinearLayout.class);
    target.mFiltrateText = Utils.findRequiredViewAsType(source, R.id.filtrate_text, "field 'mFiltrateText'", TextView.class);
    target.mFiltrateArrow = Utils.findRequiredViewAsType(source, R.id.filtrate_arrow, "field 'mFiltrateArrow'", ImageView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mTimeArrow = Utils.findRequiredViewAsType(source, R.id.time_arrow, "field 'mTimeArrow'", ImageView.class);
    target.mFiltrateLL = Utils.findRequiredViewAsType(source, R.id.filtrate_ll, "field 'mFiltrateLL'", LinearLayout.class);
    target.mTimeLL = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLL'", LinearLayout.class);
    // The mask is looked up as a plain View, matching its field type, so no type is checked for
    // it.
    target.mMaskimgView = Utils.findRequiredView(source, R.id.maskimg_view, "field 'mMaskimgView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsRecordActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails the check
    // above.
    this.target = null;

    target.titleName = null;
    target.backImg = null;
    target.mSearchLL = null;
    target.mFiltrateText = null;
    target.mFiltrateArrow = null;
    target.mTimeText = null;
    target.mTimeArrow = null;
    target.mFiltrateLL = null;
    target.mTimeLL = null;
    target.mMaskimgView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
