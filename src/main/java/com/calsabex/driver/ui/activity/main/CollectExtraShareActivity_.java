package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.RegionNumberEditText;

import org.androidannotations.api.a.a_2;
import org.androidannotations.api.a.b_2;
import org.androidannotations.api.a.c_2;

/**
 * Final subclass of CollectExtraShareActivity. It binds the fee widgets of activity_collect_extra
 * by id and sends every click to onViewClicked. CollectExtraActivity_ binds the same layout and
 * ids, so renaming an id there affects both.
 */
public final class CollectExtraShareActivity_
    extends CollectExtraShareActivity
    implements a_2, b_2
{

    /**
     * One instance per activity. It is passed to c_2.a during onCreate and is given this activity
     * after every setContentView overload.
     */
    private final c_2 helper = new c_2();

    /**
     * The bundle is not read. Only this activity is passed on, as a b_2.
     */
    private void injectExtras_(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    /**
     * Returns null when the current content view has no view with this id. The result type comes
     * from the caller's cast, so a widget of another type fails with ClassCastException where it
     * is cast.
     */
    @Override
    public<T extends View> T a(int id) {
        return findViewById(id);
    }

    /**
     * Binds fields and listeners from whatever viewFinder resolves. A missing id leaves that field
     * null, or that button without a listener, rather than failing.
     */
    @Override
    public void a(a_2 viewFinder) {
        this.titleName = ((TextView) viewFinder.a(R.id.title_name));
        this.expresswayFeeEt = ((RegionNumberEditText) viewFinder.a(R.id.expresswayFeeEt));
        this.loadFeeEt = ((RegionNumberEditText) viewFinder.a(R.id.loadFeeEt));
        this.tollChargeEt = ((RegionNumberEditText) viewFinder.a(R.id.tollChargeEt));
        this.parkingFeeEt = ((RegionNumberEditText) viewFinder.a(R.id.parkingFeeEt));
        this.carryFeeEt = ((RegionNumberEditText) viewFinder.a(R.id.carryFeeEt));
        this.otherFeeEt = ((RegionNumberEditText) viewFinder.a(R.id.otherFeeEt));
        this.totalAmount = ((TextView) viewFinder.a(R.id.totalAmount));
        View view_left_img = viewFinder.a(R.id.left_img);
        View view_expresswayFee_sub = viewFinder.a(R.id.expresswayFee_sub);
        View view_expresswayFee_add = viewFinder.a(R.id.expresswayFee_add);
        View view_tollCharge_sub = viewFinder.a(R.id.tollCharge_sub);
        View view_tollCharge_add = viewFinder.a(R.id.tollCharge_add);
        View view_parkingFee_sub = viewFinder.a(R.id.parkingFee_sub);
        View view_parkingFee_add = viewFinder.a(R.id.parkingFee_add);
        View view_carryFee_sub = viewFinder.a(R.id.carryFee_sub);
        View view_carryFee_add = viewFinder.a(R.id.carryFee_add);
        View view_otherFee_sub = viewFinder.a(R.id.otherFee_sub);
        View view_otherFee_add = viewFinder.a(R.id.otherFee_add);
        View view_collect_btn = viewFinder.a(R.id.collect_btn);
        View view_complete_btn = viewFinder.a(R.id.complete_btn);
        View view_loadFee_sub = viewFinder.a(R.id.loadFee_sub);
        View view_loadFee_add = viewFinder.a(R.id.loadFee_add);
        // Every button shares one handler, so onViewClicked must tell them apart by view id. A new
        // button needs both a block here and an id case there.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_expresswayFee_sub!= null) {
            view_expresswayFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_expresswayFee_add!= null) {
            view_expresswayFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_tollCharge_sub!= null) {
            view_tollCharge_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_tollCharge_add!= null) {
            view_tollCharge_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_parkingFee_sub!= null) {
            view_parkingFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
            view_parkingFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_parkingFee_add!= null) {
            view_parkingFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_carryFee_sub!= null) {
            view_carryFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_carryFee_add!= null) {
            view_carryFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_otherFee_sub!= null) {
            view_otherFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_otherFee_add!= null) {
            view_otherFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_collect_btn!= null) {
            view_collect_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_complete_btn!= null) {
            view_complete_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_loadFee_sub!= null) {
            view_loadFee_sub.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_loadFee_add!= null) {
            view_loadFee_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        // Runs last, after every field is assigned and every listener is set. Any field may still
        // be null if the layout lacks its id.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while the superclass is created
        c_2 previousHelper = c_2.a(helper);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever c_2.a returned above, so the swap lasts only for the superclass's
        // onCreate.
        c_2.a(previousHelper);
        // The layout is set only after super.onCreate returns and the earlier c_2 value is back in
        // place.
        setContentView(R.layout.activity_collect_extra);
    }

    /**
     * Each overload calls super first, so the new views exist before helper.a is given this
     * activity. A new setContentView overload needs the same call after super.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.a((a_2) this);
    }

}
