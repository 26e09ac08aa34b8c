/*
 * Binds the wallet screen's layout to its parent activity through the AndroidAnnotations view
 * notifier. onCreate makes injector the current notifier while it registers the activity as its
 * listener and runs the parent onCreate, restores the previous notifier, then sets the wallet
 * layout. Each setContentView overload fires injector. onViewChanged then stores the text views
 * and deposit button in inherited fields, routes clicks from seven views to the shared onClick and
 * ends by calling initOther.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletActivity_ extends WalletActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier whose registered listener, added in injectExtras, is this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle) {
        // Adds the activity to the notifier installed at that moment, so this must run between the
        // two replaceNotifier calls in onCreate; the Bundle is not read.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Plain findViewById lookup, which returns null for an id absent from the current layout.
        return findViewById(i);
    }

    // Binds views and click listeners once the content view has been set
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Inherited fields are assigned before initOther runs, so that method can read them; views
        // that are only needed for click binding stay local.
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.title_name);
        this.rightText = (TextView) hasViews.internalFindViewById(R.id.right_text);
        TextView todayText = (TextView) hasViews.internalFindViewById(R.id.today_text);
        TextView yesterdayText = (TextView) hasViews.internalFindViewById(R.id.yesterday_text);
        this.totalAmountText = (TextView) hasViews.internalFindViewById(R.id.totalAmount);
        this.processingWithdrawText = (TextView) hasViews.internalFindViewById(R.id.processingWithdrawText);
        TextView currentMonthIncome = (TextView) hasViews.internalFindViewById(R.id.current_month_income);
        TextView lastMonthIncome = (TextView) hasViews.internalFindViewById(R.id.last_month_income);
        TextView expectedIncome = (TextView) hasViews.internalFindViewById(R.id.expected_income);
        TextView payedOrderAmount = (TextView) hasViews.internalFindViewById(R.id.payed_order_amount);
        TextView payedOrderMoney = (TextView) hasViews.internalFindViewById(R.id.payed_order_money);
        TextView incomeMoney = (TextView) hasViews.internalFindViewById(R.id.income_money);
        this.cashDepositText = (TextView) hasViews.internalFindViewById(R.id.cash_deposit_text);
        this.cashDepositButton = (Button) hasViews.internalFindViewById(R.id.cash_deposit);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        View withdrawLl = hasViews.internalFindViewById(R.id.withdraw_ll);
        View withdrawApply = hasViews.internalFindViewById(R.id.withdraw_apply);
        if (leftImg != null) {
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        // The field itself is checked, so a layout without right_text leaves rightText null and no
        // listener is attached.
        if (this.rightText != null) {
            this.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        if (todayText != null) {
            todayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        if (yesterdayText != null) {
            yesterdayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        if (withdrawLl != null) {
            withdrawLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        if (withdrawApply != null) {
            withdrawApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        // Like the other six bindings, the deposit button forwards the clicked View unchanged to
        // onClick, the handler all seven views share.
        if (this.cashDepositButton != null) {
            this.cashDepositButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }
            });
        }
        // Called on every content-view change, not just the first, so it runs again if
        // setContentView is later called with another layout.
        initOther();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in injector before the parent onCreate means any listener registered during
        // that call also attaches here; the displaced notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectExtras(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding still happens after the previous notifier has been restored, because the
        // overridden setContentView notifies injector directly.
        setContentView(R.layout.activity_wallet);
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
