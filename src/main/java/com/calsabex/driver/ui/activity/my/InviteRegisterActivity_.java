/*
 * Attaches InviteRegisterActivity to activity_invite_register, filling eight view fields and nine
 * click handlers. onCreate makes annotationHelper_ the current notifier, registers this activity
 * with it, runs the base onCreate and then restores the previous notifier before setting the
 * layout. The layout call goes through the setContentView overrides, each of which notifies
 * annotationHelper_ so that onViewChanged runs: it finds the views by id, sets a listener
 * forwarding to the base onClick on each click target that is present, and ends with
 * initData(null).
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteRegisterActivity_
    extends InviteRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; the replaceNotifier swap in onCreate is what makes
     * initInjections register on this one rather than on whatever notifier was current.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        // Registers on the notifier current at call time, which is annotationHelper_ only because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
      // findViewById searches the current content view, so these lookups only succeed after a
      // layout is set; an absent id gives null.
      return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      // Each cast assumes the layout's view type, for example root_layout must be a RelativeLayout
      // and invite_user a Button, or a ClassCastException is thrown here.
      rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_layout));
      rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
      titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
      inviteUserButton = ((Button) hasViews.internalFindViewById(R.id.invite_user));
      inviteDriverButton = ((Button) hasViews.internalFindViewById(R.id.invite_driver));
      prizeImage = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
      moneyText = ((TextView) hasViews.internalFindViewById(R.id.menoy_text));
      maskView = hasViews.internalFindViewById(R.id.maskimg_view);
      // The remaining ids are looked up only to attach listeners and are not kept.
      View view_left_img = hasViews.internalFindViewById(R.id.left_img);
      View view_check_text = hasViews.internalFindViewById(R.id.check_text);
      View view_wechat_text = hasViews.internalFindViewById(R.id.wechat_text);
      View view_friends = hasViews.internalFindViewById(R.id.friends);
      View view_rq_code = hasViews.internalFindViewById(R.id.rq_code);
      View view_deposit = hasViews.internalFindViewById(R.id.deposit);
      // All nine click targets funnel into onViewClick, so it must branch on view id. inviteUserButton,
      // inviteDriverButton and rightText are both fields and click targets.
      if (view_left_img!= null) {
          view_left_img.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      // Checked through the just-assigned field, so the same null that leaves the field unbound
      // also skips its listener.
      if (inviteUserButton!= null) {
          inviteUserButton.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (inviteDriverButton!= null) {
          inviteDriverButton.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_check_text!= null) {
          view_check_text.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_wechat_text!= null) {
          view_wechat_text.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_friends!= null) {
          view_friends.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (rightText!= null) {
          rightText.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_rq_code!= null) {
          view_rq_code.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      if (view_deposit!= null) {
          view_deposit.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(android.view.View view) {
                  InviteRegisterActivity_.this.onClick(view);
              }

          }
          );
      }
      // Runs last, after all nine listeners are set, and receives null whatever bundle was passed
      // to onCreate.
      initData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registrations made during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        // Must precede super.onCreate so this activity is already a listener if the base onCreate
        // sets a layout itself.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring right after the base onCreate keeps later registrations elsewhere off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens inside this call, so the fields are null until it returns.
        setContentView(R.layout.activity_invite_register);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged hands this activity, as HasViews, to onViewChanged, so the lookups run
        // against the layout just set.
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
