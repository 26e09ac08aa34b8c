/*
 * Wires the refund-account screen to its layout through the AndroidAnnotations view notifier.
 * onCreate installs this activity's own notifier, registers the activity as its listener, runs the
 * parent onCreate, and then restores the previous notifier before it sets the layout. Every
 * setContentView overload notifies that listener. onViewChanged then looks up the views, routes
 * their clicks to the inherited onClick and finally calls initData(null).
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundAccountActivity_ extends RefundAccountActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the one listener registered in onCreate; every setContentView overload fires this
     * notifier, so each layout change reruns onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle) {
        // The Bundle argument is not read; registration goes to whichever notifier is current,
        // which is why onCreate calls this only after installing injector.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // A missing id yields null, which the checks in onViewChanged allow for.
        return findViewById(i);
    }

    // Binds views and click listeners once the content view has been set
    @Override
    public void onViewChanged(HasViews hasViews) {
        TextView titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        CheckBox cbBalance = (CheckBox) hasViews.internalFindViewById(R.id.cb_balance);
        CheckBox cbAlipay = (CheckBox) hasViews.internalFindViewById(R.id.cb_alipay);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        View balanceRl = hasViews.internalFindViewById(R.id.balance_rl);
        View wechatPayRl = hasViews.internalFindViewById(R.id.wechat_pay_rl);
        View alipayRl = hasViews.internalFindViewById(R.id.alipay_rl);
        View confirmBtn = hasViews.internalFindViewById(R.id.confirm_btn);
        // Each null check skips binding when the current layout lacks that id; all five clickable
        // views pass the clicked View on to the same onClick.
        if (leftImg != null) {
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefundAccountActivity_.this.onClick(view);
                }
            });
        }
        if (balanceRl != null) {
            balanceRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefundAccountActivity_.this.onClick(view);
                }
            });
        }
        if (wechatPayRl != null) {
            wechatPayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefundAccountActivity_.this.onClick(view);
                }
            });
        }
        if (alipayRl != null) {
            alipayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefundAccountActivity_.this.onClick(view);
                }
            });
        }
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RefundAccountActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every listener is in place, and again on each later setContentView call,
        // since every overload triggers this method.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier it displaces, which is kept so it can be put back
        // once the parent onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectExtras(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches this activity, because
        // the overridden setContentView notifies injector directly.
        setContentView(R.layout.activity_refund_account);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged((HasViews) this);
    }
}
