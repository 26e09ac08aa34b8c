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
 * Subclass that assigns the parent's view fields from the layout and sends their clicks to the
 * parent's onViewClick.
 */
public final class OrderDetailShareActivity_ extends OrderDetailShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Its only listener is this activity, so notifying it rebinds
     * this activity's views and no others.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewInjector as the current static notifier so that the registration in
        // injectExtras, and any made during super.onCreate, land on this instance. Putting the
        // previous notifier back afterwards leaves any enclosing setup with its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier is already restored here. The override below notifies viewInjector
        // directly, so the fields bind and afterViews runs from this call.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * Must run while viewInjector is the current notifier. Registered anywhere else, onViewChanged
     * would never be called.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        leftImg = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        statusBtn = ((Button) hasViews.internalFindViewById(R.id.status_btn));
        orderNo = ((TextView) hasViews.internalFindViewById(R.id.ordern_no));
        carType = ((TextView) hasViews.internalFindViewById(R.id.car_type));
        startArea = ((TextView) hasViews.internalFindViewById(R.id.start_area));
        destArea = ((TextView) hasViews.internalFindViewById(R.id.dest_area));
        sendName = ((TextView) hasViews.internalFindViewById(R.id.send_name));
        receiveName = ((TextView) hasViews.internalFindViewById(R.id.receive_name));
        messageImg = ((ImageView) hasViews.internalFindViewById(R.id.message_img));
        qiyeImg = ((ImageView) hasViews.internalFindViewById(R.id.qiye_img));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        gridView1 = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView1));
        gridView2 = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView2));
        gridView3 = ((GridViewForScrollView) hasViews.internalFindViewById(R.id.mGridView3));
        uploadReceipt = ((TextView) hasViews.internalFindViewById(R.id.upload_receipt));
        extraDemand = ((TextView) hasViews.internalFindViewById(R.id.extra_demand));
        volume = ((TextView) hasViews.internalFindViewById(R.id.volume));
        weight = ((TextView) hasViews.internalFindViewById(R.id.weight));
        goodCount = ((TextView) hasViews.internalFindViewById(R.id.good_count));
        goodName = ((TextView) hasViews.internalFindViewById(R.id.good_name));
        carType3 = ((TextView) hasViews.internalFindViewById(R.id.car_type3));
        startAddr = ((TextView) hasViews.internalFindViewById(R.id.startAddr));
        fromContacts = ((TextView) hasViews.internalFindViewById(R.id.fromeContacts));
        destAddr = ((TextView) hasViews.internalFindViewById(R.id.destAddr));
        destContact = ((TextView) hasViews.internalFindViewById(R.id.destContact));
        remark = ((TextView) hasViews.internalFindViewById(R.id.remark));
        startAddrDetail = ((TextView) hasViews.internalFindViewById(R.id.startAddrDetail));
        destAddrDetail = ((TextView) hasViews.internalFindViewById(R.id.destAddrDetail));
        sendPhone = ((ImageView) hasViews.internalFindViewById(R.id.send_phone));
        destPhone = ((ImageView) hasViews.internalFindViewById(R.id.dest_phone));
        sendHouseNumber = ((TextView) hasViews.internalFindViewById(R.id.send_house_number));
        destHouseNumber = ((TextView) hasViews.internalFindViewById(R.id.dest_house_number));
        contentParent = ((LinearLayout) hasViews.internalFindViewById(R.id.content_parent));
        carTypeImg = ((ImageView) hasViews.internalFindViewById(R.id.car_type_img));
        rewardFee = ((TextView) hasViews.internalFindViewById(R.id.rewardFee));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.mScrollView));
        titleBar = ((LinearLayout) hasViews.internalFindViewById(R.id.title_bar));
        needCarLl = ((LinearLayout) hasViews.internalFindViewById(R.id.need_car_ll));
        goodsMsgLl = ((LinearLayout) hasViews.internalFindViewById(R.id.goodsMsgLL));
        extraDemandLl = ((LinearLayout) hasViews.internalFindViewById(R.id.extra_demand_ll));
        remarkLl = ((LinearLayout) hasViews.internalFindViewById(R.id.remark_ll));
        statusLl = ((LinearLayout) hasViews.internalFindViewById(R.id.status_ll));
        incomeExplain = ((TextView) hasViews.internalFindViewById(R.id.income_explain));
        payRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.payRl));
        incomeRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.incomeRl));
        payExplainText = (TextView) hasViews.internalFindViewById(R.id.pay_explain_text);
        payAmount = ((TextView) hasViews.internalFindViewById(R.id.payAmount));
        payDetail = ((TextView) hasViews.internalFindViewById(R.id.payDetail));
        incomeExplainText = ((TextView) hasViews.internalFindViewById(R.id.income_explain_text));
        incomeAmount = (TextView) hasViews.internalFindViewById(R.id.incomeAmount);
        incomeDetail = ((TextView) hasViews.internalFindViewById(R.id.incomeDetail));
        goodRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.goodRl));
        loadingRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.loadingRl));
        receiptRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.receiptRl));
        orderStudLl = ((LinearLayout) hasViews.internalFindViewById(R.id.order_stud_ll));
        // These four views get a click handler only and are not kept in fields.
        View view_costText = hasViews.internalFindViewById(R.id.costText);
        View view_phone_ll = hasViews.internalFindViewById(R.id.phone_ll);
        View view_message_ll = hasViews.internalFindViewById(R.id.message_ll);
        View view_copy_btn = hasViews.internalFindViewById(R.id.copy_btn);
        // A missing view is skipped rather than failing, so a layout without it just has no
        // handler.
        if (leftImg!= null) {
            // Every click here goes to onViewClick with the tapped view, so the parent has to tell
            // them apart by view id.
            leftImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (startAddrDetail!= null) {
            startAddrDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (destAddrDetail!= null) {
            destAddrDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (view_costText!= null) {
            view_costText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (uploadReceipt!= null) {
            uploadReceipt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (view_phone_ll!= null) {
            view_phone_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (statusBtn!= null) {
            statusBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (view_message_ll!= null) {
            view_message_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (sendPhone!= null) {
            sendPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (destPhone!= null) {
            destPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        if (view_copy_btn!= null) {
            view_copy_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
        // Same objects as sendPhone and destPhone, so these are null whenever those ids are
        // missing.
        sendPhoneView = sendPhone;
        destPhoneView = destPhone;
        // Runs last, so every field above is assigned, or null, before the parent's post-layout
        // setup.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
