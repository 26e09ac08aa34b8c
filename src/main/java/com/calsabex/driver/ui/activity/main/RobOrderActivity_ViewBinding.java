/*
 * Connects RobOrderActivity's view fields and two click handlers to the views of its inflated
 * layout. The constructor looks up each view by resource id and assigns it to the activity's
 * package-visible field. The right text and the left image also get click listeners that forward
 * to onViewClicked. unbind reverses this, nulling every field and removing both listeners, and it
 * may be called only once.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.SlideUnlockView;

public class RobOrderActivity_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind; unbind uses a null value here to detect a second
     * call.
     */
    private RobOrderActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the target's
     * fields have been cleared.
     */
    private View rightTextView;
    private View leftImageView;

    @UiThread
    public RobOrderActivity_ViewBinding(final RobOrderActivity target, View source) {
        this.target = target;
        // A required lookup throws if the id is absent from the layout or the view is not of the
        // requested type, so the layout must contain every id listed here.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.extraDemand = Utils.findRequiredViewAsType(source, R.id.extraDemand, "field 'extraDemand'", TextView.class);
        target.startAddr = Utils.findRequiredViewAsType(source, R.id.startAddr, "field 'startAddr'", TextView.class);
        target.destAddr = Utils.findRequiredViewAsType(source, R.id.destAddr, "field 'destAddr'", TextView.class);
        // The activity field orderNoText is bound to the view with id orderNo.
        target.orderNoText = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNoText'", TextView.class);
        target.bizModuleName = Utils.findRequiredViewAsType(source, R.id.bizModuleName, "field 'bizModuleName'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.startAddrDetail = Utils.findRequiredViewAsType(source, R.id.startAddrDetail, "field 'startAddrDetail'", TextView.class);
        target.destAddrDetail = Utils.findRequiredViewAsType(source, R.id.destAddrDetail, "field 'destAddrDetail'", TextView.class);
        target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
        // The container that addAddrView appends stop rows to.
        target.contentParentLL = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParentLL'", LinearLayout.class);
        target.slideUnlockView = Utils.findRequiredViewAsType(source, R.id.slideUnlockView, "field 'slideUnlockView'", SlideUnlockView.class);
        target.goodsMsgLL = Utils.findRequiredViewAsType(source, R.id.goodsMsgLL, "field 'goodsMsgLL'", LinearLayout.class);
        target.extra_demand_ll = Utils.findRequiredViewAsType(source, R.id.extra_demand_ll, "field 'extra_demand_ll'", LinearLayout.class);
        target.remarkLL = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLL'", LinearLayout.class);
        View view;
        // One lookup serves both the rightText field and the click wiring; the description string
        // names both for error messages.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
        target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
        rightTextView = view;
        // The debouncing listener ignores a second click that follows too closely, so one tap
        // opens the report screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.next_ll = Utils.findRequiredViewAsType(source, R.id.next_ll, "field 'next_ll'", LinearLayout.class);
        target.car_type_ll = Utils.findRequiredViewAsType(source, R.id.car_type_ll, "field 'car_type_ll'", LinearLayout.class);
        target.rewardFeeLL = Utils.findRequiredViewAsType(source, R.id.rewardFeeLL, "field 'rewardFeeLL'", LinearLayout.class);
        target.preIncome = Utils.findRequiredViewAsType(source, R.id.preIncome, "field 'preIncome'", TextView.class);
        // The back image follows the same pattern and reaches the same onViewClicked, which tells
        // the two apart by view id.
        view = Utils.findRequiredView(source, R.id.left_img, "field 'leftImage' and method 'onViewClicked'");
        target.leftImage = Utils.castView(view, R.id.left_img, "field 'leftImage'", ImageView.class);
        leftImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rewardFee = Utils.findRequiredViewAsType(source, R.id.rewardFee, "field 'rewardFee'", TextView.class);
        target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
        target.count_down_ll = Utils.findRequiredViewAsType(source, R.id.count_down_ll, "field 'count_down_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RobOrderActivity target = this.target;
        // A second unbind fails fast instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a partial unbind marks the binding as
        // spent.
        this.target = null;

        target.titleName = null;
        target.good_name = null;
        target.weight = null;
        target.volume = null;
        target.count = null;
        target.extraDemand = null;
        target.startAddr = null;
        target.destAddr = null;
        target.orderNoText = null;
        target.bizModuleName = null;
        target.remark = null;
        target.income = null;
        target.createTime = null;
        target.startAddrDetail = null;
        target.destAddrDetail = null;
        target.car_name = null;
        target.contentParentLL = null;
        target.slideUnlockView = null;
        target.goodsMsgLL = null;
        target.extra_demand_ll = null;
        target.remarkLL = null;
        target.rightText = null;
        target.next_ll = null;
        target.car_type_ll = null;
        target.rewardFeeLL = null;
        target.preIncome = null;
        target.leftImage = null;
        target.rewardFee = null;
        target.countText = null;
        target.count_down_ll = null;

        // Removing the listeners drops their captured reference to the activity from views that
        // may outlive it.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        leftImageView.setOnClickListener(null);
        leftImageView = null;
    }
}
