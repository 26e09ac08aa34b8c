/*
 * Binds the personal center screen. onCreate puts this activity's notifier in place while init_
 * registers onViewChanged and the parent onCreate runs, restores the old notifier, then inflates
 * the layout; the setContentView override fires the notifier. onViewChanged looks up the recycler
 * view, avatar and eight text views, makes the avatar, credit-point text and back view clickable,
 * and hands off to initOther. Calling any setContentView overload again repeats all of this,
 * including initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonCenterActivity_
    extends PersonCenterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; holds the listeners registered between the two replaceNotifier calls
     * in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView keeps listener registration scoped
        // to creation; registrations after this go to the restored notifier, not to this
        // activity's.
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_person_center);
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
        // A missing id leaves the field null; a cast on null does not throw, so only later use of
        // the field would fail.
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        headerImg = (RoundImageView) hasViews.internalFindViewById(R.id.header_img);
        creditPointTv = (TextView) hasViews.internalFindViewById(R.id.credit_point);
        punctualityTv = (TextView) hasViews.internalFindViewById(R.id.punctuality);
        starScoreTv = (TextView) hasViews.internalFindViewById(R.id.star_score);
        tradeRateTv = (TextView) hasViews.internalFindViewById(R.id.tradeRate);
        currentDayBizOrderAmountTv = (TextView) hasViews.internalFindViewById(R.id.currentDayBizOrderAmount);
        currentDayIncomeTv = (TextView) hasViews.internalFindViewById(R.id.currentDayIncome);
        usernameTv = (TextView) hasViews.internalFindViewById(R.id.username_tv);
        telephoneTv = (TextView) hasViews.internalFindViewById(R.id.telephone_tv);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // headerImg and creditPointTv are both stored fields and click targets, so the null checks
        // use the fields themselves; the back view is looked up as a local.
        if (headerImg!= null) {
            headerImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every view goes to the activity's onClick, which branches on the id.
                    PersonCenterActivity_.this.onClick(view);
                }

            }
            );
        }
        // The credit-point text is clickable like the avatar and passes itself to the same
        // onClick.
        if (creditPointTv!= null) {
            creditPointTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, after all ten fields are assigned.
        initOther();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is inferred from the assignment, so a view whose real type differs
        // from the cast at the call site throws ClassCastException there.
        return ((T) findViewById(id));
    }

}
