/*
 * Binds the order detail screen of OrderDetailActivity from activity_order_detail. onCreate makes
 * annotationHelper the library's current notifier just long enough to register this instance and
 * run the parent onCreate, then loads the layout. Each setContentView override notifies
 * annotationHelper, which calls onViewChanged. That method looks up the views it needs, stores
 * some of them in the parent's fields, attaches twelve click listeners that all call the inherited
 * onClick, and finishes with initData. As a result, the parent's fields are bound only once a
 * layout has been set.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailActivity_
    extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate registers this activity on it, and the three setContentView
     * overrides fire it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return(findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before any listener. The listeners that read fields (backImg,
        // rightText, statusBtn, sendPhone, destPhone) depend on this order.
        View titleView = hasViews.internalFindViewById(R.id.title_name);
        // backImg and statusBtn are both stored and wired; their listeners read them back from
        // these fields.
        super.backImg = hasViews.internalFindViewById(R.id.left_img);
        super.statusBtn = hasViews.internalFindViewById(R.id.status_btn);
        View orderNoText = hasViews.internalFindViewById(R.id.ordern_no);
        View carTypeText = hasViews.internalFindViewById(R.id.car_type);
        View startAreaText = hasViews.internalFindViewById(R.id.start_area);
        View destAreaText = hasViews.internalFindViewById(R.id.dest_area);
        View sendNameText = hasViews.internalFindViewById(R.id.send_name);
        View receiveNameText = hasViews.internalFindViewById(R.id.receive_name);
        View qiyeImage = hasViews.internalFindViewById(R.id.qiye_img);
        super.rightText = hasViews.internalFindViewById(R.id.right_text);
        View gridView1 = hasViews.internalFindViewById(R.id.mGridView1);
        View gridView2 = hasViews.internalFindViewById(R.id.mGridView2);
        View gridView3 = hasViews.internalFindViewById(R.id.mGridView3);
        View extraDemandText = hasViews.internalFindViewById(R.id.extra_demand);
        // volume, weight and good_name are stored for the parent, with no listener attached.
        super.volume = hasViews.internalFindViewById(R.id.volume);
        super.weight = hasViews.internalFindViewById(R.id.weight);
        View goodCountText = hasViews.internalFindViewById(R.id.good_count);
        super.good_name = hasViews.internalFindViewById(R.id.good_name);
        View carType3Text = hasViews.internalFindViewById(R.id.car_type3);
        View startAddrText = hasViews.internalFindViewById(R.id.startAddr);
        // Sender contact, destination address, destination contact and destination house number
        // are kept as fields for the parent; the sender address and sender house number stay
        // local.
        super.fromeContacts = hasViews.internalFindViewById(R.id.fromeContacts);
        super.destAddrText = hasViews.internalFindViewById(R.id.destAddr);
        super.destContact = hasViews.internalFindViewById(R.id.destContact);
        View remarkText = hasViews.internalFindViewById(R.id.remark);
        View startAddrDetailText = hasViews.internalFindViewById(R.id.startAddrDetail);
        View destAddrDetailText = hasViews.internalFindViewById(R.id.destAddrDetail);
        View sendHouseNumberText = hasViews.internalFindViewById(R.id.send_house_number);
        super.dest_house_number = hasViews.internalFindViewById(R.id.dest_house_number);
        View contentParent = hasViews.internalFindViewById(R.id.content_parent);
        super.car_type_img = hasViews.internalFindViewById(R.id.car_type_img);
        super.mScrollView = hasViews.internalFindViewById(R.id.mScrollView);
        View statusLayout = hasViews.internalFindViewById(R.id.status_ll);
        super.goodRl = hasViews.internalFindViewById(R.id.goodRl);
        super.loadingRl = hasViews.internalFindViewById(R.id.loadingRl);
        super.receiptRl = hasViews.internalFindViewById(R.id.receiptRl);
        View orderStudLayout = hasViews.internalFindViewById(R.id.order_stud_ll);
        View messageImage = hasViews.internalFindViewById(R.id.message_img);
        super.titleBar = hasViews.internalFindViewById(R.id.title_bar);
        View sendPhone = hasViews.internalFindViewById(R.id.send_phone);
        View destPhone = hasViews.internalFindViewById(R.id.dest_phone);
        View needCarLayout = hasViews.internalFindViewById(R.id.need_car_ll);
        View goodsMsgLayout = hasViews.internalFindViewById(R.id.goodsMsgLL);
        super.extra_demand_ll = hasViews.internalFindViewById(R.id.extra_demand_ll);
        View remarkLayout = hasViews.internalFindViewById(R.id.remark_ll);
        // payRl and incomeRl are stored together with their amount fields, payAmount and
        // incomeAmount; the explain and detail texts beside them stay local.
        super.payRl = hasViews.internalFindViewById(R.id.payRl);
        super.incomeRl = hasViews.internalFindViewById(R.id.incomeRl);
        View payExplainText = hasViews.internalFindViewById(R.id.pay_explain_text);
        super.payAmount = hasViews.internalFindViewById(R.id.payAmount);
        View payDetailText = hasViews.internalFindViewById(R.id.payDetail);
        View incomeExplainText = hasViews.internalFindViewById(R.id.income_explain_text);
        super.incomeAmount = hasViews.internalFindViewById(R.id.incomeAmount);
        View incomeDetailText = hasViews.internalFindViewById(R.id.incomeDetail);
        // These click targets are kept only as locals; each gets its listener directly, and no
        // field holds it.
        View costView = hasViews.internalFindViewById(R.id.costText);
        View startAddrView = hasViews.internalFindViewById(R.id.startAddrLL);
        View endAddrView = hasViews.internalFindViewById(R.id.endAddrLL);
        View uploadReceiptView = hasViews.internalFindViewById(R.id.upload_receipt);
        View phoneView = hasViews.internalFindViewById(R.id.phone_ll);
        View messageView = hasViews.internalFindViewById(R.id.message_ll);
        View copyView = hasViews.internalFindViewById(R.id.copy_btn);
        // All twelve listeners pass the tapped view to the same inherited onClick, so that method
        // receives the view and is the one place that tells the targets apart.
        ImageView imageView = backImg;
        if (imageView!= null) {
            imageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // A target missing from the layout is skipped: its lookup is null, no listener is
        // attached, and the rest of the binding continues.
        if (costView != null) {
            costView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (startAddrView != null) {
            startAddrView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (endAddrView != null) {
            endAddrView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (uploadReceiptView != null) {
            uploadReceiptView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // rightText, statusBtn, sendPhone and destPhone are wired through their fields. They
        // follow the same null rule as the locals above.
        View rightView = rightText;
        if (rightView!= null) {
            rightView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // phone_ll and message_ll are separate targets from send_phone and dest_phone below; each
        // of the four gets its own listener.
        if (phoneView!= null) {
            phoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        View statusView = statusBtn;
        if (statusView!= null) {
            statusView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (messageView!= null) {
            messageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        View sendPhoneView = sendPhone;
        if (sendPhoneView!= null) {
            sendPhoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        View destPhoneView = destPhone;
        if (destPhoneView!= null) {
            destPhoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (copyView!= null) {
            copyView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // initData is called last, after all fields and listeners, with null instead of onCreate's
        // Bundle, which inject discards. Any later setContentView binds again and calls initData
        // again.
        initData(null);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: replaceNotifier returns the shared notifier, inject registers this
        // instance on annotationHelper while it is current, super.onCreate runs, and the old
        // notifier is restored so that it is not left pointing at this activity.
        OnViewChangedNotifier previousCentralizedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousCentralizedHelper);
        // The layout goes in after the restore; this class's override still notifies
        // annotationHelper, so the first binding happens here.
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Forward first, then notify: the new content must be in place before onViewChanged looks up
     * ids in it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * The same contract applies to a view set directly: the listener runs against the view just
     * installed.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Layout params do not change the flow; binding follows the content change exactly as in the
     * other two overloads.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

}
