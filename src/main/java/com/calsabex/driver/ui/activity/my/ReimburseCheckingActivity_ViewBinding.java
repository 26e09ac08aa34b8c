/*
 * Binds the five views that ReimburseCheckingActivity declares with @BindView, looking each one up
 * by id in the source view and casting it to the field's type. Utils.findRequiredViewAsType fails
 * with the quoted field description when an id is missing. unbind clears those fields and the
 * target reference.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class ReimburseCheckingActivity_ViewBinding implements Unbinder {
    private ReimburseCheckingActivity target;

    @UiThread
    public ReimburseCheckingActivity_ViewBinding(ReimburseCheckingActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitle'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.stickerExplainTitle = Utils.findRequiredViewAsType(source, R.id.sticker_explain_title, "field 'stickerExplainTitle'", TextView.class);
        target.stickerExplainText = Utils.findRequiredViewAsType(source, R.id.sticker_explain_text, "field 'stickerExplainText'", TextView.class);
        target.applyLL = Utils.findRequiredViewAsType(source, R.id.applyLL, "field 'applyLL'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ReimburseCheckingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later call hits the check above.
        this.target = null;

        target.mTitle = null;
        target.rightText = null;
        target.stickerExplainTitle = null;
        target.stickerExplainText = null;
        target.applyLL=null;
    }

}
