/*
 * Binds StickerRecordActivity to activity_sticker_record. onCreate registers this activity with
 * its private OnViewChangedNotifier while that notifier is current, lets the parent run its
 * onCreate, restores the earlier notifier, and inflates the layout. Every setContentView overload
 * then triggers onViewChanged. That method fills the title, SmartRefreshLayout, empty-state
 * ImageView and RecyclerView fields, wires left_img to finish(), and calls initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerRecordActivity_ extends StickerRecordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        // The parent's onCreate runs while this activity is already registered on
        // onViewChangedNotifier_, so a setContentView call made inside it would also bind the
        // fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sticker_record);
    }

    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        // The emptyImage field is looked up under the id blackImage. The field name and the id
        // differ, so renaming either side must keep this pairing.
        emptyImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    finish();
                }

            }
            );
        }
        // refreshLayout and recyclerView are assigned by now, so initData works on the bound
        // views. A missing id leaves its field null.
        initData(null);
    }

}
