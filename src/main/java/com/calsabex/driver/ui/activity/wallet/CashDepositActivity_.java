/*
 * Wires the deposit payment screen of CashDepositActivity: title, balance, Alipay and WeChat
 * checkboxes, deposit amount, mask view and root layout. Taps from back, the three payment rows
 * and confirm go to one onClick. onCreate installs this activity's notifier during super.onCreate
 * and then sets the layout. That fires onViewChanged, which binds the fields and then calls
 * initData.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CashDepositActivity_ extends CashDepositActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned notifier that every setContentView overload fires.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Registration reaches injectionHelper only because onCreate installed it just before this
        // call.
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
        // All seven fields, including maskView and payRootLayout, are set before initData runs.
        // Absent ids leave them null.
        titleText = (TextView)hasViews.internalFindViewById(R.id.title_name);
        balanceCheck = (CheckBox)hasViews.internalFindViewById(R.id.cb_balance);
        alipayCheck = (CheckBox)hasViews.internalFindViewById(R.id.cb_alipay);
        wechatCheck = (CheckBox)hasViews.internalFindViewById(R.id.cb_wechat);
        depositText = (TextView)hasViews.internalFindViewById(R.id.cash_deposit);
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        payRootLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.activity_cash_deposit);
        // The five clickable views stay local. onClick tells them apart using the view it is
        // given.
        View view = hasViews.internalFindViewById(R.id.left_img);
        View view1 = hasViews.internalFindViewById(R.id.balance_rl);
        View view2 = hasViews.internalFindViewById(R.id.wechat_pay_rl);
        View view3 = hasViews.internalFindViewById(R.id.alipay_rl);
        View view4 = hasViews.internalFindViewById(R.id.confirm_btn);
        // Listeners are attached only to views that exist in the layout.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view5)
                {
                    CashDepositActivity_.this.onClick(view5);
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view5)
                {
                    CashDepositActivity_.this.onClick(view5);
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view5)
                {
                    CashDepositActivity_.this.onClick(view5);
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view5)
                {
                    CashDepositActivity_.this.onClick(view5);
                }
            });
        }
        if (view4 != null)
        {
            view4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view5)
                {
                    CashDepositActivity_.this.onClick(view5);
                }
            });
        }
        // Called after binding and listener setup, with a null argument.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Scopes this activity's notifier to super.onCreate, then restores the displaced one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView fires injectionHelper, which binds the views and calls initData.
        setContentView(R.layout.activity_cash_deposit);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each further call repeats binding and initData.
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
