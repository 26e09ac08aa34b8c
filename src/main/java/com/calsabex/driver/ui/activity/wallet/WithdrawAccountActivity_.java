/*
 * Binds the withdraw-account screen to its layout through the AndroidAnnotations view notifier,
 * with the same install, register and restore sequence in onCreate as the other wallet screens.
 * onViewChanged fills the rightText and blackImage fields, forwards clicks on the back view and
 * rightText to onClick, then calls initData(null).
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawAccountActivity_ extends WithdrawAccountActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle) {
        // Registers on the notifier that is current at call time, which onCreate has just set to
        // injector; the Bundle is not read.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    // Binds views and click listeners once the content view has been set
    @Override
    public void onViewChanged(HasViews hasViews) {
        TextView titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        // Stored in inherited fields before initData(null) runs at the end of this method.
        this.rightText = (TextView) hasViews.internalFindViewById(R.id.right_text);
        ListView mListView = (ListView) hasViews.internalFindViewById(R.id.mListView);
        SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout);
        this.blackImage = (ImageView) hasViews.internalFindViewById(R.id.blackImage);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        if (leftImg != null) {
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawAccountActivity_.this.onClick(view);
                }
            });
        }
        if (this.rightText != null) {
            this.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawAccountActivity_.this.onClick(view);
                }
            });
        }
        // Runs on every notification, so a second setContentView would call it again.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectExtras(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set here only if super.onCreate has not already set it.
        if (findViewById(R.id.mListView) == null) {
            setContentView(R.layout.activity_withdraw_account);
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Every overload notifies only after the parent has installed the views, so lookups in
        // onViewChanged see the new layout.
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
