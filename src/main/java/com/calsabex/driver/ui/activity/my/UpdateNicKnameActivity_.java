/*
 * Wires UpdateNicKnameActivity to activity_update_nic_kname. onCreate puts this activity's
 * notifier in place, registers the activity as its listener, runs the parent's onCreate, and puts
 * the old notifier back. It then sets the layout. Each setContentView overload calls
 * notifyViewChanged, which reaches onViewChanged. That method binds titleText and nickEdit, sends
 * left_img and confirm_btn clicks to handleClick, and calls initTitle.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.MyEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateNicKnameActivity_ extends UpdateNicKnameActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_update_nic_kname);
    }

    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
        // Every overload notifies, so content set by any route re-binds the two fields and calls
        // initTitle again.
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
        // nickEdit must be a MyEditText under myEditText, because submitNickname reads its text
        // directly.
        nickEdit = ((MyEditText) hasViews.internalFindViewById(R.id.myEditText));
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        View view_confirm_btn = hasViews.internalFindViewById(R.id.confirm_btn);
        if (view_left_img != null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    handleClick(view);
                }

            }
            );
        }
        // Only the back arrow and the confirm button get listeners here, and they are the two ids
        // that handleClick's switch acts on.
        if (view_confirm_btn != null) {
            view_confirm_btn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    handleClick(view);
                }

            }
            );
        }
        // initTitle dereferences titleText, so it must come after the binding above, and the
        // layout must contain title_name.
        initTitle();
    }

}
