/*
 * Binds the order detection screen into OrderDetectionActivity: status icons, result labels and
 * explanation texts for network, location, account, order receiving and notices. Clicks on the
 * check button, the result text, each check row, the permission row and the back image all go to
 * the shared onClick handler. onCreate registers this activity on its own notifier while
 * super.onCreate runs, restores the previous notifier, and then sets activity_order_detection.
 * Each setContentView overload then fires onViewChanged. onViewChanged ends with initOther(), so
 * that method runs only after the fields are bound.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetectionActivity_ extends OrderDetectionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. Listeners registered while it is current end up here, and each
     * setContentView override notifies it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one and keeps the previous notifier so
        // it can be put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration has to happen while viewInjector is current. Moving this call after the
        // restore would attach the activity to the wrong notifier, and the fields below would
        // never be bound.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the old notifier keeps later listeners from attaching to this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers the first binding. If super.onCreate set a layout of its own, that layout
        // is replaced here and the views are bound a second time.
        setContentView(R.layout.activity_order_detection);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, because onViewChanged needs the views to
        // exist. Each call repeats the whole binding, including initOther().
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * The bundle is not read. The method only adds this activity to the notifier that is current
     * at call time.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing id leaves its field null and skips that view's listener. A view whose class
     * differs from the cast throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        networkImg = ((ImageView) hasViews.internalFindViewById(R.id.network_img));
        locationImg = ((ImageView) hasViews.internalFindViewById(R.id.location_img));
        receivingImg = ((ImageView) hasViews.internalFindViewById(R.id.receiving_img));
        accountImg = ((ImageView) hasViews.internalFindViewById(R.id.account_img));
        noticeImg = ((ImageView) hasViews.internalFindViewById(R.id.notice_img));
        startCheckText = ((TextView) hasViews.internalFindViewById(R.id.start_check));
        networkText = ((TextView) hasViews.internalFindViewById(R.id.network_tv));
        locationText = ((TextView) hasViews.internalFindViewById(R.id.location_tv));
        accountText = ((TextView) hasViews.internalFindViewById(R.id.account_tv));
        receivingText = ((TextView) hasViews.internalFindViewById(R.id.receiving_tv));
        noticeText = ((TextView) hasViews.internalFindViewById(R.id.notice_tv));
        detectionText = ((TextView) hasViews.internalFindViewById(R.id.detection_text));
        networkExplain = ((TextView) hasViews.internalFindViewById(R.id.network_explain));
        locationExplain = ((TextView) hasViews.internalFindViewById(R.id.location_explain));
        accountExplain = ((TextView) hasViews.internalFindViewById(R.id.account_explain));
        receivingExplain = ((TextView) hasViews.internalFindViewById(R.id.receiving_explain));
        noticeExplain = ((TextView) hasViews.internalFindViewById(R.id.notice_explain));
        quanImg = ((ImageView) hasViews.internalFindViewById(R.id.quan_img));
        checkResultText = ((TextView) hasViews.internalFindViewById(R.id.check_result_text));
        // The rows and buttons below are looked up only to receive click listeners, so they stay
        // local.
        View view_icn_wq = hasViews.internalFindViewById(R.id.icn_wq);
        View view_network_rl = hasViews.internalFindViewById(R.id.network_rl);
        View view_location_rl = hasViews.internalFindViewById(R.id.location_rl);
        View view_account_rl = hasViews.internalFindViewById(R.id.account_rl);
        View view_order_receiving_rl = hasViews.internalFindViewById(R.id.order_receiving_rl);
        View view_notice_rl = hasViews.internalFindViewById(R.id.notice_rl);
        View view_permission_rl = hasViews.internalFindViewById(R.id.permission_rl);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // All ten listeners call the same onClick(View), which gets the clicked view and must
        // choose the action from it.
        if (startCheckText!= null) {
            startCheckText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_icn_wq!= null) {
            view_icn_wq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_network_rl!= null) {
            view_network_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_location_rl!= null) {
            view_location_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (checkResultText!= null) {
            checkResultText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_account_rl!= null) {
            view_account_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_order_receiving_rl!= null) {
            view_order_receiving_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_notice_rl!= null) {
            view_notice_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_permission_rl!= null) {
            view_permission_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderDetectionActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after every field and listener is in place. Any field whose id the layout lacks
        // is null here.
        initOther();
    }

    /**
     * findViewById searches the current content view and returns null for an unknown id. The
     * caller's cast picks the concrete view type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
