/*
 * Wires the vehicle list screen: it binds the title field and sends clicks on the back image and
 * five row layouts to one onClick, using an AndroidAnnotations view-change notifier. onCreate
 * registers this activity on its own notifier while the superclass is created, restores the
 * previous notifier and inflates the list layout. Each setContentView overload fires the notifier.
 * onViewChanged then looks up the views, attaches listeners to those present and calls initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VehicleListActivity_ extends VehicleListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Must follow replaceNotifier so the listener lands in this instance's notifier rather
        // than whichever one was current before.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_vehicle_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the superclass call so the lookups in onViewChanged run against the new
        // layout.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        // Only the title becomes a field. The six clickable views are locals, so onClick can tell
        // them apart only through the view it is handed.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_mianbao_rl = hasViews.internalFindViewById(R.id.mianbao_rl);
        View view_qinghuo_rl = hasViews.internalFindViewById(R.id.qinghuo_rl);
        View view_xianghuo_rl = hasViews.internalFindViewById(R.id.xianghuo_rl);
        View view_pingban_rl = hasViews.internalFindViewById(R.id.pingban_rl);
        View view_gaolan_rl = hasViews.internalFindViewById(R.id.gaolan_rl);


        // Each listener is attached only when its view exists in the layout. A missing id yields
        // null and is skipped.
        if (view_left_img != null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleListActivity_.this.onClick(view);
                }

            });
        }
        // All six listeners forward to the same onClick, so any row added here is handled by that
        // one method.
        if (view_mianbao_rl != null) {
            view_mianbao_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleListActivity_.this.onClick(view);
                }

            });
        }
        if (view_qinghuo_rl != null) {
            view_qinghuo_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleListActivity_.this.onClick(view);
                }

            });
        }
        if (view_xianghuo_rl != null) {
            view_xianghuo_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleListActivity_.this.onClick(view);
                }

            });
        }
        if (view_pingban_rl != null) {
            view_pingban_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleListActivity_.this.onClick(view);
                }

            });
        }
        if (view_gaolan_rl != null) {
            view_gaolan_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleListActivity_.this.onClick(view);
                }

            });
        }
        // Runs last, after every listener is set, so initOther sees the bound title.
        initOther();
    }

}
