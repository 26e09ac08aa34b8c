/*
 * Binds TeamListActivity's root, title, back, list and refresh views from a given root view, and
 * clears them again. The constructor looks each one up by id and type. unbind nulls the same
 * fields and drops the activity reference, so it may be called only once.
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

public class TeamListActivity_ViewBinding implements Unbinder {

    private TeamListActivity activity;

    @UiThread
    public TeamListActivity_ViewBinding(TeamListActivity activity, View target) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field from the description string.
        activity.mRootLayout = Utils.findRequiredViewAsType(target, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
        activity.titleName = Utils.findRequiredViewAsType(target, R.id.title_name, "field 'titleName'", TextView.class);
        activity.backImg = Utils.findRequiredViewAsType(target, R.id.left_img, "field 'backImg'", ImageView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(target, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(target, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamListActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind hits the guard above and
        // throws.
        activity = null;
        target.mRootLayout = null;
        target.titleName = null;
        target.backImg = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
