/*
 * Binds the five view fields of OrderCannelActivity to views found by id in a source view, and
 * nulls them again on unbind, with target serving as the bound flag.
 */
package com.calsabex.driver.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class OrderCannelActivity_ViewBinding implements Unbinder {
    private OrderCannelActivity target;

    @UiThread
    public OrderCannelActivity_ViewBinding(OrderCannelActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is missing from
        // source or the view is of another class, so a layout change to any of these views needs a
        // matching change here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
        target.remarkLL = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCannelActivity target = this.target;
        // A null target means unbind already ran; nulling it before the fields makes a second call
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.titleName = null;
        target.mEditText = null;
        target.submit_btn = null;
        target.remarkLL = null;
    }
}
