/*
 * Connects StickerWaitingUploadActivity to activity_sticker_waiting_upload. onCreate registers
 * this activity with a private OnViewChangedNotifier, runs the parent's onCreate, restores the
 * earlier notifier, and then sets the layout. Any setContentView overload notifies, which calls
 * onViewChanged. There, twelve photo, text, layout, mask and button views are looked up into
 * inherited fields and seven click targets are pointed at the parent's onClick. initData(null)
 * runs last so it sees the bound fields.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerWaitingUploadActivity_ extends StickerWaitingUploadActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onViewChangedNotifier_ is current only between this line and the restore below, so
        // injectDependencies must stay inside that window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sticker_waiting_upload);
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
        // Returns null for ids absent from the current content view, so the caller's casts yield
        // null fields. A view of another type throws ClassCastException at those casts.
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_text));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.mRootLayout));
        leftImage = ((ImageView) hasViews.internalFindViewById(R.id.left_image));
        rightImage = ((ImageView) hasViews.internalFindViewById(R.id.right_image));
        photoExplain = ((TextView) hasViews.internalFindViewById(R.id.photo_explain));
        vehicleLicense = ((TextView) hasViews.internalFindViewById(R.id.vehicleLicense));
        applyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.applyLL));
        // The id is spelled sricker_destroy in the resources, and destroyText must keep using that
        // exact id.
        destroyText = ((TextView) hasViews.internalFindViewById(R.id.sricker_destroy));
        statusName = ((TextView) hasViews.internalFindViewById(R.id.statusName));
        // maskView is kept as a plain View, so any view class under maskimg_view is accepted.
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        submitBtn = ((Button) hasViews.internalFindViewById(R.id.submit_btn));
        View view_apply_text = hasViews.internalFindViewById(R.id.apply_text);
        // left_img and left_image are different views. left_img goes to StickerWaitingUploadActivity_.this.onClick(view),
        // while the leftImage field goes to handleClick. Swapping the ids changes which handler
        // runs.
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // leftImage, like every other listener in this method, forwards to the parent's onClick
        // with the tapped view as its argument.
        if (leftImage!= null) {
            leftImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightImage!= null) {
            rightImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        // submitBtn is cast to Button, so the layout must use a Button (or subclass) under
        // submit_btn.
        if (submitBtn!= null) {
            submitBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_apply_text!= null) {
            view_apply_text.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        // destroyText is both stored as a field and used as a click target.
        if (destroyText!= null) {
            destroyText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        // rightText was bound at the top of the method, so here it is either the right_text view
        // or null.
        if (rightText!= null) {
            rightText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StickerWaitingUploadActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called once all twelve fields are assigned and the seven listeners are attached. A
        // missing id leaves its field null and its click unbound.
        initData(null);
    }

}
