/*
 * Binds the order-detail views of MiniActivity (time, fee, addresses, goods, car type, reward,
 * countdown and type icons) to its fields and sends clicks from the dismiss, grab, reply and
 * countdown views to its onClick, through the AndroidAnnotations view notifier. onCreate makes
 * this activity's notifier current only while super.onCreate runs, registering the activity on it,
 * then restores the previous notifier and sets the layout. Each setContentView overload fires the
 * notifier, so onViewChanged fills the fields, attaches listeners and ends with initOther.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MiniActivity_
    extends MiniActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * init_ registers this activity on it; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration targets whichever notifier is current, so this must run after the swap to
        // land on onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, so the notifier fired by setContentView has only this
        // activity's own registration.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // All text and image fields stay null until this call returns.
        setContentView(R.layout.activity_mini);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super returns means the layout is already inflated when onViewChanged
        // looks views up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids not found in the current layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each text and image field is overwritten on every notification, so a later
        // setContentView rebinds them.
        timeText = ((TextView) hasViews.internalFindViewById(R.id.time_text));
        preFeeText = ((TextView) hasViews.internalFindViewById(R.id.preFee));
        startAddrText = ((TextView) hasViews.internalFindViewById(R.id.startAddr));
        destAddrText = ((TextView) hasViews.internalFindViewById(R.id.destAddr));
        extraDemandText = ((TextView) hasViews.internalFindViewById(R.id.extraDemand));
        remarkText = ((TextView) hasViews.internalFindViewById(R.id.remark));
        countDownText = ((TextView) hasViews.internalFindViewById(R.id.countDown));
        orderTypeImg = ((ImageView) hasViews.internalFindViewById(R.id.orderTypeImg));
        bizTypeImg = ((ImageView) hasViews.internalFindViewById(R.id.biz_type));
        // The grab view and the qy_img image go to locals only; the grab view gets a click handler
        // below, while the image is looked up but not kept.
        LinearLayout robBill = ((LinearLayout) hasViews.internalFindViewById(R.id.rob_bill));
        ImageView qyImg = ((ImageView) hasViews.internalFindViewById(R.id.qy_img));
        carTypeText = ((TextView) hasViews.internalFindViewById(R.id.car_type));
        goodNameText = ((TextView) hasViews.internalFindViewById(R.id.goodName));
        weightText = ((TextView) hasViews.internalFindViewById(R.id.weight));
        volumeText = ((TextView) hasViews.internalFindViewById(R.id.volume));
        countText = ((TextView) hasViews.internalFindViewById(R.id.count));
        goodsMsgLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.goodsMsgLL));
        carTypeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.car_type_ll));
        rewardFeeText = ((TextView) hasViews.internalFindViewById(R.id.rewardFee));
        View view_dismiss = hasViews.internalFindViewById(R.id.dismiss);
        View view_reply_img = hasViews.internalFindViewById(R.id.reply_img);
        // All four listeners forward to one parent onClick, which must branch on the clicked view.
        if (view_dismiss!= null) {
            view_dismiss.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MiniActivity_.this.onClick(view);
                }
            }
            );
        }
        if (robBill!= null) {
            robBill.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MiniActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_reply_img!= null) {
            view_reply_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MiniActivity_.this.onClick(view);
                }
            }
            );
        }
        // countDownText is both a bound field and clickable, so the parent can update its text and
        // also receive its clicks.
        if (countDownText!= null) {
            countDownText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MiniActivity_.this.onClick(view);
                }
            }
            );
        }
        // Last step, after every field and listener is in place, so initOther can fill them with
        // order data; it reruns on each setContentView.
        initOther();
    }

}
