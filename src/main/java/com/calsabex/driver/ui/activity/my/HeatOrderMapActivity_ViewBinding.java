/*
 * Binds HeatOrderMapActivity's title and map views from a root view and routes clicks on the back
 * arrow to onViewClicked. unbind clears those fields and the listener, and it may be called only
 * once.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calsabex.driver.R;

public class HeatOrderMapActivity_ViewBinding implements Unbinder {
  private HeatOrderMapActivity target;

  private View viewLeftImg;

  @UiThread
  public HeatOrderMapActivity_ViewBinding(final HeatOrderMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, citing the quoted field, if the id is missing or the view has
    // another type.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener later.
    viewLeftImg = view;
    // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so a
    // double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatOrderMapActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleName = null;
    target.mMapView = null;

    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
  }
}
