/*
 * Binds the views of the order detail layout into the fields of OrderDetailShareActivity and sends
 * their clicks to that class's single onClick handler. onCreate makes viewInjector the current
 * notifier while super.onCreate runs, so this activity registers itself as a listener on it. It
 * then restores the previous notifier and sets activity_order_detail. Each setContentView overload
 * calls through and then fires viewInjector, which runs onViewChanged. That method looks up every
 * view by id, attaches the listeners, and ends with initData(null). Code in super.onCreate
 * therefore runs before any of these fields are assigned here.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.GridViewForScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final, so nothing can override the order in which the layout is set, views are bound
 * and initData runs.
 */
public final class OrderDetailShareActivity_ extends OrderDetailShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity instance has its own notifier. It holds the listeners registered during
     * onCreate, and calling notifyViewChanged on it is the only path here into onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs viewInjector as the process-wide current notifier and returns
        // the one it replaced. Registrations made before the restore below then land on this
        // activity's notifier and not on another's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must run while viewInjector is current. Otherwise this activity would register on
        // whatever notifier was installed before, and onViewChanged would never fire for this
        // screen.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so listeners created after this point do not attach to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This works even though the notifier was already restored, because this activity is
        // registered on viewInjector itself and the override below fires viewInjector directly. If
        // super.onCreate also set a layout, views are bound once for that layout and again for
        // this one.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views must be in the window before onViewChanged looks them up, so the notify call
        // has to come after super.setContentView. Every call rebinds all fields, attaches new
        // listeners and calls initData(null) again, so initData runs once per setContentView call.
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
     * The bundle is ignored. The only effect is registering on the current notifier, which is why
     * onCreate calls this between its two replaceNotifier calls.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * If an id is missing from the current layout, the lookup returns null, the field is left null
     * and that view's listener is skipped. A view of another class than the cast expects throws
     * ClassCastException instead.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        backImg = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        statusBtn = ((Button) hasViews.internalFindViewById(R.id.status_btn));
        ordern_no = ((TextView) hasViews.internalFindViewById(R.id.ordern_no));
        car_type = ((TextView) hasViews.internalFindViewById(R.id.car_type));
        start_area = ((TextView) hasViews.internalFindViewById(R.id.start_area));
        dest_area = ((TextView) hasViews.internalFindViewById(R.id.dest_area));
        send_name = ((TextView) hasViews.internalFindViewById(R.id.send_name));
        receive_name = ((TextView) hasViews.internalFindViewById(R.id.receive_name));
        message_img = ((ImageView) hasViews.internalFindViewById(R.id.message_img));
        qiyeImg = ((ImageView) hasViews.internalFindViewById(R.id.qiye_img));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        mReceiptPicGridView = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView1));
        mLoadingPicGridView = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView2));
        mGoodPicGridView = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView3));
        upload_receipt = ((TextView) hasViews.internalFindViewById(R.id.upload_receipt));
        extra_demand = ((TextView) hasViews.internalFindViewById(R.id.extra_demand));
        volume = ((TextView) hasViews.internalFindViewById(R.id.volume));
        weight = ((TextView) hasViews.internalFindViewById(R.id.weight));
        good_count = ((TextView) hasViews.internalFindViewById(R.id.good_count));
        good_name = ((TextView) hasViews.internalFindViewById(R.id.good_name));
        car_type3 = ((TextView) hasViews.internalFindViewById(R.id.car_type3));
        startAddr = ((TextView) hasViews.internalFindViewById(R.id.startAddr));
        fromeContacts = ((TextView) hasViews.internalFindViewById(R.id.fromeContacts));
        destAddrText = ((TextView) hasViews.internalFindViewById(R.id.destAddr));
        destContact = ((TextView) hasViews.internalFindViewById(R.id.destContact));
        remark = ((TextView) hasViews.internalFindViewById(R.id.remark));
        startAddrDetail = ((TextView) hasViews.internalFindViewById(R.id.startAddrDetail));
        destAddrDetail = ((TextView) hasViews.internalFindViewById(R.id.destAddrDetail));
        send_phone = ((ImageView) hasViews.internalFindViewById(R.id.send_phone));
        dest_phone = ((ImageView) hasViews.internalFindViewById(R.id.dest_phone));
        send_house_number = ((TextView) hasViews.internalFindViewById(R.id.send_house_number));
        dest_house_number = ((TextView) hasViews.internalFindViewById(R.id.dest_house_number));
        contentParentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.content_parent));
        car_type_img = ((ImageView) hasViews.internalFindViewById(R.id.car_type_img));
        TextView rewardFee = ((TextView) hasViews.internalFindViewById(R.id.rewardFee));
        mScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.mScrollView));
        titleBar = ((LinearLayout) hasViews.internalFindViewById(R.id.title_bar));
        need_car_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.need_car_ll));
        goodsMsgLL = ((LinearLayout) hasViews.internalFindViewById(R.id.goodsMsgLL));
        extra_demand_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.extra_demand_ll));
        remarkLL = ((LinearLayout) hasViews.internalFindViewById(R.id.remark_ll));
        status_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.status_ll));
        income_explain = ((TextView) hasViews.internalFindViewById(R.id.income_explain));
        payRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.payRl));
        incomeRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.incomeRl));
        pay_explain_text = (TextView) hasViews.internalFindViewById(R.id.pay_explain_text);
        payAmount = ((TextView) hasViews.internalFindViewById(R.id.payAmount));
        payDetail = ((TextView) hasViews.internalFindViewById(R.id.payDetail));
        income_explain_text = ((TextView) hasViews.internalFindViewById(R.id.income_explain_text));
        incomeAmount = (TextView) hasViews.internalFindViewById(R.id.incomeAmount);
        incomeDetail = ((TextView) hasViews.internalFindViewById(R.id.incomeDetail));
        goodRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.goodRl));
        loadingRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.loadingRl));
        receiptRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.receiptRl));
        order_stud_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.order_stud_ll));
        // These views are only needed for attaching click listeners, so they are kept in locals
        // and never stored as fields.
        View view_costText = hasViews.internalFindViewById(R.id.costText);
        View view_phone_ll = hasViews.internalFindViewById(R.id.phone_ll);
        View view_message_ll = hasViews.internalFindViewById(R.id.message_ll);
        View view_copy_btn = hasViews.internalFindViewById(R.id.copy_btn);
        // Every listener in this method forwards to the activity's one onClick(View). That handler
        // receives the clicked view itself and must tell the eleven sources apart from it.
        if (backImg!= null) {
            backImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (startAddrDetail!= null) {
            startAddrDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (destAddrDetail!= null) {
            destAddrDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_costText!= null) {
            view_costText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (upload_receipt!= null) {
            upload_receipt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_phone_ll!= null) {
            view_phone_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (statusBtn!= null) {
            statusBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_message_ll!= null) {
            view_message_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (send_phone!= null) {
            send_phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (dest_phone!= null) {
            dest_phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_copy_btn!= null) {
            view_copy_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetailShareActivity_.this.onClick(view);
                }

            }
            );
        }
        // Same objects as send_phone and dest_phone, so these are null whenever those ids are
        // missing.
        ImageView sendPhoneView = send_phone;
        ImageView destPhoneView = dest_phone;
        // Runs last, after every field and listener is set. It receives null, so initData must not
        // rely on its argument, and any field whose id is absent from the layout is still null
        // when it runs.
        initData(null);
    }

    /**
     * Every lookup in onViewChanged goes through here. findViewById searches the current content
     * view and returns null for an unknown id, and the generic return type leaves the cast to the
     * caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
