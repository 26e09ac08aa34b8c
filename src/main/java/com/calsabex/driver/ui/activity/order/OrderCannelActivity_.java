/*
 * Binds OrderCannelActivity to activity_order_cannel through a per-instance notifier that is
 * registered during onCreate. Loading the layout fires the notifier, so onViewChanged fills the
 * recycler view, title, edit text, submit button and remark container. It then routes clicks on
 * left_img and submit_btn to the inherited onClick and calls initData. Every setContentView
 * override repeats that notification.
 */
package com.calsabex.driver.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderCannelActivity_
    extends OrderCannelActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Returns null when the id is absent, so both listeners are guarded.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return(findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before listeners and setupViews, which depend on them.
        super.mRecyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        super.titleName = hasViews.internalFindViewById(R.id.title_name);
        super.mEditText = hasViews.internalFindViewById(R.id.mEditText);
        super.submit_btn = hasViews.internalFindViewById(R.id.submit_btn);
        super.remarkLL = hasViews.internalFindViewById(R.id.remark_ll);
        View leftImg = hasViews.internalFindViewById(R.id.left_img);
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCannelActivity_.this.onClick(view);
                }

            }
            );
        }
        // Read back from the field just set. Without submit_btn in the layout no submit listener
        // is attached; onClick tells its two sources apart by the view it receives.
        View submitView = super.submit_btn;
        if (submitView!= null) {
            submitView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCannelActivity_.this.onClick(view);
                }

            }
            );
        }
        // Gets null rather than onCreate's Bundle; it runs again, along with fresh listeners,
        // after any later setContentView call.
        initData(null);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while annotationHelper is current; restoring the previous
        // notifier after super.onCreate leaves the shared slot as it was.
        OnViewChangedNotifier previousCentralizedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousCentralizedHelper);
        // Loading the layout here triggers the first binding, because this override notifies
        // annotationHelper.
        setContentView(R.layout.activity_order_cannel);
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
