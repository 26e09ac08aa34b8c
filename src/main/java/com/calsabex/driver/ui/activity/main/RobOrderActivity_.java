/*
 * Fills the many order-detail fields of RobOrderActivity from the activity_rob_order layout and
 * sends taps on the back image and right_text to onViewClicked. onCreate makes this activity's own
 * notifier current around the base onCreate, so the listener added in injectSavedState is attached
 * to viewInjector, and then sets the layout. Any setContentView overload notifies viewInjector,
 * which drives onViewChanged: it performs the view lookups, wires the clicks and ends with
 * initOther.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.SlideUnlockView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RobOrderActivity_ extends RobOrderActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this activity with its own notifier, then restore the previous one
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.injectSavedState(savedInstanceState);
        // The base onCreate runs while viewInjector is still current, so any listener registered
        // during it also receives the later view change.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set after the previous notifier is restored. This order works because
        // setContentView calls viewInjector directly instead of using the current notifier.
        this.setContentView(R.layout.activity_rob_order);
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
        return ((T)(this.findViewById(res)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = hasViews.internalFindViewById(R.id.title_name);
        good_name = hasViews.internalFindViewById(R.id.good_name);
        weight = hasViews.internalFindViewById(R.id.weight);
        volume = hasViews.internalFindViewById(R.id.volume);
        count = hasViews.internalFindViewById(R.id.count);
        extraDemand = hasViews.internalFindViewById(R.id.extraDemand);
        startAddr = hasViews.internalFindViewById(R.id.startAddr);
        destAddr = hasViews.internalFindViewById(R.id.destAddr);
        orderNoText = hasViews.internalFindViewById(R.id.orderNo);
        bizModuleName = hasViews.internalFindViewById(R.id.bizModuleName);
        remark = hasViews.internalFindViewById(R.id.remark);
        income = hasViews.internalFindViewById(R.id.income);
        createTime = hasViews.internalFindViewById(R.id.createTime);
        startAddrDetail = hasViews.internalFindViewById(R.id.startAddrDetail);
        destAddrDetail = hasViews.internalFindViewById(R.id.destAddrDetail);
        car_name = hasViews.internalFindViewById(R.id.car_name);
        contentParentLL = hasViews.internalFindViewById(R.id.content_parent);
        // Only this lookup needs an explicit cast; the other fields take their type from
        // inference. A view of another class under this id throws here.
        slideUnlockView = (SlideUnlockView) hasViews.internalFindViewById(R.id.slideUnlockView);
        goodsMsgLL = hasViews.internalFindViewById(R.id.goodsMsgLL);
        extra_demand_ll = hasViews.internalFindViewById(R.id.extra_demand_ll);
        remarkLL = hasViews.internalFindViewById(R.id.remark_ll);
        rightText = hasViews.internalFindViewById(R.id.right_text);
        car_type_ll = hasViews.internalFindViewById(R.id.car_type_ll);
        rewardFeeLL = hasViews.internalFindViewById(R.id.rewardFeeLL);
        preIncome = hasViews.internalFindViewById(R.id.preIncome);
        rewardFee = hasViews.internalFindViewById(R.id.rewardFee);
        // left_img is held only in a local for the listener, and it is not kept as a field.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RobOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        // rightText is both a field and a click target. If its id is absent it stays null and gets
        // no listener, but the other fields are still assigned.
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RobOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        // initOther runs only after every field is assigned and both listeners are attached.
        initOther();
    }

    private void injectSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

}
