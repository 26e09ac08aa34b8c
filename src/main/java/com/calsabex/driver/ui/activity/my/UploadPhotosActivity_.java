/*
 * Binds UploadPhotosActivity, which shows the driving license, driver's license and car picture
 * without the identity-card images that UploadPhotoActivity_ binds. onCreate registers this
 * activity with its own notifier around the parent's onCreate and then inflates
 * activity_upload_photos. Each setContentView overload notifies, so onViewChanged runs.
 * onViewChanged fills seven fields, attaches five listeners that all call the parent's onClick,
 * and finishes with initOther.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadPhotosActivity_ extends UploadPhotosActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier must be current while injectDependencies registers this activity,
        // so that the later notifyViewChanged calls reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier means registrations made after this point do not attach
        // to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_upload_photos);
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
        // The root is looked up as root_layout, so that id must exist in activity_upload_photos,
        // or rootLayout stays null.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_layout));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        drivingLicenseView = ((ImageView) hasViews.internalFindViewById(R.id.driving_license));
        driversLicenseView = ((ImageView) hasViews.internalFindViewById(R.id.drivers_license));
        pictureCarView = ((ImageView) hasViews.internalFindViewById(R.id.picture_car));
        // save_btn is cast to Button, so the layout must supply a Button or a subclass of it. In
        // UploadPhotoActivity_ the same id serves only as a click source.
        submitButton = ((Button) hasViews.internalFindViewById(R.id.save_btn));
        maskView = hasViews.internalFindViewById(R.id.maskimg_view);
        View view_left_img = hasViews.internalFindViewById(R.id.left_img);
        // Unlike the other click sources, left_img is not stored in a field; it is only given a
        // listener.
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotosActivity_.this.onClick(view);
                }

            }
            );
        }
        if (pictureCarView!= null) {
            pictureCarView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotosActivity_.this.onClick(view);
                }

            }
            );
        }
        if (drivingLicenseView!= null) {
            drivingLicenseView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotosActivity_.this.onClick(view);
                }

            }
            );
        }
        if (driversLicenseView!= null) {
            driversLicenseView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotosActivity_.this.onClick(view);
                }

            }
            );
        }
        // submitButton goes to the same onClick as the image views, and the parent receives the
        // button itself as the view.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UploadPhotosActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after all seven fields are bound and all five listeners are attached. Any field
        // whose id is missing is null at this point.
        initOther();
    }

}
