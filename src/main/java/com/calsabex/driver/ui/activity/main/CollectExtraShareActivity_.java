/*
 * Binds activity_collect_extra to the fields of CollectExtraShareActivity and forwards every tap
 * to its onClick(View), through the AndroidAnnotations notifier. onCreate swaps helper in as the
 * current notifier, registers this activity on it via injectExtras_, runs the superclass onCreate,
 * swaps the previous notifier back and then sets the layout. Each setContentView overload fires
 * helper, which calls onViewChanged with this activity as the view finder. onViewChanged stores
 * eight views in inherited fields, wires click forwarders to fifteen views and finally calls
 * initData(null), so this class assigns those fields only on a setContentView call.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.RegionNumberEditText;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


/**
 * titleText, the six fee inputs and totalAmountView are assigned from this subclass, so
 * CollectExtraShareActivity cannot declare them private; onClick and initData must be reachable
 * from here too.
 */
public final class CollectExtraShareActivity_
    extends CollectExtraShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One instance per activity. It is passed to OnViewChangedNotifier.replaceNotifier during onCreate and is given this activity
     * after every setContentView overload.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * The bundle is not read. Only this activity is passed on, as a OnViewChangedListener.
     */
    private void injectExtras_(Bundle savedInstanceState) {
        // Adds the listener to the notifier that is current at this moment; onCreate runs this
        // while helper is current, so helper is what later notifies onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Each lookup in onViewChanged goes through here to findViewById; an id absent from the
     * content returns null, and a view of the wrong type fails with ClassCastException at the cast
     * in onViewChanged.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Called once for each setContentView call: setting content again rebinds the fields to the
     * new views, adds fresh listeners and reruns initData(null).
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleText = ((TextView) viewFinder.internalFindViewById(R.id.title_name));
        // None of the field assignments is null-checked; if, for example, R.id.expresswayFeeEt is
        // absent, expresswayFeeInput is set to null and stays so until the next setContentView.
        this.expresswayFeeInput = ((RegionNumberEditText) viewFinder.internalFindViewById(R.id.expresswayFeeEt));
        this.loadFeeInput = ((RegionNumberEditText) viewFinder.internalFindViewById(R.id.loadFeeEt));
        this.tollChargeInput = ((RegionNumberEditText) viewFinder.internalFindViewById(R.id.tollChargeEt));
        this.parkingFeeInput = ((RegionNumberEditText) viewFinder.internalFindViewById(R.id.parkingFeeEt));
        this.carryFeeInput = ((RegionNumberEditText) viewFinder.internalFindViewById(R.id.carryFeeEt));
        this.otherFeeInput = ((RegionNumberEditText) viewFinder.internalFindViewById(R.id.otherFeeEt));
        this.totalAmountView = ((TextView) viewFinder.internalFindViewById(R.id.totalAmount));
        // Views that only need a click listener are held in locals and are not kept once this
        // method returns.
        View view_left_img = viewFinder.internalFindViewById(R.id.left_img);
        View view_expresswayFee_sub = viewFinder.internalFindViewById(R.id.expresswayFee_sub);
        View view_expresswayFee_add = viewFinder.internalFindViewById(R.id.expresswayFee_add);
        View view_tollCharge_sub = viewFinder.internalFindViewById(R.id.tollCharge_sub);
        View view_tollCharge_add = viewFinder.internalFindViewById(R.id.tollCharge_add);
        View view_parkingFee_sub = viewFinder.internalFindViewById(R.id.parkingFee_sub);
        View view_parkingFee_add = viewFinder.internalFindViewById(R.id.parkingFee_add);
        View view_carryFee_sub = viewFinder.internalFindViewById(R.id.carryFee_sub);
        View view_carryFee_add = viewFinder.internalFindViewById(R.id.carryFee_add);
        View view_otherFee_sub = viewFinder.internalFindViewById(R.id.otherFee_sub);
        View view_otherFee_add = viewFinder.internalFindViewById(R.id.otherFee_add);
        View view_collect_btn = viewFinder.internalFindViewById(R.id.collect_btn);
        View view_complete_btn = viewFinder.internalFindViewById(R.id.complete_btn);
        View view_loadFee_sub = viewFinder.internalFindViewById(R.id.loadFee_sub);
        View view_loadFee_add = viewFinder.internalFindViewById(R.id.loadFee_add);
        // A view missing from the layout is skipped by its null check, so it raises no error and
        // simply never reaches onClick.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tapped view is passed on unchanged; all fifteen targets share the
                    // superclass's single onClick, which can tell them apart only through this
                    // argument.
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        // Each fee has a sub and an add view, and both go to the same handler, like every pair
        // below.
        if (view_expresswayFee_sub!= null) {
            view_expresswayFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_expresswayFee_add!= null) {
            view_expresswayFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tollCharge_sub!= null) {
            view_tollCharge_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tollCharge_add!= null) {
            view_tollCharge_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_parkingFee_sub!= null) {
            view_parkingFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
            view_parkingFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_parkingFee_add!= null) {
            view_parkingFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_carryFee_sub!= null) {
            view_carryFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_carryFee_add!= null) {
            view_carryFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_otherFee_sub!= null) {
            view_otherFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_otherFee_add!= null) {
            view_otherFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        // The collect and complete buttons use the same handler as the fee buttons.
        if (view_collect_btn!= null) {
            view_collect_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_complete_btn!= null) {
            view_complete_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_loadFee_sub!= null) {
            view_loadFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_loadFee_add!= null) {
            view_loadFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraShareActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all fields and listeners are set; it gets null, since onViewChanged has no
        // saved-state Bundle to pass on.
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while the superclass is created
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Must stay between the two replaceNotifier calls; after the restore it would register on
        // the previous notifier, leaving helper without a listener so no view would be bound.
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever OnViewChangedNotifier.replaceNotifier returned above, so the swap lasts only for the superclass's
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after super.onCreate returns and the earlier OnViewChangedNotifier value is back in
        // place.
        setContentView(R.layout.activity_collect_extra);
    }

    /**
     * Content is installed before helper is notified, so onViewChanged sees the new views; in the
     * opposite order the lookups would run before this content exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged((HasViews) this);
    }

    /**
     * Same order for a view passed in directly; it must contain the ids onViewChanged looks up, or
     * those fields become null.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    /**
     * The params change only how the view is attached; binding proceeds as in the other overloads.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

}
