/*
 * Binds the profile completion form. onCreate registers onViewChanged on a per-activity notifier,
 * then inflates the layout, and the setContentView override fires it. onViewChanged stores the
 * title and five ClearEditText inputs, sends back and save clicks to onViewClick, copies the
 * referrer phone field into referrerPhoneView, then calls afterViews.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerfectDataActivity_
    extends PerfectDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Instance notifier; its listeners run each time any of the three setContentView overloads
     * completes.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_perfect_data);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = (TextView) hasViews.internalFindViewById(R.id.title_name);
        chineseName = (ClearEditText) hasViews.internalFindViewById(R.id.chinese_name);
        idCard = (ClearEditText) hasViews.internalFindViewById(R.id.id_card);
        emergeContactEt = (ClearEditText) hasViews.internalFindViewById(R.id.emergeContactEt);
        emergeContactTelEt = (ClearEditText) hasViews.internalFindViewById(R.id.emergeContactTelEt);
        referrerPhoneEt = (ClearEditText) hasViews.internalFindViewById(R.id.referrer_phone_et);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View saveBtn = hasViews.internalFindViewById(R.id.save_btn);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (saveBtn!= null) {
            saveBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Back and save both go through the same onViewClick with the clicked view as
                    // argument; the outer-class qualifier avoids calling this listener's own
                    // onClick.
                    PerfectDataActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // Assigned after referrerPhoneEt is looked up and before afterViews, so afterViews sees
        // both fields pointing at the same view, or both null if the id is missing.
        referrerPhoneView = referrerPhoneEt;
        // Last step, so afterViews finds all six text fields and both click listeners already set.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
