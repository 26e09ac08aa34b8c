/*
 * Butterknife binding for the unloading screen: the constructor finds four views inside source and
 * assigns them to the activity's fields, and unbind clears them.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class UnloadingShareActivity_ViewBinding implements Unbinder {
  private UnloadingShareActivity target;

  @UiThread
  public UnloadingShareActivity_ViewBinding(UnloadingShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.stop_and_start_tv = Utils.findRequiredViewAsType(source, R.id.stop_and_start_tv, "field 'stop_and_start_tv'", TextView.class);
    target.will_cost_tv = Utils.findRequiredViewAsType(source, R.id.will_cost_tv, "field 'will_cost_tv'", TextView.class);
    target.time_type = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'time_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnloadingShareActivity target = this.target;
    // A second unbind throws, because the first one clears the stored target before it nulls the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_text = null;
    target.stop_and_start_tv = null;
    target.will_cost_tv = null;
    target.time_type = null;
  }
}
