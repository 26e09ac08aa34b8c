/*
 * Binds the order settings screen into OrderSettingsActivity: the order switch, the type radio
 * group and buttons, the destination field, start and finish time views, and the right-hand title
 * text. Clicks on the back image, the right text, the destination field, both time views and the
 * order detection row go to one onClick handler. onCreate registers this activity on its own
 * notifier while super.onCreate runs, restores the previous notifier, and sets
 * activity_order_settings. That triggers onViewChanged, which finishes by calling initOther().
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSettingsActivity_ extends OrderSettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier. Registration in onCreate puts the activity on it, and the
     * setContentView overrides fire it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewInjector as the current notifier and remembers the previous one for the
        // restore below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectExtras(savedInstanceState);
        // The superclass's onCreate runs while viewInjector is still current, so any listener it
        // registers is notified on every setContentView as well.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so listeners created later do not attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Starts the first binding. A layout set earlier by super.onCreate is replaced, and the
        // views are bound again.
        setContentView(R.layout.activity_order_settings);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is in place so lookups can succeed. Each call rebinds every
        // field and calls initOther() again.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * The bundle is unused. This only registers on whichever notifier is current, so it must run
     * between the two replaceNotifier calls.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * If an id is not in the layout, the field stays null and that view gets no listener. A view
     * whose class differs from the cast throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        ToggleButton toggleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.toggle_button));
        orderSwitch = ((ToggleButton) hasViews.internalFindViewById(R.id.orderSetting));
        rightText = (TextView) hasViews.internalFindViewById(R.id.right_text);
        typeGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.mRadioGroup));
        CheckBox cbSpecial = ((CheckBox) hasViews.internalFindViewById(R.id.cb_special));
        CheckBox cbShare = ((CheckBox) hasViews.internalFindViewById(R.id.cb_share));
        CheckBox cbExpress = ((CheckBox) hasViews.internalFindViewById(R.id.cb_express));
        destAddr = ((EditText) hasViews.internalFindViewById(R.id.destAddr));
        startTimeView = ((TextView) hasViews.internalFindViewById(R.id.start_time));
        finishTimeView = ((TextView) hasViews.internalFindViewById(R.id.finish_time));
        rbAll = ((RadioButton) hasViews.internalFindViewById(R.id.rb_all));
        rbRealtime = ((RadioButton) hasViews.internalFindViewById(R.id.rb_realtime));
        rbAppointment = ((RadioButton) hasViews.internalFindViewById(R.id.rb_appointment));
        // These two views are needed only for their click listeners and are not stored.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_order_detection_rl = hasViews.internalFindViewById(R.id.order_detection_rl);
        // All six listeners call the same onClick(View), which receives the clicked view and must
        // pick the action from it.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (destAddr!= null) {
            destAddr.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (startTimeView!= null) {
            startTimeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (finishTimeView!= null) {
            finishTimeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_order_detection_rl!= null) {
            view_order_detection_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after every field is bound and every listener attached. Fields whose ids are
        // missing are null at this point.
        initOther();
    }

    /**
     * findViewById searches the current content view and returns null when the id is absent.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
