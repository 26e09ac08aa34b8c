/*
 * Prepares the withdrawal screen of ApplyForWithdrawalActivity: it binds the account, balance,
 * amount, pay icon, rule list and withdraw title views. Taps on back, save, the account text, "all
 * refund" and the account selector all go to a single onClick. onCreate installs this activity's
 * notifier for super.onCreate and then sets the layout. The notification fired by setContentView
 * runs the binding and then initData.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyForWithdrawalActivity_ extends ApplyForWithdrawalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by every setContentView overload, which routes to onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Registers the activity with the notifier installed by replaceNotifier at that moment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Fields are assigned before listeners and initData, so initData can read accountText,
        // balanceText, amountEdit and the rest. An id missing from the layout leaves its field
        // null.
        titleView = (TextView)hasViews.internalFindViewById(R.id.title_name);
        View maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        accountText = (TextView)hasViews.internalFindViewById(R.id.account_text);
        balanceText = (TextView)hasViews.internalFindViewById(R.id.balance_text);
        amountEdit = (EditText)hasViews.internalFindViewById(R.id.edit_amount);
        payIcon = (ImageView)hasViews.internalFindViewById(R.id.icon_pay);
        ruleListView = (ListView)hasViews.internalFindViewById(R.id.listView);
        withdrawTitleText = (TextView)hasViews.internalFindViewById(R.id.withdraw_title);
        // The four clickable views are held only in locals. onClick identifies them from the view
        // it receives.
        View view = hasViews.internalFindViewById(R.id.left_img);
        View view1 = hasViews.internalFindViewById(R.id.save_btn);
        View view2 = hasViews.internalFindViewById(R.id.all_refund);
        View view3 = hasViews.internalFindViewById(R.id.select_account_ll);
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    ApplyForWithdrawalActivity_.this.onClick(view4);
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    ApplyForWithdrawalActivity_.this.onClick(view4);
                }
            });
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    ApplyForWithdrawalActivity_.this.onClick(view4);
                }
            });
        }
        // accountText is a stored field and also a click source, sharing onClick with the
        // select-account row.
        if (accountText != null)
        {
            accountText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    ApplyForWithdrawalActivity_.this.onClick(view4);
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    ApplyForWithdrawalActivity_.this.onClick(view4);
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    ApplyForWithdrawalActivity_.this.onClick(view4);
                }
            });
        }
        // initData runs last, with a null argument, once all views and listeners are set.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Keeps the displaced notifier so it can be reinstated after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies injectionHelper directly, so binding happens even though the
        // notifier was already restored.
        setContentView(R.layout.activity_apply_for_withdrawal);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Any repeat call rebinds the views and calls initData again.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }
}
