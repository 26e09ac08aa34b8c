/*
 * Wires the add-account form of AddAccountActivity: title, payment-type layouts and checkboxes,
 * cardholder, bank and verification-code inputs, and the yes/no checkboxes. Clicks from six views
 * go to one onClick, and the yes/no checkboxes go to one onCheckedChanged, so those handlers have
 * to tell sources apart by view identity or id. onCreate installs this activity's notifier around
 * super.onCreate and then sets the layout. The resulting notification binds the fields, attaches
 * the listeners and calls initData.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAccountActivity_ extends AddAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity, fired from each setContentView overload to run
     * onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Registration goes to the notifier installed by replaceNotifier in onCreate, which is
        // this activity's injectionHelper.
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
        // Every field below is assigned before any listener is attached or initData runs. A
        // missing id leaves its field null.
        titleView = (TextView)hasViews.internalFindViewById(R.id.title_name);
        alipayLayout = (LinearLayout)hasViews.internalFindViewById(R.id.alipay_ll);
        unionpayLayout = (LinearLayout)hasViews.internalFindViewById(R.id.unionpay_ll);
        unionpayCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.cb_unionpay);
        alipayCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.cb_alipay);
        cardholderEdit = (EditText)hasViews.internalFindViewById(R.id.cardholder);
        alipayEdit = (EditText)hasViews.internalFindViewById(R.id.alipay_et);
        bankNameEdit = (EditText)hasViews.internalFindViewById(R.id.bankNameEt);
        bankCardHolderEdit = (EditText)hasViews.internalFindViewById(R.id.chikarenEt);
        bankAccountEdit = (EditText)hasViews.internalFindViewById(R.id.bank_account);
        checkCodeEdit = (EditText)hasViews.internalFindViewById(R.id.checkCode);
        sendCodeButton = (Button)hasViews.internalFindViewById(R.id.sendCheckCode_btn);
        yesCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.cb_yes);
        noCheckBox = (CheckBox)hasViews.internalFindViewById(R.id.cb_no);
        // These four views are kept only as locals, so the activity reaches them only through the
        // view passed to onClick.
        View view = hasViews.internalFindViewById(R.id.left_img);
        View view1 = hasViews.internalFindViewById(R.id.alipay);
        View view2 = hasViews.internalFindViewById(R.id.unionpay);
        View view3 = hasViews.internalFindViewById(R.id.save_btn);
        // Each listener is attached only when its view exists, so a layout missing an id skips
        // that hook without failing.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    AddAccountActivity_.this.onClick(view4);
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    AddAccountActivity_.this.onClick(view4);
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    AddAccountActivity_.this.onClick(view4);
                }
            });
        }
        if (view3 != null)
        {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    AddAccountActivity_.this.onClick(view4);
                }
            });
        }
        // sendCodeButton is both a stored field and a click source, sharing onClick with the back,
        // Alipay, UnionPay and save views.
        if (sendCodeButton != null)
        {
            sendCodeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    AddAccountActivity_.this.onClick(view4);
                }
            });
        }
        // The bank-name EditText also sends taps to onClick, beside the text it accepts.
        if (bankNameEdit != null)
        {
            bankNameEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view4)
                {
                    AddAccountActivity_.this.onClick(view4);
                }
            });
        }
        // Both yes and no checkboxes report to the same onCheckedChanged, which receives the
        // CompoundButton that changed and its new checked state.
        if (yesCheckBox != null)
        {
            yesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
                {
                    AddAccountActivity_.this.onCheckedChanged(compoundbutton, flag);
                }
            });
        }
        if (noCheckBox != null)
        {
            noCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
                {
                    AddAccountActivity_.this.onCheckedChanged(compoundbutton, flag);
                }
            });
        }
        // Runs after every field and listener is in place, with a null argument.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The displaced notifier is kept and restored after super.onCreate so registration is
        // scoped to this activity's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires injectionHelper through the override below, which binds the views and calls
        // initData.
        setContentView(R.layout.activity_add_account);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView call repeats binding, listener setup and initData.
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
