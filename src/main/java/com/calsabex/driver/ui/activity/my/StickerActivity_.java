/*
 * Subclass of StickerActivity that inflates activity_sticker and binds the title, right text,
 * refresh layout, image and RecyclerView to the parent's fields. onCreate registers this activity
 * on its own notifier while the parent's onCreate runs, restores the previous notifier and then
 * sets the layout. The setContentView overrides call onViewChanged, which sends three clicks to
 * the parent's onClick and ends with initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerActivity_ extends StickerActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround super.onCreate so this activity's registration reaches
        // viewBinder and not the notifier that was current before.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflating after the swap is undone triggers onViewChanged. A later setContentView call
        // would bind again and rerun initData.
        setContentView(R.layout.activity_sticker);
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
        // Returns null for a missing id; the unchecked cast leaves type errors to the caller's
        // explicit cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        // refreshLayout must be a SmartRefreshLayout and recyclerView a RecyclerView in the
        // layout, or these casts throw.
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        blackImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // The back and submit views stay local because only their listeners matter.
        View left = hasViews.internalFindViewById(R.id.left_img);
        View submit = hasViews.internalFindViewById(R.id.submit_btn);
        // Each listener is attached only when its view was found.
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StickerActivity_.this.onClick(view);
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StickerActivity_.this.onClick(view);
                }
            });
        }
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StickerActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every lookup and listener, so initData sees the refresh layout and list. Any
        // field whose id was missing is null here.
        initData(null);
    }

}
