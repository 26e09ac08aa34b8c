/*
 * Binds the title and back image of PayforActivity and routes taps from the back image, btn_Pay
 * and wechat_Pay to one onClick, then calls initData. onCreate installs this activity's notifier
 * for super.onCreate, restores the previous one and sets the layout. Setting the layout triggers
 * onViewChanged.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayforActivity_ extends PayforActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by every setContentView overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle)
    {
        // Registers on the notifier installed by replaceNotifier just before.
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
        // titleText and leftImage are set before listeners and initData. Either stays null if its
        // id is absent.
        titleText = (TextView)hasViews.internalFindViewById(R.id.title_name);
        leftImage = (ImageView)hasViews.internalFindViewById(R.id.left_img);
        Button payBtn = (Button)hasViews.internalFindViewById(R.id.wechat_Pay);
        // btn_Pay is only clicked and not stored, unlike payBtn.
        View view = hasViews.internalFindViewById(R.id.btn_Pay);
        // leftImage is both stored and a click source. onClick distinguishes it from the two pay
        // buttons by the view it receives.
        if (leftImage != null)
        {
            leftImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PayforActivity_.this.onClick(view1);
                }
            });
        }
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PayforActivity_.this.onClick(view1);
                }
            });
        }
        if (payBtn != null)
        {
            payBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PayforActivity_.this.onClick(view1);
                }
            });
        }
        // Called after the three listeners are attached, with a null argument.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The displaced notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs onViewChanged through the override below.
        setContentView(R.layout.activity_payfor);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each call rebinds the views and calls initData again.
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
