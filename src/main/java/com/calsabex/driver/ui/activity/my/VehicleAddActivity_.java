/*
 * Binds the vehicle-add form to the inherited fields and routes every click and check change to
 * the activity's shared handlers, using an AndroidAnnotations view-change notifier. onCreate makes
 * this instance's notifier current, registers itself, runs the superclass setup, restores the
 * previous notifier and inflates the form layout. Each setContentView overload fires the notifier,
 * so onViewChanged runs after any layout change. It finds the views, attaches listeners to those
 * present and calls initListeners last. All clicks go to one onClick and all check changes go to
 * one onCheckedChanged, which tell their sources apart only by the view they receive.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

public final class VehicleAddActivity_ extends VehicleAddActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * A per-instance notifier that this activity registers on in onCreate and that each
     * setContentView overload fires.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Must run between the two replaceNotifier calls, because registration attaches the
        // listener to whatever notifier is current at that moment instead of a chosen one.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before onCreate, so the static current notifier
        // goes back to what other code set.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged through the override below, which binds the
        // fields and calls initListeners.
        setContentView(R.layout.activity_vehicle_add);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the superclass call so the new views exist when onViewChanged looks them up.
        viewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each cast assumes the view under that id has the matching widget type. A different type
        // throws ClassCastException, while a missing id leaves the field null.
        rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.activity_add_vehicle);
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_name);
        carNameText = (TextView) hasViews.internalFindViewById(R.id.car_name);
        cityNameText = (TextView) hasViews.internalFindViewById(R.id.city_name);
        specialCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_special);
        shareCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_share);
        expressCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_express);
        vehicleTypeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.vehicle_type_ll);
        expressTypeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.express_type_ll);
        carNumEdit = (EditText) hasViews.internalFindViewById(R.id.car_num);
        agreeCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.check_box);
        specialRequirementLayout = (LinearLayout) hasViews.internalFindViewById(R.id.special_requirement_ll);
        saveButton = (Button) hasViews.internalFindViewById(R.id.save_btn);
        // These four check boxes are kept only in locals. Afterwards they are reached only through
        // the listener, which passes each one as buttonView.
        CheckBox cbBicycle = (CheckBox) hasViews.internalFindViewById(R.id.cb_bicycle);
        CheckBox cbEbike = (CheckBox) hasViews.internalFindViewById(R.id.cb_ebike);
        CheckBox cbTricycle = (CheckBox) hasViews.internalFindViewById(R.id.cb_tricycle);
        CheckBox cbPrivateCar = (CheckBox) hasViews.internalFindViewById(R.id.cb_private_car);
        // Kept as a plain View, so no cast applies here.
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        carNumTypeEdit = (EditText) hasViews.internalFindViewById(R.id.carNumType);
        // The back image and the car type view get click listeners but no field.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_car_type = hasViews.internalFindViewById(R.id.car_type);
        // Each listener is set only when the view was found, so a layout without that id skips it
        // instead of throwing.
        if (view_left_img != null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View view) {
                                                     VehicleAddActivity_.this.onClick(view);
                                                 }

                                             }
            );
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_car_type != null) {
            view_car_type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cityNameText != null) {
            cityNameText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleAddActivity_.this.onClick(view);
                }

            }
            );
        }
        // Although this is an EditText, taps on it go to the same onClick as the buttons and
        // labels, distinguished by the view passed in.
        if (carNumTypeEdit != null) {
            carNumTypeEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleAddActivity_.this.onClick(view);
                }

            }
            );
        }
        // All seven check boxes share the one onCheckedChanged handler, which receives the toggled
        // box and its new state.
        if (specialCheckBox != null) {
            specialCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        if (shareCheckBox != null) {
            shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        if (expressCheckBox != null) {
            expressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        if (cbPrivateCar != null) {
            cbPrivateCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        if (cbBicycle != null) {
            cbBicycle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        if (cbEbike != null) {
            cbEbike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        if (cbTricycle != null) {
            cbTricycle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VehicleAddActivity_.this.onCheckedChanged(buttonView, isChecked);
                }

            }
            );
        }
        // Runs after every listener is attached, so initListeners sees both the bound fields and
        // the wired views.
        initListeners();
    }

}
