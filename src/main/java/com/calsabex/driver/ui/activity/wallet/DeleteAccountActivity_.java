/*
 * Binds the delete-account form of DeleteAccountActivity: title, the UnionPay and Alipay layouts,
 * and the account name, Alipay, cardholder, bank and verification-code inputs. Back, send-code and
 * save taps are routed to one onClick. onCreate installs this activity's notifier around
 * super.onCreate and then sets the layout. The notification runs onViewChanged, which ends with
 * initData.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeleteAccountActivity_ extends DeleteAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by each setContentView overload, which reaches onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Goes to the notifier currently installed by replaceNotifier, which is injectionHelper
        // during onCreate.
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
        // Fields are assigned before listeners and initData. A missing id leaves its field null.
        titleText = (TextView)hasViews.internalFindViewById(R.id.title_name);
        unionpayLayout = (LinearLayout)hasViews.internalFindViewById(R.id.unionpay_ll);
        alipayLayout = (LinearLayout)hasViews.internalFindViewById(R.id.alipay_ll);
        accountNameEt = (EditText)hasViews.internalFindViewById(R.id.account_name);
        alipayEt = (EditText)hasViews.internalFindViewById(R.id.alipay_et);
        cardHolderEt = (EditText)hasViews.internalFindViewById(R.id.chikarenEt);
        bankNameEt = (EditText)hasViews.internalFindViewById(R.id.bankNameEt);
        bankAccountEt = (EditText)hasViews.internalFindViewById(R.id.bank_account);
        checkCodeEt = (EditText)hasViews.internalFindViewById(R.id.checkCode);
        // The back, send-code and save views are locals only. onClick receives them as its
        // argument.
        View view = hasViews.internalFindViewById(R.id.left_img);
        View view1 = hasViews.internalFindViewById(R.id.sendCheckCode_btn);
        View view2 = hasViews.internalFindViewById(R.id.save_btn);
        // Each listener is attached only when its view exists.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view3)
                {
                    DeleteAccountActivity_.this.onClick(view3);
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view3)
                {
                    DeleteAccountActivity_.this.onClick(view3);
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view3)
                {
                    DeleteAccountActivity_.this.onClick(view3);
                }
            });
        }
        // Runs last, with a null argument, after the form fields are bound.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Keeps the displaced notifier and restores it after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires injectionHelper, which binds the form and calls initData.
        setContentView(R.layout.activity_delete_account);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // A repeat call rebinds the fields and reruns initData.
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
