/*
 * Assigns the many fare and layout views of activity_cost_standard to fields of
 * CostStandardActivity and sends taps on the two arrows, the back image and right_text to one
 * onClick. onCreate makes viewInjector current while the activity registers and the base onCreate
 * runs, then restores the previous notifier and inflates the layout. Inflating the layout notifies
 * viewInjector, so onViewChanged performs the lookups, attaches listeners, sets waitCostLayout and
 * finally calls initData(null). Any later setContentView call repeats this sequence.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CostStandardActivity_ extends CostStandardActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        this.setContentView(R.layout.activity_cost_standard);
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
        // The cast is unchecked, so a view of the wrong class under an id throws at the field
        // assignment in onViewChanged.
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = hasViews.internalFindViewById(R.id.title_name);
        rightText = hasViews.internalFindViewById(R.id.right_text);
        viewPager = hasViews.internalFindViewById(R.id.mViewPager);
        tabLayout = hasViews.internalFindViewById(R.id.mTabLayout);
        arrowLeft = hasViews.internalFindViewById(R.id.arrow_left);
        arrowRight = hasViews.internalFindViewById(R.id.arrow_right);
        radioGroup = hasViews.internalFindViewById(R.id.top_rg);
        specialLayout = hasViews.internalFindViewById(R.id.special_ll);
        costExplainText = hasViews.internalFindViewById(R.id.cost_explain);
        freeMileageText = hasViews.internalFindViewById(R.id.freeMileage);
        flagFallPriceText = hasViews.internalFindViewById(R.id.flagFallPrice);
        weightCoefficientLayout = hasViews.internalFindViewById(R.id.weightCoefficientRl);
        weightCoefficientText = hasViews.internalFindViewById(R.id.weightCoefficient);
        exceedKilometrePriceText = hasViews.internalFindViewById(R.id.exceedKilometrePrice);
        listView = hasViews.internalFindViewById(R.id.mListView);
        backPercentText = hasViews.internalFindViewById(R.id.backPercent_text);
        pricesListView = hasViews.internalFindViewById(R.id.mListViewForScrollView);
        // The waitCostLL lookup goes into a local first and is copied to waitCostLayout only after
        // the listeners are attached.
        android.widget.LinearLayout waitCostLL = hasViews.internalFindViewById(R.id.waitCostLL);
        backTrackingLayout = hasViews.internalFindViewById(R.id.back_tracking_rl);
        smallHandcartLayout = hasViews.internalFindViewById(R.id.small_handcart_rl);
        exceedKilometrePriceLayout = hasViews.internalFindViewById(R.id.exceedKilometrePriceRl);
        freeVolumeText = hasViews.internalFindViewById(R.id.freeVolume);
        freeWeightText = hasViews.internalFindViewById(R.id.freeWeight);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // All four click targets call the same onClick, which must tell them apart by view id. Any
        // target whose id is missing stays null and is skipped.
        if (arrowLeft!= null) {
            arrowLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CostStandardActivity_.this.onClick(view);
                }
            });
        }
        if (arrowRight!= null) {
            arrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CostStandardActivity_.this.onClick(view);
                }
            });
        }
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CostStandardActivity_.this.onClick(view);
                }
            });
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CostStandardActivity_.this.onClick(view);
                }
            });
        }
        // both fields refer to the same wait-cost layout
        waitCostLayout = waitCostLL;
        // initData gets null instead of the saved Bundle and runs after waitCostLayout is set, so
        // it can already use that field.
        initData(null);
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
