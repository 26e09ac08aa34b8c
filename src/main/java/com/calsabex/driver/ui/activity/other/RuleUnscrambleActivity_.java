/*
 * Binds the rule-explanation screen's views to the fields of RuleUnscrambleActivity and routes
 * back-button clicks to its onClick, using AndroidAnnotations' OnViewChangedNotifier. During
 * onCreate this activity's notifier is installed and the activity registers itself on it. Each
 * later setContentView fires the notifier, which calls onViewChanged. onViewChanged binds the
 * views and then calls initData.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RuleUnscrambleActivity_ extends RuleUnscrambleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. Registration only reaches it while onCreate has it
     * installed as the current notifier, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Registers this activity on whichever notifier replaceNotifier last installed, so it must run
     * between the two replaceNotifier calls in onCreate.
     */
    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Runs once for each setContentView call. titleText is the only view stored on the
        // activity here.
        titleText = (TextView)hasViews.internalFindViewById(R.id.title_name);
        ListView listView = (ListView)hasViews.internalFindViewById(R.id.mListView);
        ImageView blackImage = (ImageView)hasViews.internalFindViewById(R.id.blackImage);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)hasViews.internalFindViewById(R.id.mRefreshLayout);
        View view = hasViews.internalFindViewById(R.id.left_img);
        // findViewById returns null when the layout lacks the id, so the listener is attached only
        // if the back image exists.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    RuleUnscrambleActivity_.this.onClick(view);
                }
            });
        }
        // Called last, so initData sees titleText already bound. Its argument is always null here.
        initData(null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier it displaces. That notifier is put back after
        // super.onCreate, so other activities' registration is not redirected to this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout after the notifier is restored still notifies injectionHelper,
        // which triggers onViewChanged and then initData.
        setContentView(R.layout.activity_rule_unscramble);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every overload notifies. Calling setContentView again rebinds the views and runs
        // initData a second time.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }
}
