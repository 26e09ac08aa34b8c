/*
 * Binds the main screen's title, side images and other views to fields of MainActivity and sends
 * clicks from its buttons, notice area and menu entries to its onClick, using the
 * AndroidAnnotations view notifier. onCreate registers this activity on its own notifier, which is
 * made current only while super.onCreate runs, then restores the previous notifier and sets the
 * layout. Each setContentView overload fires the notifier, so onViewChanged does the lookups,
 * attaches listeners and finally calls initOther. Fields stay unset throughout the parent's
 * onCreate and are rebound on every later setContentView.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once init_ has run; fired by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Has to follow the swap: registerOnViewChangedListener adds to the current notifier, so
        // this is what places the activity on onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView keeps registrations made elsewhere afterwards off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The fields titleName, leftImg and rightImg stay null until this call fires the notifier.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super returns, so the inflated layout is searchable by id
        // in onViewChanged.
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
        // Gives null when the id is not in the current layout, so each lookup below may be null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These three are kept in parent fields and replaced on every notification, so they always
        // point at views of the latest layout.
        titleName = ((TextView) hasViews.internalFindViewById(R.id.title_name));
        leftImg = ((ImageView) hasViews.internalFindViewById(R.id.left_img));
        rightImg = ((ImageView) hasViews.internalFindViewById(R.id.right_img));
        // The notice image, notice layout and close image are found here into locals, so the
        // parent has no field for them; only the notice and close images get click handlers below.
        View maskImgView = hasViews.internalFindViewById(R.id.maskimg_view);
        ImageView noticeImg = ((ImageView) hasViews.internalFindViewById(R.id.notice_img));
        LinearLayout noticeRl = ((LinearLayout) hasViews.internalFindViewById(R.id.notice_rl));
        ImageView closeImg = ((ImageView) hasViews.internalFindViewById(R.id.close_img));
        // The views found only as plain View are needed just for their listeners and are not
        // stored.
        View view_start_working = hasViews.internalFindViewById(R.id.start_working);
        View view_setting_ll = hasViews.internalFindViewById(R.id.setting_ll);
        View view_task_ll = hasViews.internalFindViewById(R.id.task_ll);
        View view_authentication_text = hasViews.internalFindViewById(R.id.authentication_text);
        // Every listener below calls the same parent onClick, which must tell the sources apart by
        // the view it receives.
        if (leftImg!= null) {
            leftImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rightImg!= null) {
            rightImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
            rightImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_start_working!= null) {
            view_start_working.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_setting_ll!= null) {
            view_setting_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_task_ll!= null) {
            view_task_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (closeImg!= null) {
            closeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (noticeImg!= null) {
            noticeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_authentication_text!= null) {
            view_authentication_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs after all fields are set and all listeners attached, so initOther can use the bound
        // views; it also runs again on any later setContentView.
        initOther();
    }

}
