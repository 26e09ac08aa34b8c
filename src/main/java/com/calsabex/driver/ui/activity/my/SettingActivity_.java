/*
 * Subclass of SettingActivity that inflates activity_setting and binds the title, back image and
 * version text to the parent's fields. onCreate registers this activity on its own notifier during
 * the parent's onCreate, restores the previous notifier and sets the layout. The setContentView
 * overrides call onViewChanged, which attaches the parent's onClick to the back image and seven
 * settings rows and then runs initData(null) and initOther().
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

public final class SettingActivity_ extends SettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier used only by this activity; all three setContentView overrides fire it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets super.onCreate so the registration below lands on viewBinder; the
        // previous notifier is put back right after.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Setting the layout here triggers the first onViewChanged. A later setContentView call
        // reruns both init methods too.
        setContentView(R.layout.activity_setting);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is missing; a wrong type surfaces as a ClassCastException at
        // the caller's cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title and back image are fields so the parent can set them up; the back image also
        // gets the shared click listener.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        // versionText must be a TextView in the layout.
        versionText = ((TextView) hasViews.internalFindViewById(R.id.current_version));
        // Only leftImage and versionText are kept as fields. The eight clickable rows are
        // locals used to attach listeners, and onViewClick tells them apart by view id.
        View check = hasViews.internalFindViewById(R.id.check_update);
        View abort = hasViews.internalFindViewById(R.id.abort_us);
        View driver = hasViews.internalFindViewById(R.id.driver_rules);
        View save = hasViews.internalFindViewById(R.id.save_btn);
        View charging= hasViews.internalFindViewById(R.id.charging_standards);
        View userAgreement = hasViews.internalFindViewById(R.id.user_agreement);
        View password = hasViews.internalFindViewById(R.id.password_setting);
        // Listeners are attached only to views found in the layout, and each passes the clicked
        // view to the parent's onClick.
        if (leftImage != null) {
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (check != null) {
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (abort != null) {
            abort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (driver != null) {
            driver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (save != null) {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (charging != null) {
            charging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (userAgreement != null) {
            userAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (password != null) {
            password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every field and listener is set; initOther also wires the insurance and
        // privacy rows of the new views.
        initData(null);
        initOther();
    }

}
