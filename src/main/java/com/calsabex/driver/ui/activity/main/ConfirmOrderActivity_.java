/*
 * Binds the activity_confirm_order layout's text, edit fields, row layouts and divider views into
 * fields inherited from ConfirmOrderActivity, and hands every click from its buttons and images to
 * that class's onClick(View). onCreate installs viewHelper as the current notifier, registers the
 * activity on it, runs the superclass creation, restores the old notifier and then sets the
 * layout. Setting the layout makes viewHelper call onViewChanged, which assigns the fields,
 * attaches listeners and finally calls initData(null). Any later setContentView call, through any
 * overload, repeats the whole binding and initData.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmOrderActivity_
    extends ConfirmOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; it holds this activity as its listener and is what the
     * setContentView overrides fire.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initViewHelper(Bundle savedInstanceState) {
        // Adds this activity to the notifier current at call time, which onCreate makes viewHelper
        // beforehand; the savedInstanceState argument is not used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById on the activity: null when the id is absent. T is inferred from the
        // target, which is how the Line fields below are assigned without an explicit cast.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout gives that id a different view class;
        // a missing id leaves the field null instead.
        titleName = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.title_name));
        // backImg is cast to ImageView, so left_img must be an ImageView in this layout, while
        // CompleteOrderActivity_ reads the same id as a plain View.
        backImg = ((ImageView) hasViews.internalFindViewById(com.calsabex.driver.R.id.left_img));
        modifyPriceLL = ((LinearLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.modify_price_ll));
        startAddr = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.startAddr));
        // The six inputs loadFeeEt through otherFeeEt are bound as EditText; for each of them the
        // layout also has _sub and _add views, bound below only as click targets.
        loadFeeEt = ((EditText) hasViews.internalFindViewById(com.calsabex.driver.R.id.loadFeeEt));
        destAddr = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.destAddr));
        expresswayFeeEt = ((EditText) hasViews.internalFindViewById(com.calsabex.driver.R.id.expresswayFeeEt));
        tollChargeEt = ((EditText) hasViews.internalFindViewById(com.calsabex.driver.R.id.tollChargeEt));
        parkingFeeEt = ((EditText) hasViews.internalFindViewById(com.calsabex.driver.R.id.parkingFeeEt));
        carryFeeEt = ((EditText) hasViews.internalFindViewById(com.calsabex.driver.R.id.carryFeeEt));
        otherFeeEt = ((EditText) hasViews.internalFindViewById(com.calsabex.driver.R.id.otherFeeEt));
        // The fare detail TextViews from expects_mileage to costByNight are bound for display, and
        // none of them gets a listener here.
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
        // modify_price and modifyPriceLL are separate views; only modify_price gets a click
        // listener.
        modify_price = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.modify_price));
        exceedKilometreCostRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.exceedKilometreCostRl));
        // The divider views ending in Line are bound as plain View with no cast, each next to its
        // matching Rl layout.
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
        // rewardLine is bound before rewardRl, the reverse of the other row pairs; order doesn't
        // matter since each lookup is independent.
        rewardLine = hasViews.internalFindViewById(com.calsabex.driver.R.id.rewardLine);
        rewardRl = ((RelativeLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.rewardRl));
        rewardText = ((TextView) hasViews.internalFindViewById(com.calsabex.driver.R.id.rewardText));
        sms_img = ((ImageView) hasViews.internalFindViewById(com.calsabex.driver.R.id.sms_img));
        // parent_ll is bound but not wired to any listener.
        parent_ll = ((LinearLayout) hasViews.internalFindViewById(com.calsabex.driver.R.id.parent_ll));
        // The views below are held only in locals, since they are needed here just to attach
        // listeners.
        View view_next_btn = hasViews.internalFindViewById(com.calsabex.driver.R.id.next_btn);
        View view_loadFee_sub = hasViews.internalFindViewById(com.calsabex.driver.R.id.loadFee_sub);
        View view_loadFee_add = hasViews.internalFindViewById(com.calsabex.driver.R.id.loadFee_add);
        View view_expresswayFee_sub = hasViews.internalFindViewById(com.calsabex.driver.R.id.expresswayFee_sub);
        View view_expresswayFee_add = hasViews.internalFindViewById(com.calsabex.driver.R.id.expresswayFee_add);
        View view_tollCharge_sub = hasViews.internalFindViewById(com.calsabex.driver.R.id.tollCharge_sub);
        View view_tollCharge_add = hasViews.internalFindViewById(com.calsabex.driver.R.id.tollCharge_add);
        View view_parkingFee_sub = hasViews.internalFindViewById(com.calsabex.driver.R.id.parkingFee_sub);
        View view_parkingFee_add = hasViews.internalFindViewById(com.calsabex.driver.R.id.parkingFee_add);
        View view_carryFee_sub = hasViews.internalFindViewById(com.calsabex.driver.R.id.carryFee_sub);
        View view_right_text = hasViews.internalFindViewById(com.calsabex.driver.R.id.right_text);
        View view_carryFee_add = hasViews.internalFindViewById(com.calsabex.driver.R.id.carryFee_add);
        View view_otherFee_sub = hasViews.internalFindViewById(com.calsabex.driver.R.id.otherFee_sub);
        View view_otherFee_add = hasViews.internalFindViewById(com.calsabex.driver.R.id.otherFee_add);
        View view_phone_img = hasViews.internalFindViewById(com.calsabex.driver.R.id.phone_img);
        // modify_price, backImg and sms_img are both kept as fields and used as click targets. The
        // null check skips wiring when the layout lacks the view.
        if (modify_price!= null) {
            // Every listener forwards to the same inherited onClick(View) with the clicked view,
            // so that one method receives next_btn, fee button, back, phone and sms clicks alike.
            modify_price.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_next_btn!= null) {
            view_next_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        // backImg is the left_img view, the same back control that CompleteOrderActivity_ and
        // EvaluateActivity_ wire through a local.
        if (backImg!= null) {
            backImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        // The fee buttons are wired one by one; a layout that drops any of them just loses that
        // listener, with no error.
        if (view_loadFee_sub!= null) {
            view_loadFee_sub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_loadFee_add!= null) {
            view_loadFee_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_expresswayFee_sub!= null) {
            view_expresswayFee_sub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_expresswayFee_add!= null) {
            view_expresswayFee_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_tollCharge_sub!= null) {
            view_tollCharge_sub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_tollCharge_add!= null) {
            view_tollCharge_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_parkingFee_sub!= null) {
            view_parkingFee_sub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_parkingFee_add!= null) {
            view_parkingFee_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_carryFee_sub!= null) {
            view_carryFee_sub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        // right_text is wired in the middle of the fee buttons; the order has no effect, since
        // each view gets its own listener.
        if (view_right_text!= null) {
            view_right_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_carryFee_add!= null) {
            view_carryFee_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_otherFee_sub!= null) {
            view_otherFee_sub.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        if (view_otherFee_add!= null) {
            view_otherFee_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        // phone_img is a local while sms_img is a field, yet both route to the same onClick.
        if (view_phone_img!= null) {
            view_phone_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        // sms_img uses the field bound earlier, so when the lookup failed the inherited field also
        // stays null.
        if (sms_img!= null) {
            sms_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity_.this.onClick(view);
                }

            });
        }
        // Called last, after every field and listener is set, and with null rather than the bundle
        // given to onCreate.
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation attach to this activity's notifier
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Registration must come after replaceNotifier, or the activity would land on whichever
        // notifier was current before.
        initViewHelper(savedInstanceState);
        // Runs before setContentView below, so unless superclass creation sets content itself, the
        // view fields are still unbound here.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere don't join this
        // activity's list.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This call goes through the override below, which triggers onViewChanged and thus
        // initData.
        setContentView(com.calsabex.driver.R.layout.activity_confirm_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has inflated the layout, so findViewById in onViewChanged sees the
        // new views.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same for a ready-made view: the content is replaced first, then every field is rebound
        // from it.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The layout-params overload also rebinds; all three entry points end in onViewChanged, so
        // initData runs once per content change.
        viewHelper.notifyViewChanged((HasViews) this);
    }

}
