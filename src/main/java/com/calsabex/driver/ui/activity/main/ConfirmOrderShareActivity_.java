/*
 * Binds the activity_confirm_order_share layout into fields inherited from
 * ConfirmOrderShareActivity and routes clicks from next, back, bargain, right text, phone and sms
 * views to its onClick(View). It has the fee breakdown rows of ConfirmOrderActivity_ but no fee
 * EditTexts or add and subtract buttons, and adds a root layout, a mask view and a bargain button.
 * The call path is the same: onCreate swaps in viewHelper, registers, runs superclass creation,
 * restores the old notifier and sets the layout. Setting the layout makes notifyViewChanged
 * trigger onViewChanged and then initData(null).
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmOrderShareActivity_
    extends ConfirmOrderShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by all three setContentView overrides.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initViewHelper(Bundle savedInstanceState) {
        // Depends on onCreate having made viewHelper current; otherwise the activity would
        // register on another notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null for ids not in the layout; T follows the assignment target.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // rootLayout comes from the id activity_payment and is cast to RelativeLayout; a root of a
        // different class throws ClassCastException here.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.activity_payment));
        titleName = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.title_name));
        backImg = ((ImageView) hasViews.internalFindViewById(com.calsabex.driver.R.id.left_img));
        startAddr = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.startAddr));
        destAddr = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.destAddr));
        expects_mileage = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.expects_mileage));
        free_mileage = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.free_mileage));
        start_price = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.start_price));
        exceed_mileage = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.exceed_mileage));
        exceed_kilometre_cost = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.exceed_kilometre_cost));
        free_wait_time = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.free_wait_time));
        exceed_wait_time_fee = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.exceed_wait_time_fee));
        discount_coupon = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.discount_coupon));
        totalAmount = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.totalAmount));
        costByExtraBackFee = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.costByExtraBackFee));
        extraPoolingCarCostFee = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.extraPoolingCarCostFee));
        costByOverloadFee = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.costByOverloadFee));
        other_fee = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.other_fee));
        costByNight = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.costByNight));
        // maskimgView, like the Line dividers, is taken as a plain View without a cast.
        maskimgView = hasViews.internalFindViewById(com.calsabex.driver.R.id.maskimg_view);
        // rightText is a field and also a click target, unlike in ConfirmOrderActivity_ where
        // right_text is only a local.
        rightText = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.right_text));
        exceedKilometreCostRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.exceedKilometreCostRl));
        exceedKilometreCostLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.exceedKilometreCostLine);
        costByNightRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.costByNightRl));
        costByNightLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.costByNightLine);
        waitCostRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.waitCostRl));
        waitCostLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.waitCostLine);
        costByExtraBackFeeRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.costByExtraBackFeeRl));
        costByExtraBackFeeLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.costByExtraBackFeeLine);
        extraPoolingCarCostRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.extraPoolingCarCostRl));
        extraPoolingCarCostLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.extraPoolingCarCostLine);
        costByOverloadRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.costByOverloadRl));
        costByOverloadLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.costByOverloadLine);
        otherFeeRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.otherFeeRl));
        otherFeeLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.otherFeeLine);
        rewardLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.rewardLine);
        rewardRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.rewardRl));
        rewardText = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.rewardText));
        // parent_ll is bound but gets no listener.
        parent_ll = ((LinearLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.parent_ll));
        // These four views are needed only for their listeners, so they stay local; here sms_img
        // is local, while ConfirmOrderActivity_ keeps it as a field.
        View view_next_btn = hasViews.internalFindViewById(com.calsabex.driver.R.id.next_btn);
        View view_bargain_btn = hasViews.internalFindViewById(com.calsabex.driver.R.id.bargain_btn);
        View view_phone_img = hasViews.internalFindViewById(com.calsabex.driver.R.id.phone_img);
        View view_sms_img = hasViews.internalFindViewById(com.calsabex.driver.R.id.sms_img);
        // All six listeners call the same inherited onClick(View) with the view that was clicked.
        if (view_next_btn!= null) {
            view_next_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderShareActivity_.this.onClick(view);
                }

            });
        }
        // backImg is the field cast from left_img above, so the listener is attached only when
        // that lookup succeeded.
        if (backImg!= null) {
            backImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderShareActivity_.this.onClick(view);
                }

            });
        }
        // bargain_btn is wired only in this activity; if the view is missing, no listener is set
        // and no error is raised.
        if (view_bargain_btn!= null) {
            view_bargain_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderShareActivity_.this.onClick(view);
                }

            });
        }
        // The null check covers the rightText field; when right_text is missing, the field also
        // stays null for the superclass.
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderShareActivity_.this.onClick(view);
                }

            });
        }
        if (view_phone_img!= null) {
            view_phone_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderShareActivity_.this.onClick(view);
                }

            });
        }
        if (view_sms_img!= null) {
            view_sms_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderShareActivity_.this.onClick(view);
                }

            });
        }
        // Last step, so initData runs with every field bound; it gets null, not the bundle
        // onCreate received.
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation attach to this activity's notifier
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initViewHelper(savedInstanceState);
        // Superclass creation runs while viewHelper is still current and before this class sets
        // its layout.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier right after creation.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Goes through the int override below, which fires the binding.
        setContentView(com.calsabex.driver.R.layout.activity_confirm_order_share);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means lookups in onViewChanged see the
        // just-inflated views.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // A view passed in directly is bound the same way, so its ids must match those in
        // onViewChanged or the fields end up null.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every content change rebinds and repeats initData(null), whichever overload is used.
        viewHelper.notifyViewChanged((HasViews) this);
    }

}
