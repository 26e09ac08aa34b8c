/*
 * Binds MyOrderActivity's views from activity_my_order and routes taps to the inherited onClick.
 * onCreate makes annotationHelper the library's current notifier only long enough to register this
 * instance and run the parent onCreate, then loads the layout. Every setContentView override
 * forwards first and then notifies, so onViewChanged runs after each content change: it fills
 * eleven fields, attaches six click listeners and finally calls initData with null.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderActivity_
    extends MyOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Held per instance; only this activity is registered on it, so notifyViewChanged reaches only
     * this activity's own onViewChanged.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current content; every listener below checks for
        // that.
        return(findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title, back image, pager, four tabs and their four underline views are all assigned
        // before any listener or initData, so both see bound views.
        super.titleView = hasViews.internalFindViewById(R.id.title_name);
        super.backImage = hasViews.internalFindViewById(R.id.left_img);
        super.viewPager = hasViews.internalFindViewById(R.id.object_select_viewpager);
        super.allTab = hasViews.internalFindViewById(R.id.allText);
        super.underwayTab = hasViews.internalFindViewById(R.id.underwayText);
        super.signTab = hasViews.internalFindViewById(R.id.signText);
        super.otherTab = hasViews.internalFindViewById(R.id.otherText);
        super.underwayLine = hasViews.internalFindViewById(R.id.underwayLine);
        super.signLine = hasViews.internalFindViewById(R.id.signLine);
        super.otherLine = hasViews.internalFindViewById(R.id.otherLine);
        super.allLine = hasViews.internalFindViewById(R.id.allLine);
        // right_text is kept only as a local; it gets a click listener but is not stored in a
        // field.
        View rightTextView = hasViews.internalFindViewById(R.id.right_text);
        // backImage is both stored and wired. It is read back from the field just set, so a layout
        // without left_img leaves it null and unwired.
        ImageView imageView = backImage;
        if (imageView!= null) {
            imageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        // Each tab listener reads its field back, so a missing id skips that tab. All six
        // listeners call the same onClick, which receives the tapped view to tell them apart.
        View underwayView = underwayTab;
        if (underwayView!= null) {
            underwayView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        View signView = signTab;
        if (signView!= null) {
            signView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        View otherView = otherTab;
        if (otherView != null) {
            otherView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        View allView = allTab;
        if (allView!= null) {
            allView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        // right_text shares the onClick entry point with the tabs and the back image.
        if (rightTextView != null) {
            rightTextView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        // initData gets null, not the Bundle that onCreate received; inject does not keep that
        // Bundle either. This call repeats on every setContentView.
        initData(null);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap, register, parent onCreate, restore: this order makes the registration land on
        // annotationHelper without leaving it as the shared notifier afterwards.
        OnViewChangedNotifier previousCentralizedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousCentralizedHelper);
        // The layout is loaded after the restore, but this override still notifies
        // annotationHelper directly, which triggers the binding.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

}
