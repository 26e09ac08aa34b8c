/*
 * Binds the photo screen of UploadPhotoActivity. onCreate swaps in a private
 * OnViewChangedNotifier, registers this activity on it, runs the parent's onCreate, restores the
 * previous notifier, and inflates activity_upload_photo. From then on every setContentView
 * overload fires onViewChanged. That callback stores the root layout, the title, six identity,
 * license and car image views, and the mask view. It routes eight click sources to the parent's
 * onClick and calls initOther once the fields are set.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadPhotoActivity_ extends UploadPhotoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener targets whichever notifier is current, so the replace must
        // come before injectDependencies. Otherwise the activity would listen on the displaced
        // notifier and its views would never be bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_upload_photo);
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
        // Returns null when the id is not in the current content view, which is why each listener
        // below is guarded.
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The root is found under the id activity_upload_photo, while UploadPhotosActivity_ uses
        // root_layout. The id must exist in this layout, or rootLayout stays null.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.activity_upload_photo));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        identityCardFrontView = ((ImageView) hasViews.internalFindViewById(R.id.identity_card_front));
        identityCardBackView = ((ImageView) hasViews.internalFindViewById(R.id.identity_card_back));
        identityCardPersonView = ((ImageView) hasViews.internalFindViewById(R.id.identity_card_person));
        drivingLicenseView = ((ImageView) hasViews.internalFindViewById(R.id.driving_license));
        driversLicenseView = ((ImageView) hasViews.internalFindViewById(R.id.drivers_license));
        pictureCarView = ((ImageView) hasViews.internalFindViewById(R.id.picture_car));
        // maskView is untyped, so any view class may sit under maskimg_view.
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // save_btn is used only as a click source and is not kept in a field, unlike
        // UploadPhotosActivity_, which stores it as submitButton.
        View view_save_btn = hasViews.internalFindViewById(R.id.save_btn);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        // All six image views are clickable. Each one passes itself to onClick, so the parent
        // receives the image that was tapped.
        if (pictureCarView!= null) {
            pictureCarView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (drivingLicenseView!= null) {
            drivingLicenseView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (driversLicenseView!= null) {
            driversLicenseView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (identityCardBackView!= null) {
            identityCardBackView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (identityCardPersonView!= null) {
            identityCardPersonView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        // identity_card_front is wired last. Since each listener targets a different view, the
        // order of setup has no effect.
        if (identityCardFrontView!= null) {
            identityCardFrontView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        // The save button shares the same onClick as the images, and the parent receives the
        // button view itself.
        if (view_save_btn!= null) {
            view_save_btn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotoActivity_.this.onClick(view);
                }

            }
            );
        }
        // initOther runs after all nine fields are bound and all eight listeners are attached. It
        // runs again whenever setContentView is called again.
        initOther();
    }

}
