/*
 * Fills in CreditPointActivity's view fields and click handling once its layout is set. onCreate
 * makes annotationHelper_ the current notifier, registers this activity with it and runs the base
 * onCreate, then restores the prior notifier and sets activity_credit_point. Each overridden
 * setContentView calls the base method and then notifies annotationHelper_, which calls
 * onViewChanged here to look up views by id, attach click listeners that forward to the base
 * onClick and finally call initData. The fields therefore stay null during the base onCreate
 * unless it sets a layout itself.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditPointActivity_
    extends CreditPointActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in initInjections; all three setContentView overrides notify
     * it, which is how the fields get bound.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // The cast to T is unchecked, so a wrong view type fails only at the caller's cast in
      // onViewChanged; a missing id yields null.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // Runs on every setContentView call, so a second call rebinds the fields and attaches fresh
      // listeners; titleText, createTimeText and pointText get null when the layout lacks their
      // id.
      titleText = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      TextView creditPointText = ((TextView) hasViews.internalFindViewById(R.id.credit_point_text));
      createTimeText = ((TextView) hasViews.internalFindViewById(R.id.create_time));
      pointText = ((TextView) hasViews.internalFindViewById(R.id.point_text));
      TextView exceedPercent = ((TextView) hasViews.internalFindViewById(R.id.exceedPercent));
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      View view_detail_rl = hasViews.internalFindViewById(R.id.detail_rl);
      View view_rule_unscramble_ll = hasViews.internalFindViewById(R.id.rule_unscramble_ll);
      View view_punishment_record_ll = hasViews.internalFindViewById(R.id.punishment_record_ll);
      // The null check skips the listener for an id missing from the layout instead of throwing;
      // all four targets forward to the same onClick, which must branch on the view.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  CreditPointActivity_.this.onClick(view);
              }

          }
          );
      }
      {
              if (view_detail_rl!= null) {
                  view_detail_rl.setOnClickListener(new View.OnClickListener() {


                      @Override
                      public void onClick(android.view.View view) {
                          CreditPointActivity_.this.onClick(view);
                      }

                  }
                  );
              }
          }
          {
              if (view_rule_unscramble_ll!= null) {
                  view_rule_unscramble_ll.setOnClickListener(new View.OnClickListener() {


                      @Override
                      public void onClick(android.view.View view) {
                          CreditPointActivity_.this.onClick(view);
                      }

                  }
                  );
              }
          }
          {
              if (view_punishment_record_ll!= null) {
                  view_punishment_record_ll.setOnClickListener(new View.OnClickListener() {


                      @Override
                      public void onClick(android.view.View view) {
                          CreditPointActivity_.this.onClick(view);
                      }

                  }
                  );
              }
          }
          // Comes after every lookup so initData sees the bound fields; it receives null rather
          // than the saved state bundle.
          initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This activity is already registered on annotationHelper_, so this call reaches the
        // override below and binds the views before onCreate returns.
        setContentView(R.layout.activity_credit_point);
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
