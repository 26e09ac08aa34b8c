/*
 * Binds FeedbackActivity's title, back image and content field and routes three clicks to its
 * onClick. onCreate registers this activity on annotationHelper_ while it is the current notifier,
 * runs the base onCreate, puts the previous notifier back and sets activity_feedback. Each
 * overridden setContentView calls the base method and then notifies annotationHelper_, which runs
 * onViewChanged; that method finishes by calling initOther, so initOther runs after the lookups.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.ClearEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackActivity_
    extends FeedbackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Created per instance, so each activity notifies only the listener it registered during its
     * own onCreate.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Yields null for an id not in the current layout; the result is cast to whatever type the
      // caller assigns it to.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // Rebinding happens on every setContentView, so later calls replace these fields and attach
      // new listeners.
      titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      // leftImage is kept as a field and also receives the back click listener below.
      leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
      // contentEt must be a ClearEditText in activity_feedback, or this cast throws
      // ClassCastException.
      contentEdit = ((ClearEditText) hasViews.internalFindViewById(R.id.contentEt));
      View view_select_rl = hasViews.internalFindViewById(R.id.select_rl);
      View view_confirm_btn = hasViews.internalFindViewById(R.id.confirm_btn);
      // Null checks let a layout without one of these ids skip that listener rather than fail;
      // select_rl and confirm_btn are found only to attach their listeners.
      if (leftImage!= null) {
          leftImage.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  FeedbackActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_select_rl!= null) {
          view_select_rl.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  FeedbackActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_confirm_btn!= null) {
          view_confirm_btn.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  FeedbackActivity_.this.onClick(view);
              }

          }
          );
      }
      // Called after every lookup and listener on each layout change, so initOther must tolerate
      // repeat calls and null fields.
      initOther();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper_.notifyViewChanged(((HasViews) this));
    }

}
