/*
 * Binds the vehicle detail screen's text views to the inherited fields, and sends back, right-text
 * and status clicks to one onClick, using an AndroidAnnotations view-change notifier. onCreate
 * registers this activity on its own notifier and restores the previous one after the superclass
 * setup. It then inflates the detail layout. Every setContentView overload fires the notifier, so
 * onViewChanged re-runs the lookups, wires the listeners and ends with initOther.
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

public final class VehicleDetailActivity_ extends VehicleDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration goes to the notifier that is current at this moment, which is why it sits
        // after replaceNotifier and before the restore.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_vehicle_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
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
        // A missing id leaves its field null, and a view of another widget type throws
        // ClassCastException at the cast.
        titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        vehicleName = (TextView) hasViews.internalFindViewById(R.id.vehicle_name);
        licenseText = (TextView) hasViews.internalFindViewById(R.id.license);
        lengthText = (TextView) hasViews.internalFindViewById(R.id.length);
        lwhText = (TextView) hasViews.internalFindViewById(R.id.lwh);
        carryTonText = (TextView) hasViews.internalFindViewById(R.id.carryTon);
        rightText = (TextView) hasViews.internalFindViewById(R.id.right_text);
        vehicleStatusText = (TextView) hasViews.internalFindViewById(R.id.vehicleStatus);
        // The back image gets only a local, since nothing else here reads it.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img != null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleDetailActivity_.this.onClick(view);
                }

            });
        }
        // rightText and vehicleStatusText are both displayed values and click targets. onClick
        // receives the clicked view and must tell them apart from the back image.
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleDetailActivity_.this.onClick(view);
                }

            });
        }
        if (vehicleStatusText != null) {
            vehicleStatusText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleDetailActivity_.this.onClick(view);
                }

            });
        }
        // Runs last, so initOther executes with every field bound and every listener set.
        initOther();
    }

}
