/*
 * Binds the order pool screen's list, pull-to-refresh layout, title images, notice bar and other
 * views to fields of OrderPoolActivity and sends clicks from its controls to its onClick, through
 * the AndroidAnnotations view notifier. onCreate makes this activity's notifier current only while
 * super.onCreate runs, registering the activity on it, then restores the previous notifier and
 * sets the layout. Each setContentView overload fires the notifier, so onViewChanged binds the
 * fields, attaches listeners and ends with initOther. Until then the list and refresh layout are
 * unset, so the parent's onCreate runs without them.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderPoolActivity_
    extends OrderPoolActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The activity is registered on it by init_; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must follow the swap, since registerOnViewChangedListener adds to whatever notifier is
        // current at that moment.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back before setContentView keeps other registrations off
        // this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // mListView and mRefreshLayout are first bound during this call, so list and refresh setup
        // belongs after it.
        setContentView(R.layout.activity_order_pool);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super returns guarantees the views can be found by id in onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null comes back for an id the current layout lacks; every click target below is checked
        // before a listener is attached.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title bar and mask view are found into locals that are not used further in this
        // method.
        LinearLayout titleBar = ((LinearLayout) hasViews.internalFindViewById(R.id.title_bar));
        leftImg = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        rightImg = ((ImageView) hasViews.internalFindViewById(R.id.right_img));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        // SmartRefreshLayout comes from a pull-to-refresh library; the cast fails if the view with
        // this id is of another type.
        mRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        View maskImgView = hasViews.internalFindViewById(R.id.maskimg_view);
        TextView msgContent = ((TextView) hasViews.internalFindViewById(R.id.msg_content));
        // The authentication layout, authentication text, add-car image, close image and message
        // text stay in locals; only the authentication text, close image and add-car image get
        // click handlers below.
        RelativeLayout authenticationRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.authentication_rl));
        TextView authentication = ((TextView) hasViews.internalFindViewById(R.id.authentication));
        ImageView addCar = ((ImageView) hasViews.internalFindViewById(R.id.add_car));
        // currentTv, noticeImg and noticeRl are kept in parent fields so the parent can change
        // them later; currentTv and noticeImg are also clickable.
        currentTv = ((TextView) hasViews.internalFindViewById(R.id.current_tv));
        noticeImg = ((ImageView) hasViews.internalFindViewById(R.id.notice_img));
        noticeRl = ((LinearLayout) hasViews.internalFindViewById(R.id.notice_rl));
        ImageView closeImg = ((ImageView) hasViews.internalFindViewById(R.id.close_img));
        blackImage = ((ImageView) hasViews.internalFindViewById(R.id.blackImage));
        // The views found only as plain View are used just to attach listeners and are not stored.
        View view_setting_ll = hasViews.internalFindViewById(R.id.setting_ll);
        View view_task_ll = hasViews.internalFindViewById(R.id.task_ll);
        View view_call_day = hasViews.internalFindViewById(R.id.call_day);
        View view_icon_reflush = hasViews.internalFindViewById(R.id.icon_reflush);
        View view_current_img = hasViews.internalFindViewById(R.id.current_img);
        // Every listener forwards to the single parent onClick, which must tell the many sources
        // apart by the view passed in.
        if (view_setting_ll!= null) {
            view_setting_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_task_ll!= null) {
            view_task_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rightImg!= null) {
            rightImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_call_day!= null) {
            view_call_day.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_icon_reflush!= null) {
            view_icon_reflush.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (authentication!= null) {
            authentication.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (closeImg!= null) {
            closeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (noticeImg!= null) {
            noticeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_current_img!= null) {
            view_current_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        // currentTv and current_img both lead to onClick, so tapping either the text or its image
        // reaches the same handler, which can still tell them apart by the view.
        if (currentTv!= null) {
            currentTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        if (addCar!= null) {
            addCar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderPoolActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs only after all fields are bound and all listeners set, so initOther can use the
        // list and refresh layout; a later setContentView repeats it.
        initOther();
    }

}
