/*
 * Subclass of ServerCenterActivity that inflates activity_server_center and binds the title, back
 * image, ViewPager and four indicator lines to the parent's fields. onCreate registers this
 * activity on its own notifier while the parent's onCreate runs, restores the previous notifier
 * and then sets the layout. The setContentView overrides then call onViewChanged, which attaches
 * onTabClick to seven clickable views and finishes with setupViews().
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServerCenterActivity_ extends ServerCenterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; the setContentView overrides fire it to run onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround super.onCreate so the registration reaches viewBinder,
        // and undoing it afterwards keeps other registrations off this notifier.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflating after the swap is undone triggers the first onViewChanged. Calling
        // setContentView again would rerun setupViews and rebuild the fragments and adapter.
        setContentView(R.layout.activity_server_center);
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
        // Returns null for ids not in the layout; the caller's cast turns a wrong type into a
        // ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        // This view must be a ViewPager, or the cast throws.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.object_select_viewpager));
        // The line views stay plain Views, because only their background colour is changed later.
        basicLine = hasViews.internalFindViewById(R.id.basicLine);
        orderLine = hasViews.internalFindViewById(R.id.orderLine);
        payLine = hasViews.internalFindViewById(R.id.payLine);
        couponLine = hasViews.internalFindViewById(R.id.couponLine);
        // These six clickable rows stay local because they only carry listeners, and onTabClick
        // tells them apart by id.
        View problem = hasViews.internalFindViewById(R.id.problem_feedback_ll);
        View base = hasViews.internalFindViewById(R.id.base_ll);
        View order = hasViews.internalFindViewById(R.id.order_ll);
        View pay = hasViews.internalFindViewById(R.id.pay_ll);
        View coupon = hasViews.internalFindViewById(R.id.coupon_ll);
        View contactService = hasViews.internalFindViewById(R.id.contact_service_ll);
        // Each listener is attached only when its view was found.
        if (leftImage != null) {
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        if (problem != null) {
            problem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        if (base != null) {
            base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        if (order != null) {
            order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        if (pay != null) {
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        if (coupon != null) {
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        if (contactService != null) {
            contactService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerCenterActivity_.this.onTabClick(view);
                }
            });
        }
        // setupViews runs last and uses titleText, leftImage, viewPager and the four lines without
        // null checks, so a missing id among those fails here and not at lookup.
        setupViews();
    }

}
