/*
 * Fills the view fields of a MainActivity from a source view and clears them again. The
 * constructor looks up each field by its resource id and casts it; unbind then nulls the same
 * fields and drops the target. One instance binds one target only once, so a second unbind throws.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.MarqueeTextView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view has the
        // wrong type. The quoted field name goes into that error message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.authentication_ll = Utils.findRequiredViewAsType(source, R.id.authentication_ll, "field 'authentication_ll'", LinearLayout.class);
        target.white_ly = Utils.findRequiredViewAsType(source, R.id.white_ly, "field 'white_ly'", LinearLayout.class);
        target.authentication_msg = Utils.findRequiredViewAsType(source, R.id.authentication_msg, "field 'authentication_msg'", TextView.class);
        target.authentication_image = Utils.findRequiredViewAsType(source, R.id.authentication_image, "field 'authentication_image'", ImageView.class);
        target.unFinishOrderImg = Utils.findRequiredViewAsType(source, R.id.unFinishOrderImg, "field 'unFinishOrderImg'", ImageView.class);
        target.ranking_rl = Utils.findRequiredViewAsType(source, R.id.ranking_rl, "field 'ranking_rl'", RelativeLayout.class);
        target.ranking_first_text = Utils.findRequiredViewAsType(source, R.id.ranking_first_text, "field 'ranking_first_text'", TextView.class);
        target.ranking_income_text = Utils.findRequiredViewAsType(source, R.id.ranking_income_text, "field 'ranking_income_text'", TextView.class);
        target.ranking_count_text = Utils.findRequiredViewAsType(source, R.id.ranking_count_text, "field 'ranking_count_text'", TextView.class);
        target.system_notice_content = Utils.findRequiredViewAsType(source, R.id.system_notice_content, "field 'system_notice_content'", MarqueeTextView.class);
        target.system_notice_rl = Utils.findRequiredViewAsType(source, R.id.system_notice_rl, "field 'system_notice_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity let go of its view tree. They are nulled in the
        // same order they were bound.
        target.titleName = null;
        target.leftImg = null;
        target.rightImg = null;
        target.authentication_ll = null;
        target.white_ly = null;
        target.authentication_msg = null;
        target.authentication_image = null;
        target.unFinishOrderImg = null;
        target.ranking_rl = null;
        target.ranking_first_text = null;
        target.ranking_income_text = null;
        target.ranking_count_text = null;
        target.system_notice_content = null;
        target.system_notice_rl = null;
    }
}
