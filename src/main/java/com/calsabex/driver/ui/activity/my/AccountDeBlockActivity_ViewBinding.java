/*
 * Assigns the five view fields of AccountDeBlockActivity from a root view and sets them back to
 * null on unbind. Each id is looked up with butterknife's Utils.findRequiredViewAsType, which
 * fails if the view is missing or of another type. unbind may be called only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class AccountDeBlockActivity_ViewBinding implements Unbinder {
  private AccountDeBlockActivity target;

  @UiThread
  public AccountDeBlockActivity_ViewBinding(AccountDeBlockActivity target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", Button.class);
    target.reason_et = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reason_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDeBlockActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, which is why a second unbind is rejected.
    this.target = null;

    target.title_name = null;
    target.left_img = null;
    target.mListView = null;
    target.commit_btn = null;
    target.reason_et = null;
  }
}
