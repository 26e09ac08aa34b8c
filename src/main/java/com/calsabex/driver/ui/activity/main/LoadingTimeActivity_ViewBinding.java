/*
 * Binds LoadingTimeActivity's four timer views from a source view by id; findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind sets them back to null.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class LoadingTimeActivity_ViewBinding implements Unbinder {
  private LoadingTimeActivity target;

  @UiThread
  public LoadingTimeActivity_ViewBinding(LoadingTimeActivity target, View source) {
    this.target = target;

    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.stop_and_start_tv = Utils.findRequiredViewAsType(source, R.id.stop_and_start_tv, "field 'stop_and_start_tv'", TextView.class);
    target.will_cost_tv = Utils.findRequiredViewAsType(source, R.id.will_cost_tv, "field 'will_cost_tv'", TextView.class);
    target.time_type = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'time_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingTimeActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_text = null;
    target.stop_and_start_tv = null;
    target.will_cost_tv = null;
    target.time_type = null;
  }
}
