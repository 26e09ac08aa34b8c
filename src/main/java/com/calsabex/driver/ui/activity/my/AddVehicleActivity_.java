/*
 * Connects AddVehicleActivity to the activity_add_vehicle layout. It fills the fields it keeps,
 * such as titleName, backImg, car_num, car_name and carNumType. It sends both taps and check-box
 * toggles to the single onClick. onCreate makes viewInjector current while the base onCreate runs
 * and this activity registers, then restores the previous notifier and inflates the layout, which
 * fires onViewChanged through the setContentView overloads. onViewChanged attaches five click
 * listeners and seven checked-change listeners, then calls initOther. Any later setContentView
 * call repeats the lookups and the listener setup.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddVehicleActivity_ extends AddVehicleActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        // The base onCreate runs while viewInjector is current, and the layout is only set
        // afterwards, so the fields are still null during it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        this.setContentView(R.layout.activity_add_vehicle);
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int res) {
        // The cast is unchecked. findViewById returns null when the id is absent, and every
        // listener below is attached only after a null test.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View activityAddVehicle = hasViews.internalFindViewById(R.id.activity_add_vehicle);
        titleName = hasViews.internalFindViewById(R.id.title_name);
        backImg = hasViews.internalFindViewById(R.id.left_img);
        View cityName = hasViews.internalFindViewById(R.id.city_name);
        // The check boxes are cast explicitly, so a view that is not a CheckBox under these ids
        // throws at this point, before any listener is attached.
        CheckBox cbSpecial = (CheckBox) hasViews.internalFindViewById(R.id.cb_special);
        CheckBox cbShare = (CheckBox) hasViews.internalFindViewById(R.id.cb_share);
        CheckBox cbExpress = (CheckBox) hasViews.internalFindViewById(R.id.cb_express);
        vehicle_type_ll = hasViews.internalFindViewById(R.id.vehicle_type_ll);
        View expressTypeLl = hasViews.internalFindViewById(R.id.express_type_ll);
        // car_num must be a ClearEditText in the layout, or this cast throws.
        car_num = (ClearEditText) hasViews.internalFindViewById(R.id.car_num);
        car_name = hasViews.internalFindViewById(R.id.car_name);
        CheckBox checkBox = (CheckBox) hasViews.internalFindViewById(R.id.check_box);
        View specialRequirementLl = hasViews.internalFindViewById(R.id.special_requirement_ll);
        CheckBox cbBicycle = (CheckBox) hasViews.internalFindViewById(R.id.cb_bicycle);
        CheckBox cbEbike = (CheckBox) hasViews.internalFindViewById(R.id.cb_ebike);
        CheckBox cbTricycle = (CheckBox) hasViews.internalFindViewById(R.id.cb_tricycle);
        CheckBox cbPrivateCar = (CheckBox) hasViews.internalFindViewById(R.id.cb_private_car);
        maskimgView = hasViews.internalFindViewById(R.id.maskimg_view);
        carNumType = hasViews.internalFindViewById(R.id.carNumType);
        View save_btn = hasViews.internalFindViewById(R.id.save_btn);
        View car_type = hasViews.internalFindViewById(R.id.car_type);
        // All five click targets share one handler, so onClick has to branch on view.getId() to
        // know which was tapped.
        if (backImg!= null) {
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (save_btn!= null) {
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (car_type!= null) {
            car_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (cityName!= null) {
            cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        // carNumType is a field and a click target at once. If its id is missing it stays null and
        // the tap is never wired.
        if (carNumType!= null) {
            carNumType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (cbSpecial!= null) {
            // setOnCheckedChangeListener fires when the state changes, including changes made in
            // code with setChecked, so onClick is also reached when AddVehicleActivity checks or
            // unchecks these boxes itself.
            cbSpecial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The base class has no onCheckedChanged; a toggle goes to onClick, which
                    // branches on the view id.
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        if (cbShare!= null) {
            cbShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The isChecked flag is dropped on the way, so onClick must read the box's
                    // state from the view if it needs it.
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        if (cbExpress!= null) {
            cbExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        // Each of the seven boxes gets its own listener, so toggling one box calls onClick once
        // for that box only.
        if (cbPrivateCar!= null) {
            cbPrivateCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        if (cbBicycle!= null) {
            cbBicycle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        if (cbEbike!= null) {
            cbEbike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        if (cbTricycle!= null) {
            cbTricycle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddVehicleActivity_.this.onClick(compoundButton);
                }
            });
        }
        // initOther runs only after every field and listener above is in place. A repeated
        // setContentView would run it again with new listeners.
        initOther();
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
