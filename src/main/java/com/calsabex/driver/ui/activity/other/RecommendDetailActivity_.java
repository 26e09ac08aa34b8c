/*
 * Supplies RecommendDetailActivity with a ViewPager, three tab labels with their underline views,
 * a title and a back button, all through the AndroidAnnotations notifier. onCreate installs this
 * instance's notifier around the listener registration and the parent onCreate, restores the
 * previous notifier, and then sets activity_recommend_detail. Each setContentView overload
 * notifies after the parent call, so onViewChanged assigns every field, sends clicks on the back
 * button and on the three labels to the parent's single onClick, and then calls initData(null).
 */
package com.calsabex.driver.ui.activity.other;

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

public final class RecommendDetailActivity_
    extends RecommendDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap encloses init_ and super.onCreate so that the listener registered in init_ is
        // attached to this instance's notifier. The previous notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_recommend_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        leftImg = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.object_select_viewpager));
        underwayText = ((TextView) hasViews.internalFindViewById(R.id.underwayText));
        signText = ((TextView) hasViews.internalFindViewById(R.id.signText));
        otherText = ((TextView) hasViews.internalFindViewById(R.id.otherText));
        // The underline views are stored as plain Views, so no cast is needed. Like the other
        // fields, each is null if its id is missing.
        underwayLine = hasViews.internalFindViewById(R.id.underwayLine);
        signLine = hasViews.internalFindViewById(R.id.signLine);
        otherLine = hasViews.internalFindViewById(R.id.otherLine);
        // The same parent onClick handles all four clickable views, so it has to tell them apart
        // by the view it receives. Each listener is set only when its view was found.
        if (leftImg!= null) {
            leftImg.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendDetailActivity_.this.onClick(view);
                    }
                });
        }
        if (underwayText!= null) {
            underwayText.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendDetailActivity_.this.onClick(view);
                    }
                });
        }
        if (signText!= null) {
            signText.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendDetailActivity_.this.onClick(view);
                    }
                });
        }
        if (otherText!= null) {
            otherText.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendDetailActivity_.this.onClick(view);
                    }
                });
        }
        // Runs after every lookup and click binding, so initData sees the fields already assigned.
        initData(null);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T for an id fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

}
