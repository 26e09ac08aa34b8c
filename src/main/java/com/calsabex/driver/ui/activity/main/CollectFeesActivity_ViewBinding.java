/*
 * Copies seven views from a source view into CollectFeesActivity's fields by id, and sets them
 * back to null on unbind. Utils.findRequiredViewAsType throws if an id is missing or the view is
 * not of the stated class, and names the field in its message.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class CollectFeesActivity_ViewBinding implements Unbinder {
    private CollectFeesActivity target;

    @UiThread
    public CollectFeesActivity_ViewBinding(CollectFeesActivity target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.collect_text = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collect_text'", TextView.class);
        target.explain_text = Utils.findRequiredViewAsType(source, R.id.explain_text, "field 'explain_text'", TextView.class);
        target.mContactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'mContactText'", TextView.class);
        target.cashBtn = Utils.findRequiredViewAsType(source, R.id.cashBtn, "field 'cashBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectFeesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind throw, rather than clearing
        // views that are already gone.
        this.target = null;

        target.mRootLayout = null;
        target.titleName = null;
        target.rightText = null;
        target.collect_text = null;
        target.explain_text = null;
        target.mContactText = null;
        target.cashBtn = null;
    }
}
