/*
 * Binds the user agreement screen's title, back image and content views to the inherited fields,
 * and sends back-image clicks to onViewClicked, using an AndroidAnnotations view-change notifier.
 * onCreate registers this activity on its own notifier and then inflates the layout. Each
 * setContentView overload fires that notifier, so onViewChanged runs after every layout change and
 * finishes with initViews.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAgreementActivity_ extends UserAgreementActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration goes to whichever notifier is current, so it must sit after
        // replaceNotifier. The previous notifier is restored after super.onCreate so that other
        // instances keep theirs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the superclass call so the new views exist when onViewChanged looks them up.
        // Every layout change therefore re-binds the fields.
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        leftImg = (ImageView) hasViews.internalFindViewById(R.id.left_img);
        agreeContent = (TextView) hasViews.internalFindViewById(R.id.agree_content);
        // internalFindViewById returns null when the layout lacks this id, so the click listener
        // is only set when the view exists.
        if (leftImg != null) {
            leftImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserAgreementActivity_.this.onViewClicked(view);
                }

            });
        }
        // Called last so initViews sees the fields already bound and the back listener set.
        initViews();
    }

}
