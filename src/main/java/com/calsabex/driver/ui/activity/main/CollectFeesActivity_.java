/*
 * Binds activity_collect_fees to CollectFeesActivity and forwards taps to its onClick(View)
 * through the AndroidAnnotations notifier. onCreate registers this activity on helper while helper
 * is the current notifier, runs the superclass onCreate, restores the previous notifier and then
 * sets the layout. Each setContentView overload notifies helper, which calls onViewChanged; that
 * method stores four views in inherited fields, attaches click forwarders to seven views and ends
 * with initData(null).
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class CollectFeesActivity_
    extends CollectFeesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One instance per activity, passed to OnViewChangedNotifier.replaceNotifier in onCreate and given this activity after every
     * setContentView overload.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * Reaches helper only because onCreate calls it while helper is the current notifier; the
     * Bundle is not read.
     */
    private void injectExtras_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * A missing id gives null, and a view of another type fails with ClassCastException at the
     * cast in onViewChanged.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs on each setContentView call, so calling it again rebinds the fields, adds new listeners
     * and reruns initData(null).
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // These assignments are not null-checked: if the layout lacks R.id.right_text, rightText
        // becomes null until the next setContentView.
        this.titleName = ((TextView) viewFinder.internalFindViewById(R.id.title_name));
        this.rightText = ((TextView) viewFinder.internalFindViewById(R.id.right_text));
        // The two payment texts are only click targets here, so they stay locals.
        TextView alipayText = ((TextView) viewFinder.internalFindViewById(R.id.alipayText));
        TextView wechatText = ((TextView) viewFinder.internalFindViewById(R.id.wechatText));
        this.collect_text = ((TextView) viewFinder.internalFindViewById(R.id.collect_text));
        ImageView scanImg = ((ImageView) viewFinder.internalFindViewById(R.id.scan_img));
        this.explain_text = ((TextView) viewFinder.internalFindViewById(R.id.explain_text));
        View view_left_img = viewFinder.internalFindViewById(R.id.left_img);
        View view_completeBtn = viewFinder.internalFindViewById(R.id.completeBtn);
        View view_cashBtn = viewFinder.internalFindViewById(R.id.cashBtn);
        View view_phone_img = viewFinder.internalFindViewById(R.id.phone_img);
        View view_sms_img = viewFinder.internalFindViewById(R.id.sms_img);
        // A view absent from the layout fails its null check and gets no listener, without any
        // error.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (wechatText!= null) {
            wechatText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (alipayText != null) {
            alipayText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_completeBtn!= null) {
            view_completeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_cashBtn!= null) {
            view_cashBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_phone_img!= null) {
            view_phone_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_sms_img!= null) {
            view_sms_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectFeesActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, once fields and listeners are set; it is given null because no Bundle
        // reaches onViewChanged.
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
        // Set after the previous notifier is restored; helper still fires, since setContentView
        // notifies it directly.
        setContentView(R.layout.activity_collect_fees);
    }

    /**
     * The superclass installs the content first so the notify that follows finds the new views;
     * the other two overloads keep the same order.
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
