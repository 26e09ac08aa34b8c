/*
 * Binds StickerExplainActivity to activity_sticker_explain using a notifier handshake. onCreate
 * registers this activity as a listener, runs the parent's onCreate, and then sets the layout,
 * whose setContentView fires onViewChanged. That callback assigns the title TextView and the
 * WebView, makes left_img close the screen, and calls initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerExplainActivity_ extends StickerExplainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before the layout is set. Notification still reaches
        // this activity because setContentView uses the instance field onViewChangedNotifier_, not
        // the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sticker_explain);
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
        webView = ((WebView) hasViews.internalFindViewById(R.id.mWebView));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        if (view_left_img!= null) {
            // The back image calls finish() directly here, not the parent's onClick as the sticker
            // checking screen does.
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    finish();
                }

            }
            );
        }
        // Called after titleText and webView are assigned. Either one is null if the layout lacks
        // its id.
        initData(null);
    }

}
