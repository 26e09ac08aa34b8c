/*
 * Binds the personal data screen. onCreate registers onViewChanged on this activity's own
 * notifier, runs the parent onCreate, restores the previous notifier and inflates the layout, and
 * the setContentView override fires the notifier. onViewChanged stores the title, back image,
 * avatar and five text views, routes clicks on the back image, the phone row and the avatar to
 * onClick, then calls initOther once everything is bound.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonDataActivity_
    extends PersonDataActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        // The layout is set only at the end of onCreate, so onViewChanged and initOther run after
        // the parent onCreate has finished.
        setContentView(R.layout.activity_person_data);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, which re-reads all fields and calls initOther
        // again.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_name);
        // Kept as a field as well as used as a click target below, so the activity can still reach
        // the back image after binding.
        leftImage = (ImageView) hasViews.internalFindViewById(R.id.left_img);
        nameText = (TextView) hasViews.internalFindViewById(R.id.nameText);
        phoneText = (TextView) hasViews.internalFindViewById(R.id.phoneNum);
        headerImage = (RoundImageView) hasViews.internalFindViewById(R.id.header_img);
        idCardText = (TextView) hasViews.internalFindViewById(R.id.idcrad_text);
        emergeContactText = (TextView) hasViews.internalFindViewById(R.id.emergeContact_text);
        bizCityText = (TextView) hasViews.internalFindViewById(R.id.bizCityName);
        // The phone row is needed only for its listener, so it stays a local View without a cast.
        View phoneRl = hasViews.internalFindViewById(R.id.phone_rl);
        if (leftImage!= null) {
            leftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonDataActivity_.this.onClick(view);
                }

            }
            );
        }
        if (phoneRl!= null) {
            phoneRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonDataActivity_.this.onClick(view);
                }

            }
            );
        }
        // The avatar field is both stored and clickable; if its id is absent the field stays null
        // and no listener is added.
        if (headerImage!= null) {
            headerImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PersonDataActivity_.this.onClick(view);
                }

            }
            );
        }
        initOther();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatch between the layout view and the caller's cast surfaces
        // as ClassCastException in onViewChanged.
        return ((T) findViewById(id));
    }

}
