/*
 * Binds the views of activity_collect_fees to CollectExtraFeesActivity and routes taps to its
 * onClick(View) through the AndroidAnnotations notifier. onCreate registers this activity on
 * helper while helper is the current notifier, runs the superclass onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView overload calls helper.notifyViewChanged,
 * which invokes onViewChanged; that method fills three inherited fields, attaches click forwarders
 * to seven views and ends with initData(null).
 */
package com.calsabex.driver.ui.activity.main;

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


public final class CollectExtraFeesActivity_
    extends CollectExtraFeesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One per activity: onCreate makes it current so injectExtras_ registers the activity on it,
     * and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private void injectExtras_(Bundle savedInstanceState) {
        // Only takes effect on helper because onCreate calls it between the two replaceNotifier
        // calls; the Bundle argument is not read.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * An id missing from the current layout yields null; the cast in onViewChanged throws
     * ClassCastException if the view has another type.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs on every setContentView call, so a second call rebinds the fields and attaches new
     * listeners.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = ((TextView) viewFinder.internalFindViewById(R.id.title_name));
        TextView alipayText = ((TextView) viewFinder.internalFindViewById(R.id.alipayText));
        TextView wechatText = ((TextView) viewFinder.internalFindViewById(R.id.wechatText));
        this.collectTextView = ((TextView) viewFinder.internalFindViewById(R.id.collect_text));
        ImageView scanImg = ((ImageView) viewFinder.internalFindViewById(R.id.scan_img));
        // cashBtn is stored in the inherited field and, further down, also given a click
        // forwarder.
        this.cashBtn = ((Button) viewFinder.internalFindViewById(R.id.cashBtn));
        TextView explainText = ((TextView) viewFinder.internalFindViewById(R.id.explain_text));
        View view_left_img = viewFinder.internalFindViewById(R.id.left_img);
        View view_sms_img = viewFinder.internalFindViewById(R.id.sms_img);
        View view_phone_img = viewFinder.internalFindViewById(R.id.phone_img);
        View view_completeBtn = viewFinder.internalFindViewById(R.id.completeBtn);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        // The two payment texts are only click targets; CollectExtraFeesActivity has no fields
        // for them, so they stay locals.
        if (wechatText != null) {
            wechatText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (alipayText != null) {
            alipayText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_sms_img!= null) {
            view_sms_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_phone_img!= null) {
            view_phone_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_completeBtn!= null) {
            view_completeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        // Reads the field assigned above: if the layout lacks R.id.cashBtn the field is null and
        // no listener is set.
        if (cashBtn!= null) {
            cashBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectExtraFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last so every field and listener is in place; it receives null rather than any
        // Bundle.
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while the superclass is created
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the value OnViewChangedNotifier.replaceNotifier returned, limiting the swap to the superclass's onCreate.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the previous notifier is restored; helper still fires, because
        // setContentView calls it directly rather than through the current notifier.
        setContentView(R.layout.activity_collect_fees);
    }

    /**
     * Superclass first, then notify, so onViewChanged finds the newly installed views; the two
     * overloads below keep the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

}
