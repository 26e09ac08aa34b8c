/*
 * Binds the title, back image and list view of the vehicle-type screen and wires the back image to
 * onClick, using an AndroidAnnotations view-change notifier. onCreate registers this activity on
 * its own notifier during the superclass setup. It then sets the default layout only if the
 * content frame is still empty. Any setContentView call fires onViewChanged, which binds the
 * fields and calls initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VehicleTypeActivity_ extends VehicleTypeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // If super.onCreate already put views in the content frame, the default layout is not
        // inflated over them. With zero children the default layout is set here, which fires
        // onViewChanged.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_vehicle_type);
        }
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
        titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        // The field is typed ImageView, so a different widget type under left_img throws
        // ClassCastException, and a missing id leaves it null.
        backImage = (ImageView) hasViews.internalFindViewById(R.id.left_img);
        listView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleTypeActivity_.this.onClick(view);
                }

            });
        }
        // Runs after the lookups and the back listener, so initOther sees the bound fields.
        initOther();
    }

}
