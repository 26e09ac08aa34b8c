/*
 * Binds the single MatrixImageView from the activity_image layout into the inherited imageView
 * field and then calls initData(null); it attaches no click listeners. onCreate installs and
 * registers on viewHelper around superclass creation and then sets the layout. Each setContentView
 * overload notifies, so binding and initData happen again on every content change.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.MatrixImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageActivity_
    extends ImageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initViewHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast throws if the view with this id isn't a MatrixImageView; a missing id leaves
        // imageView null for initData.
        imageView = ((MatrixImageView) hasViews.internalFindViewById(R.id.imageView));
        initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation attach to this activity's notifier
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initViewHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier before the layout is set.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_image);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has replaced the content.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

}
