/*
 * Connects ChooseAddrActivity's view fields to the views in its layout. The constructor looks each
 * view up in source by id and casts it to the field's type; unbind clears the same fields. unbind
 * works only once: a second call throws IllegalStateException, because target has already been set
 * to null.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calsabex.driver.R;

public class ChooseAddrActivity_ViewBinding implements Unbinder {
  private ChooseAddrActivity target;

  @UiThread
  public ChooseAddrActivity_ViewBinding(ChooseAddrActivity target, View source) {
    this.target = target;

    // The findRequired methods fail with the quoted field name when a view id is missing from the
    // layout.
    target.mKeywordText = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'mKeywordText'", AutoCompleteTextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.maskimgView = Utils.findRequiredView(source, R.id.maskimg_view, "field 'maskimgView'");
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'currentPosition'", TextView.class);
    target.city_name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordText = null;
    target.title_bar = null;
    target.mapView = null;
    target.maskimgView = null;
    target.currentPosition = null;
    target.city_name = null;
  }
}
