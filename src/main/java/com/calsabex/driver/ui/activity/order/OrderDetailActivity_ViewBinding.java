/*
 * Looks up 58 views in an order detail layout by id and stores each in a field of
 * OrderDetailActivity, then clears all of them on unbind. The constructor runs against the given
 * source view and stops at the first id that is missing or has the wrong class, so the layout and
 * these lines must change together. The target reference doubles as the bound flag: unbind reads
 * it, nulls it and then nulls the fields, which makes a second unbind throw instead of running
 * again.
 */
package com.calsabex.driver.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;
import com.calsabex.driver.widget.GridViewForScrollView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound and becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // A lookup that throws stops the constructor, leaving the fields assigned before it set on
        // the activity and the rest untouched.
        this.target = target;

        // Each call searches source for the id and checks the view against the given class; the
        // quoted text names the field, so a failure message points at it. The root RelativeLayout
        // itself is taken here, so source must be or contain that view.
        target.activity_order_details = Utils.findRequiredViewAsType(source, R.id.activity_order_details, "field 'activity_order_details'", RelativeLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // Field and id names differ here: left_img fills backImg, and it is the same id
        // OrderCannelActivity uses for its back button.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'backImg'", ImageView.class);
        target.statusBtn = Utils.findRequiredViewAsType(source, R.id.status_btn, "field 'statusBtn'", Button.class);
        target.ordern_no = Utils.findRequiredViewAsType(source, R.id.ordern_no, "field 'ordern_no'", TextView.class);
        target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", TextView.class);
        target.start_area = Utils.findRequiredViewAsType(source, R.id.start_area, "field 'start_area'", TextView.class);
        target.dest_area = Utils.findRequiredViewAsType(source, R.id.dest_area, "field 'dest_area'", TextView.class);
        target.send_name = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'send_name'", TextView.class);
        target.receive_name = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receive_name'", TextView.class);
        target.qiyeImg = Utils.findRequiredViewAsType(source, R.id.qiye_img, "field 'qiyeImg'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        // The three grids map by number, not by name: mGridView1 is the receipt grid, mGridView2
        // the loading grid and mGridView3 the goods grid. Swapping these ids in the layout would
        // put pictures in the wrong section with no error, because all three share one class.
        target.mReceiptPicGridView = Utils.findRequiredViewAsType(source, R.id.mGridView1, "field 'mReceiptPicGridView'", GridViewForScrollView.class);
        target.mLoadingPicGridView = Utils.findRequiredViewAsType(source, R.id.mGridView2, "field 'mLoadingPicGridView'", GridViewForScrollView.class);
        target.mGoodPicGridView = Utils.findRequiredViewAsType(source, R.id.mGridView3, "field 'mGoodPicGridView'", GridViewForScrollView.class);
        target.extra_demand = Utils.findRequiredViewAsType(source, R.id.extra_demand, "field 'extra_demand'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
        target.good_count = Utils.findRequiredViewAsType(source, R.id.good_count, "field 'good_count'", TextView.class);
        target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
        target.car_type3 = Utils.findRequiredViewAsType(source, R.id.car_type3, "field 'car_type3'", TextView.class);
        target.startAddr = Utils.findRequiredViewAsType(source, R.id.startAddr, "field 'startAddr'", TextView.class);
        target.fromeContacts = Utils.findRequiredViewAsType(source, R.id.fromeContacts, "field 'fromeContacts'", TextView.class);
        // destAddr fills destAddrText while startAddr keeps its own name, so the two address ids
        // follow different patterns.
        target.destAddrText = Utils.findRequiredViewAsType(source, R.id.destAddr, "field 'destAddrText'", TextView.class);
        target.destContact = Utils.findRequiredViewAsType(source, R.id.destContact, "field 'destContact'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.startAddrDetail = Utils.findRequiredViewAsType(source, R.id.startAddrDetail, "field 'startAddrDetail'", TextView.class);
        target.destAddrDetail = Utils.findRequiredViewAsType(source, R.id.destAddrDetail, "field 'destAddrDetail'", TextView.class);
        target.send_house_number = Utils.findRequiredViewAsType(source, R.id.send_house_number, "field 'send_house_number'", TextView.class);
        target.dest_house_number = Utils.findRequiredViewAsType(source, R.id.dest_house_number, "field 'dest_house_number'", TextView.class);
        // content_parent becomes contentParentLL, and the LinearLayout class is checked, so
        // changing that container's class in the layout makes this line throw.
        target.contentParentLL = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParentLL'", LinearLayout.class);
        target.car_type_img = Utils.findRequiredViewAsType(source, R.id.car_type_img, "field 'car_type_img'", ImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.status_ll = Utils.findRequiredViewAsType(source, R.id.status_ll, "field 'status_ll'", LinearLayout.class);
        // These three sections are checked as RelativeLayout, so each must keep that class in the
        // layout.
        target.goodRl = Utils.findRequiredViewAsType(source, R.id.goodRl, "field 'goodRl'", RelativeLayout.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loadingRl, "field 'loadingRl'", RelativeLayout.class);
        target.receiptRl = Utils.findRequiredViewAsType(source, R.id.receiptRl, "field 'receiptRl'", RelativeLayout.class);
        target.order_stud_ll = Utils.findRequiredViewAsType(source, R.id.order_stud_ll, "field 'order_stud_ll'", LinearLayout.class);
        target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
        target.income_service_charge = Utils.findRequiredViewAsType(source, R.id.income_service_charge, "field 'income_service_charge'", TextView.class);
        target.pay_service_charge = Utils.findRequiredViewAsType(source, R.id.pay_service_charge, "field 'pay_service_charge'", TextView.class);
        target.predictTimeText = Utils.findRequiredViewAsType(source, R.id.predictTimeText, "field 'predictTimeText'", TextView.class);
        // send_phone and dest_phone are bound as ImageView, not TextView, so they must stay image
        // views in the layout.
        target.send_phone = Utils.findRequiredViewAsType(source, R.id.send_phone, "field 'send_phone'", ImageView.class);
        target.dest_phone = Utils.findRequiredViewAsType(source, R.id.dest_phone, "field 'dest_phone'", ImageView.class);
        target.need_car_ll = Utils.findRequiredViewAsType(source, R.id.need_car_ll, "field 'need_car_ll'", LinearLayout.class);
        target.goodsMsgLL = Utils.findRequiredViewAsType(source, R.id.goodsMsgLL, "field 'goodsMsgLL'", LinearLayout.class);
        target.extra_demand_ll = Utils.findRequiredViewAsType(source, R.id.extra_demand_ll, "field 'extra_demand_ll'", LinearLayout.class);
        // remark_ll is also the id the cancel screen binds as its remarkLL; each binding searches
        // only its own source view, so the shared id does not clash.
        target.remarkLL = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLL'", LinearLayout.class);
        target.payRl = Utils.findRequiredViewAsType(source, R.id.payRl, "field 'payRl'", RelativeLayout.class);
        target.incomeRl = Utils.findRequiredViewAsType(source, R.id.incomeRl, "field 'incomeRl'", RelativeLayout.class);
        target.pay_explain_text = Utils.findRequiredViewAsType(source, R.id.pay_explain_text, "field 'pay_explain_text'", TextView.class);
        target.payAmount = Utils.findRequiredViewAsType(source, R.id.payAmount, "field 'payAmount'", TextView.class);
        target.payDetail = Utils.findRequiredViewAsType(source, R.id.payDetail, "field 'payDetail'", TextView.class);
        target.income_explain_text = Utils.findRequiredViewAsType(source, R.id.income_explain_text, "field 'income_explain_text'", TextView.class);
        target.incomeAmount = Utils.findRequiredViewAsType(source, R.id.incomeAmount, "field 'incomeAmount'", TextView.class);
        target.incomeDetail = Utils.findRequiredViewAsType(source, R.id.incomeDetail, "field 'incomeDetail'", TextView.class);
        // title_bar and title_right_area are taken as LinearLayout, so a layout that gives them
        // another class fails here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
        target.title_right_area = Utils.findRequiredViewAsType(source, R.id.title_right_area, "field 'title_right_area'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before nulling the field lets the method mark the binding
        // unbound first and still clear the activity's fields.
        OrderDetailActivity target = this.target;
        // A null target means unbind has already run, so a second call throws
        // IllegalStateException instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here in the same order, so a field added
        // above needs a matching line here, or the activity keeps holding that view after unbind.
        target.activity_order_details = null;
        target.titleName = null;
        target.backImg = null;
        target.statusBtn = null;
        target.ordern_no = null;
        target.car_type = null;
        target.start_area = null;
        target.dest_area = null;
        target.send_name = null;
        target.receive_name = null;
        target.qiyeImg = null;
        target.rightText = null;
        target.mReceiptPicGridView = null;
        target.mLoadingPicGridView = null;
        target.mGoodPicGridView = null;
        target.extra_demand = null;
        target.volume = null;
        target.weight = null;
        target.good_count = null;
        target.good_name = null;
        target.car_type3 = null;
        target.startAddr = null;
        target.fromeContacts = null;
        target.destAddrText = null;
        target.destContact = null;
        target.remark = null;
        target.startAddrDetail = null;
        target.destAddrDetail = null;
        target.send_house_number = null;
        target.dest_house_number = null;
        target.contentParentLL = null;
        target.car_type_img = null;
        target.mScrollView = null;
        target.status_ll = null;
        target.goodRl = null;
        target.loadingRl = null;
        target.receiptRl = null;
        target.order_stud_ll = null;
        target.messageImg = null;
        target.income_service_charge = null;
        target.pay_service_charge = null;
        target.predictTimeText = null;
        target.send_phone = null;
        target.dest_phone = null;
        target.need_car_ll = null;
        target.goodsMsgLL = null;
        target.extra_demand_ll = null;
        target.remarkLL = null;
        target.payRl = null;
        target.incomeRl = null;
        target.pay_explain_text = null;
        target.payAmount = null;
        target.payDetail = null;
        target.income_explain_text = null;
        target.incomeAmount = null;
        target.incomeDetail = null;
        target.titleBar = null;
        target.title_right_area = null;
    }
}
