/*
 * Supplies RecommendActivity with its title and back-button views through the AndroidAnnotations
 * notifier. onCreate installs this instance's notifier around the listener registration and the
 * parent onCreate, restores the previous notifier, and then sets activity_recommend. Each
 * setContentView overload notifies after the parent call, so onViewChanged assigns titleView and
 * leftImage, binds leftImage to handleClick and then calls initView().
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendActivity_
    extends RecommendActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ must go to this instance's notifier, which is why the
        // swap encloses init_ and super.onCreate before the old one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_recommend);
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
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        // leftImage is both kept as a field and used as the click target, so the listener below is
        // set only when the lookup found it.
        leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        if (leftImage!= null) {
            leftImage.setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        handleClick(view);
                    }
                });
        }
        // Runs after both fields are assigned, and either is null if the layout lacks its id.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T is only caught where the caller assigns the result.
        return ((T) findViewById(id));
    }

}
