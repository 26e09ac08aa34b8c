/*
 * Shows one order to a driver and drives its step-by-step workflow. refreshOrderDetail runs on
 * every resume and after most successful actions and asks OrderStatusPresenter for the detail.
 * bindOrderDetail copies status, pageNo, the address list, contacts and payment flags into fields
 * and redraws the page. The status button goes through handleStatusCode, which, depending on
 * pageNo, opens another screen, asks for confirmation or calls a presenter action; the
 * OrderActionView callbacks then reload, chain another status change or open the next screen. The
 * navigation target and orderAddrId are shared fields that the address scans must fill before the
 * calls that read them.
 */
package com.calsabex.driver.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;
import com.jauker.widget.BadgeView;

import cn.jpush.im.android.api.JMessageClient;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.ShareInfoBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.CollectExtraActivity;
import com.calsabex.driver.ui.activity.main.ConfirmOrderActivity;
import com.calsabex.driver.ui.activity.main.ImageViewActivity;
import com.calsabex.driver.ui.activity.main.LoadingTimeActivity;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.main.ReceiptActivity;
import com.calsabex.driver.ui.activity.main.ReportFakeOrderActivity;
import com.calsabex.driver.ui.activity.main.UnloadingActivity;
import com.calsabex.driver.ui.activity.order.contract.OrderActionView;
import com.calsabex.driver.ui.activity.order.presenter.OrderStatusPresenter;
import com.calsabex.driver.util.DateUtil;
import com.calsabex.driver.util.MapNavUtils;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.ShareUtil;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ChatUtil;
import com.calsabex.driver.util.StatusBtnUtils;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.GridViewForScrollView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity<OrderStatusPresenter> implements OrderActionView, View.OnClickListener{
    /**
     * Read from the intent extra in initData and refreshOrderDetail, and overwritten with the
     * detail's own number during bind.
     */
    String orderNo;
    /**
     * Holds the customer's chat user name from the detail; when it is empty the message button
     * shows a notice instead of opening chat.
     */
    String emptyStr="";
    /**
     * Step code from the detail. handleStatusCode switches on it, bind prompts for arrival on
     * "102", "402" and "602", and "100" hides the phone icons and blocks address navigation. It
     * starts as an empty string, so equals checks made before the first bind match nothing.
     */
    String pageNo="";
    String scheduleTime="";
    BadgeView badgeView =null;
    /**
     * The detail from the latest bind; showNavDialogForStart does nothing while it is still null.
     */
    OrderDetail orderDetail;
    /**
     * Addresses of the order. Index 0 is the start and the last entry is the destination, so the
     * scans for the next stop begin at index 1.
     */
    List<OrderAddrVo> orderAddrList;
    /**
     * Each adapter holds one of the URL lists below by reference. Bind therefore clears and
     * refills those lists in place and then notifies; it never replaces them.
     */
    CommonListAdapter<String> loadingAdapter;
    CommonListAdapter<String> receiptAdapter;
    CommonListAdapter<String> goodAdapter;
    List<String> loadingPicUrls;
    List<String> receiptPicUrls;
    List<String> goodPicUrls;
    /**
     * status controls many views: 0 to 2 show the more menu, 8, 11 and 12 add the share entry, 8
     * to 11 hide the status button and block address navigation, and 11 hides status_ll.
     * electronicReceiptStatus 1 sends steps "502" and "1301" toward the receipt screen.
     */
    int status,electronicReceiptStatus;
    CustomPopupWindow morePopupWindow;
    PopupWindow sharePopupWindow;
    /**
     * First and last address from the latest bind; with a single address both refer to the same
     * entry. The start and end address taps navigate to them.
     */
    OrderAddrVo startAddrVo=null;
    OrderAddrVo destAddrVo=null;
    /**
     * Current navigation target. It is filled either from the detail's from address or from the
     * first later address without an arrival time, and onPaid and step "603" read it.
     */
    String fromAddrLat, fromAddrLng,shortAddr;
    /**
     * orderAddrId is the id of the next address the driver has not reached, and every status
     * change sends it.
     */
    int bizModuleId,prePay,orderAddrId;
    /**
     * Sender number from the detail; onUpdated dials it after a successful update.
     */
    String fromContactNumber="";
    /**
     * startContactNumber feeds the phone row, firstAddrContactNumber the send phone icon and
     * destContactNumber the destination phone icon.
     */
    String startContactNumber;
    String firstAddrContactNumber;
    String destContactNumber;
    TextView cancelText;
    String destAreaName="";
    /**
     * orderType 2 turns on the two-hour schedule check in showNavDialogForStart.
     */
    int orderType=1;
    /**
     * Only a successful requestShareInfo sets this, and that is also the only path that shows the
     * share popup. The platform buttons inside the popup therefore always find it filled.
     */
    ShareInfoBean shareInfo;
    /**
     * Last chosen share platform (1 to 4), or 0 before any share. onResume requests a code for it
     * whenever it is non-zero, and nothing in this class sets it back to 0.
     */
    private int shareChannel = 0;
    /**
     * Replaced on each onLoaded. Cleared in onDestroy if it still holds this activity.
     */
    public static OrderDetailActivity instance;
    /**
     * Runs when the page is created. It publishes the instance, wires the presenter, reads the
     * order number, builds the three photo adapters and builds the more popup. The detail itself
     * is first requested in onResume, not here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // onDestroy clears this only while it still points at this activity, so the value set by a
        // newer page is left alone.
        instance = OrderDetailActivity.this;
        presenter = new OrderStatusPresenter(this);
        presenter.attachView(OrderDetailActivity.this);
        orderNo = getIntent().getStringExtra("order_no");
        titleName.setText("订单详情");
        rightText.setText("更多操作");
        backImg.setVisibility(View.VISIBLE);
        badgeView=new BadgeView(context);
        mScrollView.scrollTo(0, 20);
        loadingPicUrls = new ArrayList<>();
        receiptPicUrls = new ArrayList<>();
        goodPicUrls = new ArrayList<>();
        // Each grid cell loads ApiEndpoints.ossBaseUrl followed by the stored relative path. The
        // receipt and pooled-goods adapters below do the same.
        loadingAdapter = new CommonListAdapter<String>(this, loadingPicUrls, R.layout.item_phone_layout) {

            @Override
            public void convert(ViewHolder holder, String item) {

                holder.setImageUrl(R.id.imageView, ApiEndpoints.ossBaseUrl + item);
            }
        };
        receiptAdapter = new CommonListAdapter<String>(this, receiptPicUrls, R.layout.item_phone_layout) {

            @Override
            public void convert(ViewHolder holder, String item) {

                holder.setImageUrl(R.id.imageView, ApiEndpoints.ossBaseUrl + item);
            }
        };
        goodAdapter = new CommonListAdapter<String>(this, goodPicUrls, R.layout.item_phone_layout) {

            @Override
            public void convert(ViewHolder holder, String item) {

                holder.setImageUrl(R.id.imageView, ApiEndpoints.ossBaseUrl + item);
            }
        };
        mReceiptPicGridView.setAdapter(receiptAdapter);
        mLoadingPicGridView.setAdapter(loadingAdapter);
        mGoodPicGridView.setAdapter(goodAdapter);
        // The more popup is built once here; showMorePopup only positions and shows it.
        initMorePopup();

    }

    /**
     * Binds a successful detail. A failed reply only shows its message, and a null reply is
     * ignored, so the page keeps what it showed from the last bind.
     */
    @Override
    public void onDetailReceived(AppBean<OrderDetail> detail) {
        if (detail != null) {
            if (detail.isSuccess()) {
                bindOrderDetail(detail.getContent());
            } else {
                showToast(detail.getMessage());
            }
        }
    }

    /**
     * Copies the detail into the shared fields that the click handlers and callbacks read, then
     * redraws every section. It also opens the arrival prompts for steps "102", "402" and "602",
     * so each reload at those steps prompts again.
     */
    private void bindOrderDetail(OrderDetail orderDetail) {
        titleName.setText(orderDetail.getStatusName());
        bizModuleId = orderDetail.getBizModuleId();
        // Button colour follows bizModuleId: 1 is red, 2 is yellow and any other value is blue.
        if (bizModuleId == 1) {
            //专车
            statusBtn.setBackgroundResource(R.drawable.red_btn_shape);
        } else if (bizModuleId == 2) {
            //拼车
            statusBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        } else {
            statusBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        orderType = orderDetail.getOrderType();
        fromContactNumber = orderDetail.getFromeContactNumber();
        scheduleTime = orderDetail.getScheduleTime();
        this.orderDetail = orderDetail;
        status = orderDetail.getStatus();
        pageNo = orderDetail.getPageNo();
        orderAddrList = orderDetail.getOrderAddrVos();
        prePay = orderDetail.getPrePay();
        electronicReceiptStatus = orderDetail.getElectronicReceiptStatus();
        String predictTimeFormat = orderDetail.getPredictTimeFormat();
        if (StringUtils.isNotEmpty(predictTimeFormat)) {
            predictTimeText.setText(Html.fromHtml(predictTimeFormat));
            predictTimeText.setVisibility(View.VISIBLE);
        } else {
            predictTimeText.setVisibility(View.GONE);
        }
        // The more-actions menu is offered only for statuses 0, 1 and 2; the share check below can
        // hide it again.
        if (status == 0 || status == 1 || status == 2) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setEnabled(true);
        } else {
            rightText.setEnabled(false);
            rightText.setVisibility(View.GONE);
        }
        // Statuses 8, 11 and 12 get the share entry instead of the menu. requestAppPermissions
        // here builds the share popup the first time such a status is bound.
        if (status == 8 || status == 11 || status == 12) {
            title_right_area.setVisibility(View.VISIBLE);
            if (sharePopupWindow == null) {
                requestAppPermissions();
            }
            title_right_area.setOnClickListener(this);
            rightText.setEnabled(false);
            rightText.setVisibility(View.GONE);
        }
        if (status==11){
            status_ll.setVisibility(View.GONE);
        }else {
            status_ll.setVisibility(View.VISIBLE);
        }
        // At step "102" the target becomes the order's from address, and confirming arrival sends
        // status change 2.
        if (pageNo.equals("102")) {
            fromAddrLat = this.orderDetail.getFromAddrLat();
            fromAddrLng = this.orderDetail.getFromAddrLng();
            shortAddr = this.orderDetail.getShortAddr();
            CustomDialog.builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否到达货物所在地?")
                    .setNegativeText("否")
                    .setPositiveText("是")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            requestOrderStatus(2);
                        }
                    }).build();
        }
        // At step "202" the predicted time shown just above is hidden again.
        if (pageNo.equals("202")) {
            predictTimeText.setVisibility(View.GONE);
        }
        // Picks as target and orderAddrId the first address after the start that has no driver
        // arrival time, then asks to confirm arrival, which submits action 6. Example: for [start,
        // A arrived, B, C] it picks B. If every later address already has an arrival time, the
        // previous target and id stay.
        if (pageNo.equals("402")) {
            for (int i = 1; i < orderAddrList.size(); i++) {
                OrderAddrVo orderAddrVo = orderAddrList.get(i);
                boolean payEmpty2 = StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime());
                if (payEmpty2) {
                    //没有到达时间，未到达
                    fromAddrLng = orderAddrVo.getLng();
                    fromAddrLat = orderAddrVo.getLat();
                    shortAddr = orderAddrVo.getShortAddr();
                    orderAddrId = orderAddrVo.getId();
                    break;
                }
            }
            CustomDialog.builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否到达货物目的地?")
                    .setNegativeText("否")
                    .setPositiveText("是")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            requestArrivedDestination();
                        }
                    }).build();
        }
        // Step "602" uses the same scan and the same confirmation as step "402".
        if (pageNo.equals("602")) {
            for (int i = 1; i < orderAddrList.size(); i++) {
                OrderAddrVo orderAddrVo = orderAddrList.get(i);
                boolean payEmpty = StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime());
                if (payEmpty) {
                    //没有到达时间，未到达
                    fromAddrLng = orderAddrVo.getLng();
                    fromAddrLat = orderAddrVo.getLat();
                    shortAddr = orderAddrVo.getShortAddr();
                    orderAddrId = orderAddrVo.getId();
                    break;
                }
            }
            CustomDialog.builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否到达货物目的地?")
                    .setNegativeText("否")
                    .setPositiveText("是")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            requestArrivedDestination();
                        }
                    }).build();
        }
        // StatusBtnUtils sets the button's look for the step; the status check below decides
        // whether it is visible at all.
        StatusBtnUtils.updateStatusButton(statusBtn, pageNo);
        if (status == 8 || status == 9 || status == 10 || status == 11) {
            statusBtn.setVisibility(View.GONE);
        } else {
            statusBtn.setVisibility(View.VISIBLE);
        }
        // orderNo now follows the detail; refreshOrderDetail resets it from the intent before the
        // next load.
        orderNo = orderDetail.getOrderNo();
        ordern_no.setText(orderDetail.getOrderNo());
        String fromAddr = orderDetail.getFromAddr();
        destAreaName = "";
        // First assignment of the names and the start number; startContactNumber is overwritten
        // twice further down.
        if (orderAddrList != null && orderAddrList.size() > 0) {
            OrderAddrVo orderAddrVo = orderAddrList.get(orderAddrList.size() - 1);
            receive_name.setText(orderAddrVo.getContacts());
            send_name.setText(orderAddrList.get(0).getContacts());
            startContactNumber = orderAddrList.get(0).getContactsNumber();
        }
        start_area.setText(fromAddr);
        dest_area.setText(destAreaName);
        // Only modules 1, 2 and 3 set the type label and icon; any other value leaves them as they
        // were.
        int bizModuleId = orderDetail.getBizModuleId();
        switch (bizModuleId) {
            case 1:
                car_type.setText("专车");
                car_type_img.setImageResource(R.mipmap.icon_orders_for_car);
                break;
            case 2:
                car_type.setText("拼车");
                car_type_img.setImageResource(R.mipmap.icon_pinche);
                break;
            case 3:
                car_type.setText("快送");
                car_type_img.setImageResource(R.mipmap.icon_kuaisong);
                break;
        }
        // When getBelongEnterprise is 1, qiyeImg is shown in place of messageImg.
        if (orderDetail.getBelongEnterprise() == 1) {
            qiyeImg.setVisibility(View.VISIBLE);
            messageImg.setVisibility(View.GONE);
        } else {
            qiyeImg.setVisibility(View.GONE);
            messageImg.setVisibility(View.VISIBLE);
        }
        // Receipt and loading photos arrive as comma-separated paths, so "a.jpg,b.jpg" gives two
        // entries and an empty value leaves the list empty. Pooled photos arrive as a list and are
        // copied as they are.
        String receiptPicUrlStr = orderDetail.getReceiptPicUrls();
        receiptPicUrls.clear();
        if (StringUtils.isNotEmpty(receiptPicUrlStr)) {
            String[] split = receiptPicUrlStr.split(",");
            for (int i = 0; i < split.length; i++) {
                String url = split[i];
                receiptPicUrls.add(url);
            }
        }
        String loadingPicUrlStr = orderDetail.getLoadingPicUrls();
        loadingPicUrls.clear();
        if (StringUtils.isNotEmpty(loadingPicUrlStr)) {
            String[] split = loadingPicUrlStr.split(",");
            for (int i = 0; i < split.length; i++) {
                String url = split[i];
                loadingPicUrls.add(url);
            }
        }
        List<String> poolingOrderPicUrls = orderDetail.getPoolingOrderPicUrls();
        goodPicUrls.clear();
        goodPicUrls.addAll(poolingOrderPicUrls);

        // Each photo block shows only when its list has entries, and the enclosing section hides
        // when all three lists are empty.
        if (!receiptPicUrls.isEmpty()) {
            receiptRl.setVisibility(View.VISIBLE);
        } else {
            receiptRl.setVisibility(View.GONE);
        }
        if (!loadingPicUrls.isEmpty()) {
            loadingRl.setVisibility(View.VISIBLE);
        } else {
            loadingRl.setVisibility(View.GONE);
        }
        if (!goodPicUrls.isEmpty()) {
            goodRl.setVisibility(View.VISIBLE);
        } else {
            goodRl.setVisibility(View.GONE);
        }
        if (receiptPicUrls.isEmpty() && loadingPicUrls.isEmpty() && goodPicUrls.isEmpty()) {
            order_stud_ll.setVisibility(View.GONE);
        } else {
            order_stud_ll.setVisibility(View.VISIBLE);
        }
        // Notifying after the lists are refilled makes the grids redraw from the new contents.
        receiptAdapter.notifyDataSetChanged();
        loadingAdapter.notifyDataSetChanged();
        goodAdapter.notifyDataSetChanged();
        double payAmount = orderDetail.getDriverHasGetMoney();
        double incomeAmount = orderDetail.getDriverWaitGetMoney();
        // A non-zero information fee is always shown on the paid line, and on the pending line
        // only when prePay is 0.
        if (orderDetail.getInformationFee() != 0) {
            pay_service_charge.setText("已扣平台信息费 ￥" + orderDetail.getInformationFee());
            pay_service_charge.setVisibility(View.VISIBLE);
            if (orderDetail.getPrePay() == 0) {
                income_service_charge.setText("已扣平台信息费 ￥" + orderDetail.getInformationFee());
                income_service_charge.setVisibility(View.VISIBLE);
            } else {
                income_service_charge.setVisibility(View.GONE);
            }
        } else {
            pay_service_charge.setVisibility(View.GONE);
            income_service_charge.setVisibility(View.GONE);
        }
        // The paid and pending blocks appear only for positive amounts, and each breakdown text
        // shows only when it is non-empty.
        if (payAmount > 0) {
            payRl.setVisibility(View.VISIBLE);
            pay_explain_text.setText(orderDetail.getDriverHasGetMoneyItem());
            this.payAmount.setText("￥" + orderDetail.getDriverHasGetMoney());
            if (StringUtils.isNotEmpty(orderDetail.getDriverHasGetMoneyStr())) {
                payDetail.setText(orderDetail.getDriverHasGetMoneyStr());
                payDetail.setVisibility(View.VISIBLE);
            } else {
                payDetail.setVisibility(View.GONE);
            }
        } else {
            payRl.setVisibility(View.GONE);
        }
        if (incomeAmount > 0) {
            incomeRl.setVisibility(View.VISIBLE);
            income_explain_text.setText(orderDetail.getDriverWaitGetMoneyItem());
            this.incomeAmount.setText("￥" + orderDetail.getDriverWaitGetMoney());
            if (StringUtils.isNotEmpty(orderDetail.getDriverWaitGetMoneyStr())) {
                incomeDetail.setText(orderDetail.getDriverWaitGetMoneyStr());
                incomeDetail.setVisibility(View.VISIBLE);
            } else {
                incomeDetail.setVisibility(View.GONE);
            }
        } else {
            incomeRl.setVisibility(View.GONE);
        }
        // emptyStr keeps the chat user name that the message button uses.
        emptyStr = orderDetail.getImUserUserName();
        // This local variable shadows the field but holds the same value from the same detail.
        String pageNo = orderDetail.getPageNo();
        // Visibility of the send phone icon is decided on the detail's from-contact number. When
        // addresses exist, startContactNumber is replaced below by the first address's number, and
        // tapping the icon dials firstAddrContactNumber.
        startContactNumber = orderDetail.getFromeContactNumber();
        boolean payEmpty = StringUtils.isEmpty(startContactNumber);
        if (payEmpty || pageNo.equals("100")) {
            send_phone.setVisibility(View.GONE);
        } else {
            send_phone.setVisibility(View.VISIBLE);
        }
        startAddr.setText(orderDetail.getShortAddr());
        send_house_number.setText(orderDetail.getFromAddrDetail());
        startAddrDetail.setText(orderDetail.getFromAddr());
        List<OrderAddrVo> orderAddrVos = orderDetail.getOrderAddrVos();
        // Middle rows are rebuilt on every bind, so the container is emptied first.
        contentParentLL.removeAllViews();
        int listSize = orderAddrVos.size();
        // The start is index 0 and the destination is the last index, and the entries between them
        // become middle rows. Example: 4 addresses render indices 1 and 2 as middle rows, while 1
        // or 2 addresses render none.
        if (!orderAddrVos.isEmpty()) {
            startAddrVo = orderAddrVos.get(0);
            destAddrVo = orderAddrVos.get(listSize - 1);
            startContactNumber = orderAddrVos.get(0).getContactsNumber();
            OrderAddrVo orderAddrVo = orderAddrVos.get(listSize - 1);
            destAddrText.setText(orderAddrVo.getShortAddr());
            destAddrDetail.setText(orderAddrVo.getOrderAddrName());
            destContact.setText(orderAddrVo.getContacts());
            dest_house_number.setText(orderAddrVo.getFromAddrDetail());
            destContactNumber = orderAddrVo.getContactsNumber();
            fromeContacts.setText(orderAddrVos.get(0).getContacts());
            firstAddrContactNumber = orderAddrVos.get(0).getContactsNumber();
            payEmpty = StringUtils.isEmpty(destContactNumber);
            if (payEmpty || pageNo.equals("100")) {
                dest_phone.setVisibility(View.GONE);
            } else {
                dest_phone.setVisibility(View.VISIBLE);
            }
            for (int i = 1; i < listSize - 1; i++) {
                addAddrItem(orderAddrVos.get(i));
            }
        }
        if (StringUtils.isNotBlank(orderDetail.getSpecialCarTypeName())) {
            car_type3.setText(orderDetail.getSpecialCarTypeName());
            car_type3.setVisibility(View.VISIBLE);
            need_car_ll.setVisibility(View.VISIBLE);
        } else {
            car_type3.setVisibility(View.GONE);
            need_car_ll.setVisibility(View.GONE);
        }
        String itemInfoNames = orderDetail.getItemInfoNames();
        good_name.setText(itemInfoNames);
        int itemNumber = orderDetail.getItemNumber();
        double weight = orderDetail.getWeight();
        double volume = orderDetail.getVolume();
        // A zero count, weight or volume leaves the earlier text in place instead of writing 0.
        // The goods block hides only when the name is blank and all three numbers are zero.
        if (orderDetail.getItemNumber() != 0) {
            good_count.setText("" + itemNumber);
        }
        if (orderDetail.getWeight() != 0) {
            this.weight.setText("" + weight);
        }
        if (orderDetail.getVolume() != 0) {
            this.volume.setText("" + volume);
        }

        if (StringUtils.isNotBlank(itemInfoNames) || itemNumber != 0 || weight != 0 || volume != 0) {
            goodsMsgLL.setVisibility(View.VISIBLE);
        } else {
            goodsMsgLL.setVisibility(View.GONE);
        }

        String additionalDemandNames = orderDetail.getAdditionalDemandNames();
        if (StringUtils.isNotBlank(additionalDemandNames)) {
            extra_demand.setText(additionalDemandNames);
            extra_demand_ll.setVisibility(View.VISIBLE);
        } else {
            extra_demand_ll.setVisibility(View.GONE);
        }

        String message = orderDetail.getMessage();
        if (StringUtils.isNotBlank(message)) {
            remark.setText(message);
            remarkLL.setVisibility(View.VISIBLE);
        } else {
            remarkLL.setVisibility(View.GONE);
        }


    }

    /**
     * Makes this activity the click listener for the title, status button, phone icons, address
     * rows, receipt, call, message and copy views, so all of them go through onClick. The photo
     * grids get their own listeners.
     */
    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        rightText.setOnClickListener(this);
        statusBtn.setOnClickListener(this);
        send_phone.setOnClickListener(this);
        dest_phone.setOnClickListener(this);
        findViewById(R.id.startAddrLL).setOnClickListener(this);
        findViewById(R.id.endAddrLL).setOnClickListener(this);
        findViewById(R.id.upload_receipt).setOnClickListener(this);
        findViewById(R.id.phone_ll).setOnClickListener(this);
        findViewById(R.id.message_ll).setOnClickListener(this);
        findViewById(R.id.copy_btn).setOnClickListener(this);
        //图片预览
        mReceiptPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the image viewer at the tapped photo. All three grids send their list
                // under the same "receiptPicUrls" key together with the tapped position.
                Intent orderDetailActivityIntent = new Intent(context, ImageViewActivity.class);
                orderDetailActivityIntent.putExtra("receiptPicUrls", (Serializable) receiptPicUrls);
                orderDetailActivityIntent.putExtra("position", position);
                startActivity(orderDetailActivityIntent);
            }
        });
        mLoadingPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent orderDetailActivityIntent = new Intent(context, ImageViewActivity.class);
                orderDetailActivityIntent.putExtra("receiptPicUrls", (Serializable) loadingPicUrls);
                orderDetailActivityIntent.putExtra("position", position);
                startActivity(orderDetailActivityIntent);
            }
        });
        mGoodPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent orderDetailActivityIntent = new Intent(context, ImageViewActivity.class);
                orderDetailActivityIntent.putExtra("receiptPicUrls", (Serializable) goodPicUrls);
                orderDetailActivityIntent.putExtra("position", position);
                startActivity(orderDetailActivityIntent);
            }
        });

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * View references used by bind and click handling; this class reads them but never assigns
     * them.
     */
    GridViewForScrollView mReceiptPicGridView,mLoadingPicGridView,mGoodPicGridView;
    LinearLayout contentParentLL, remarkLL, order_stud_ll, goodsMsgLL, extra_demand_ll;
    TextView  destAddrText, destAddrDetail, destContact;
    ImageView send_phone, dest_phone, qiyeImg, messageImg, backImg;
    TextView fromeContacts;
    TextView startAddr, startAddrDetail, start_area, send_name,receive_name, dest_area, weight, volume, good_count,predictTimeText, payAmount, payDetail, incomeAmount, incomeDetail, income_service_charge, pay_service_charge;
    TextView send_house_number, dest_house_number;
    TextView car_type,income_explain_text, pay_explain_text, car_type3, remark, extra_demand, ordern_no, good_name;
    TextView titleName, rightText;
    RelativeLayout incomeRl, payRl, loadingRl, receiptRl,goodRl,activity_order_details;
    LinearLayout need_car_ll, titleBar, title_right_area,status_ll;
    ScrollView mScrollView;
    ImageView car_type_img;
    Button statusBtn;


    /**
     * Reloads the detail every time the page comes back, so changes made in screens started from
     * here show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshOrderDetail();
        // An unread count of -1 leaves the badge unchanged.
        int allUnReadMsgCount = JMessageClient.getAllUnReadMsgCount();
        badgeView.setTargetView(messageImg);
        if (allUnReadMsgCount != -1) {
            badgeView.setBadgeCount(allUnReadMsgCount);
        }
        // After any share, every later resume asks the presenter for a code with the last chosen
        // channel.
        if (shareChannel != 0) {
            presenter.requestCode(orderNo, shareChannel);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Success posts event 176 and reloads, failure shows the server message, and null is ignored.
     * onCancelled and onDispatched follow the same pattern.
     */
    @Override
    public void onArrived(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                EventBus.getDefault().post(new EventMessage(176));
                refreshOrderDetail();
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * A successful start chains straight into status change 6, using the current orderAddrId.
     */
    @Override
    public void onStarted(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                requestOrderStatus(6);
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    @Override
    public void onCancelled(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                EventBus.getDefault().post(new EventMessage(176));
                refreshOrderDetail();
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * A successful finish chains into status change 2.
     */
    @Override
    public void onFinished(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                requestOrderStatus(2);
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * Navigates to the current target fields, so they must be filled first; bind and the three
     * navigation dialogs are where that happens.
     */
    @Override
    public void onPaid(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                MapNavUtils.navigate(this, fromAddrLat, fromAddrLng, shortAddr);
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * Only relabels the button; no reload follows.
     */
    @Override
    public void onRated(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                statusBtn.setText("到达货物目的地");
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * Besides reloading, stores the order number under "status_name_" plus the order number.
     * onRefunded and the status-3 branch of onFailed remove that key.
     */
    @Override
    public void onDispatched(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                EventBus.getDefault().post(new EventMessage(176));
                refreshOrderDetail();
                SharedPrefUtil.putValue(this,"status_name_" + orderNo,orderNo);
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * A successful reset chains into status change 7.
     */
    @Override
    public void onReset(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                requestOrderStatus(7);
            } else {
                showToast(appBean.getMessage());
            }

        }
    }

    /**
     * On success it dials the sender number kept from the last bind, then posts event 176 and
     * reloads.
     */
    @Override
    public void onUpdated(AppBean appBean) {
        if (appBean!=null){
            if (appBean.isSuccess()){
                PhoneUtils.dial(this,fromContactNumber);
                EventBus.getDefault().post(new EventMessage(176));
                refreshOrderDetail();
            }else {
                showToast(appBean.getMessage());
            }
        }
    }

    /**
     * Opens the loading-time screen for this order after removing both per-order preference keys.
     */
    @Override
    public void onRefunded(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                Intent intent = new Intent(this, LoadingTimeActivity.class);
                intent.putExtra("order_no", orderNo);
                SharedPrefUtil.remove(context,"Status"+orderNo);
                SharedPrefUtil.remove(context,"status_name_" + orderNo);
                startActivity(intent);
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    /**
     * Parses msg as a JSON AppBean. On success it waits 500 ms, opens the order pool and closes
     * this page; the server message is shown as a toast in both cases.
     */
    @Override
    public void showMessage(String msg) {
        AppBean appBean = JSON.parseObject(msg, new TypeReference<AppBean>() {
        });
        if (appBean.isSuccess()) {
            Intent intent = new Intent(this, OrderPoolActivity.class);
            try {
                Thread.sleep(500L);

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
        showToast(appBean.getMessage());
    }

    /**
     * Inflates one middle-address row with its name, detail, house number and contact. The row
     * gets a call icon, hidden for an empty number or step "100", and a tap handler that offers
     * navigation to that address. Any exception while building the row is printed and the row is
     * left out.
     */
    private void addAddrItem(OrderAddrVo orderAddrVo) {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_addr_layout, null);
            TextView middleAddr = (TextView) view.findViewById(R.id.middleAddr);
            TextView middleAddrDetail = (TextView) view.findViewById(R.id.middleAddrDetail);
            TextView middle_house_number = (TextView) view.findViewById(R.id.middle_house_number);
            TextView destContact = (TextView) view.findViewById(R.id.destContact);
            ImageView routeImg = (ImageView) view.findViewById(R.id.middle_phone);
            LinearLayout middleAddrLL = (LinearLayout) view.findViewById(R.id.middleAddrLL);
            middleAddr.setText(orderAddrVo.getShortAddr());
            middleAddrDetail.setText(orderAddrVo.getOrderAddrName());
            middle_house_number.setText(orderAddrVo.getFromAddrDetail());
            destContact.setText(orderAddrVo.getContacts());
            //地址关联电话
            final String contactsNumber = orderAddrVo.getContactsNumber();
            boolean payEmpty = StringUtils.isEmpty(contactsNumber);
            if (payEmpty || pageNo.equals("100")) {
                routeImg.setVisibility(View.GONE);
            } else {
                routeImg.setVisibility(View.VISIBLE);
            }
            routeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(OrderDetailActivity.this,contactsNumber);
                }
            });
            // AddressClickListener reads pageNo and status from this activity at tap time, not
            // when the row is built.
            middleAddrLL.setOnClickListener(new AddressClickListener(OrderDetailActivity.this,orderAddrVo));
            contentParentLL.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Submits action 6 for the address chosen by the last scan, so orderAddrId must already be
     * set.
     */
    private void requestArrivedDestination() {
        presenter.submitOrderAction(orderNo, 6, UserSession.getTelephone(), UserSession.getLatitude(), UserSession.getLongitude(), orderAddrId);
    }

    /**
     * Every status change carries the session phone, the session position and the current
     * orderAddrId.
     */
    private void requestOrderStatus(int action) {
        presenter.changeOrderStatus(orderNo, action, UserSession.getTelephone(), UserSession.getLatitude(), UserSession.getLongitude(), orderAddrId);
    }

    /**
     * Maps the step code to what the status button does; an empty or unknown code does nothing.
     */
    private void handleStatusCode(String pageNo) {
        if (StringUtils.isNotEmpty(pageNo)) {
            switch (pageNo) {
                // Step "100" sends trip status 0 with the position stored in AppPrefs.
                case "100":
                    presenter.updateTripStatus(orderNo, 0, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                    break;
                case "101":
                case "102":
                    showNavDialogForStart();
                    break;
                // Compares the start address with the stored position. Beyond 1000 metres
                // (AMapUtils returns metres), a non-cancellable dialog must be confirmed before
                // trip status 3 is sent. Example: at 1500 m the dialog appears, at 800 m the
                // status is sent at once.
                case "201":
                    LatLng latLng = new LatLng(Double.valueOf(startAddrVo.getLat()), Double.valueOf(startAddrVo.getLng()));
                    LatLng myLatLng = new LatLng(AppPrefs.getLatitude(), AppPrefs.getLongitude());
                    float v1 = AMapUtils.calculateLineDistance(latLng, myLatLng);
                    if (v1 > 1000) {
                        CustomDialog.builder(this)
                                .setTitle("温馨提示")
                                .setMessage("距离发货地超出1公里，请确认位置 准确后点击确认达到！")
                                .setNegativeText("取消")
                                .setPositiveText("确认")
                                .setCancelable(false)
                                .setPositiveButton(new CustomDialog.PositiveButton() {
                                    @Override
                                    public void positive(View v) {
                                        presenter.updateTripStatus(orderNo, 3, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                                    }
                                }).build();
                        // Returns so that, in the far case, the status is sent only from the
                        // dialog.
                        return;
                    }
                    presenter.updateTripStatus(orderNo, 3, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                    break;
                case "202":
                    requestOrderStatus(3);
                    break;
                // Step "301" removes the per-order "Status" key and opens the loading-time screen.
                case "301":
                    Intent unloadingIntent = new Intent(this, LoadingTimeActivity.class);
                    unloadingIntent.putExtra("order_no", orderNo);
                    SharedPrefUtil.remove(context,"Status"+orderNo);
                    startActivity(unloadingIntent);
                    break;
                case "401":
                case"402":
                    showNavDialogForDestination();
                    break;
                case "601":
                case "602":
                    showNavDialogForPickup();
                    break;
                case "501":
                    Intent orderDetailActivityIntent = new Intent(context, ConfirmOrderActivity.class);
                    orderDetailActivityIntent.putExtra("order_no", orderNo);
                    startActivity(orderDetailActivityIntent);
                    break;
                case "502":
                    // Receipt upload comes first only when electronic receipts are on and no
                    // receipt photo exists yet; otherwise the confirmation screen opens.
                    if (electronicReceiptStatus == 1 && receiptPicUrls.isEmpty()) {
                        Intent intent = new Intent(context, ReceiptActivity.class);
                        intent.putExtra("order_no", orderNo);
                        intent.putExtra("biz_module_id", bizModuleId);
                        intent.putExtra("PrePay", prePay);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        intent.putExtra("order_no", orderNo);
                        startActivity(intent);
                    }
                    break;
                // Rescans for the next address without an arrival time, then applies the same
                // 1000-metre check as step "201" before status change 7. If every later address
                // has arrived, it uses the target and id left by an earlier scan.
                case "603":
                    List<OrderAddrVo> orderDetailAddr = orderAddrList;
                    if (orderDetailAddr != null && orderDetailAddr.size() > 0) {
                        for (int i = 1; i < orderAddrList.size(); i++) {
                            OrderAddrVo orderAddrVo = orderAddrList.get(i);
                            boolean payEmpty = StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime());
                            if (payEmpty) {
                                //没有到达时间，未到达
                                fromAddrLng = orderAddrVo.getLng();
                                fromAddrLat = orderAddrVo.getLat();
                                shortAddr = orderAddrVo.getShortAddr();
                                orderAddrId = orderAddrVo.getId();
                                break;
                            }
                        }
                    }
                    LatLng end = new LatLng(Double.valueOf(fromAddrLat), Double.valueOf(fromAddrLng));
                    LatLng start = new LatLng(AppPrefs.getLatitude(), AppPrefs.getLongitude());
                    float v = AMapUtils.calculateLineDistance(end, start);
                    if (v > 1000) {
                        CustomDialog.builder(this)
                                .setTitle("温馨提示")
                                .setMessage("距离目的地超出1公里，请确认位置 准确后点击确认达到！")
                                .setNegativeText("取消")
                                .setPositiveText("确认")
                                .setCancelable(false)
                                .setPositiveButton(new CustomDialog.PositiveButton() {
                                    @Override
                                    public void positive(View v) {
                                        requestOrderStatus(7);
                                    }
                                }).build();
                        return;
                    }
                    requestOrderStatus(7);
                    break;
                case "701":
                    Intent intent = new Intent(context, UnloadingActivity.class);
                    intent.putExtra("order_no", orderNo);
                    startActivity(intent);
                    break;
                // Opens the receipt screen only for status 13 with electronic receipts on and
                // prePay 1 or 2; every other combination opens CollectExtraActivity.
                case "1301":
                    if (status == 13 && electronicReceiptStatus == 1) {
                        if (prePay == 1 || prePay == 2) {
                            Intent intent1 = new Intent(context, ReceiptActivity.class);
                            intent1.putExtra("order_no", orderNo);
                            intent1.putExtra("biz_module_id", bizModuleId);
                            intent1.putExtra("PrePay", prePay);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(context, CollectExtraActivity.class);
                            intent1.putExtra("order_no", orderNo);
                            startActivity(intent1);
                        }
                    } else {
                        Intent intent1 = new Intent(context, CollectExtraActivity.class);
                        intent1.putExtra("order_no", orderNo);
                        startActivity(intent1);
                    }
                    break;
            }
        }
    }

    /**
     * 导航
     */
    private void showNavDialogForStart() {
        // Targets the order's from address. For orderType 2 it refuses while the scheduled time is
        // more than 2 hours (7,200,000 ms) away. Example: 3 hours ahead is 10,800,000 ms, so only
        // an information dialog shows.
        if (orderDetail != null) {
            fromAddrLat = orderDetail.getFromAddrLat();
            fromAddrLng = orderDetail.getFromAddrLng();
            shortAddr = orderDetail.getShortAddr();
            if (orderType == 2) {
                long parseDateTime = DateUtil.parseDateTime(scheduleTime);
                long currentTimeMillis = System.currentTimeMillis();
                if ((parseDateTime - currentTimeMillis) > (2 * 60 * 60 * 1000)) {
                    CustomDialog.builder(this)
                            .setTitle("温馨提示")
                            .setNegativeVisible(View.GONE)
                            .setMessage("您好!师傅!您预约订单尚未达到订单接取时间,请于预约时间2小时前点击前往!")
                            .build();
                    return;
                }
            }

            // Yes sends trip status 1; no sends updateOrderState with codes 2 and 2. The pickup
            // and destination dialogs differ from this one only in the last code, -1 and 6.
            CustomDialog.builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否调用高德地图导航线路?")
                    .setNegativeText("否")
                    .setPositiveText("是")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            presenter.updateTripStatus(orderNo, 1, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                        }
                    })
                    .setNegativeButton(new CustomDialog.NegativeButton() {
                        @Override
                        public void negative(View v) {
                            presenter.updateOrderState(orderNo, 2, 2, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                        }
                    })
                    .build();

        }
    }

    /**
     * 导航
     */
    private void showNavDialogForPickup() {
        // Targets the first address after the start without an arrival time, then offers the same
        // yes and no actions, with -1 as the last code for no. Nothing happens when the list is
        // null or empty.
        List<OrderAddrVo> orderDetailAddr = orderAddrList;
        if (orderDetailAddr != null && orderDetailAddr.size() > 0) {
            for (int i = 1; i < orderAddrList.size(); i++) {
                OrderAddrVo orderAddrVo = orderAddrList.get(i);
                boolean payEmpty = StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime());
                if (payEmpty) {
                    //没有到达时间，未到达
                    fromAddrLng = orderAddrVo.getLng();
                    fromAddrLat = orderAddrVo.getLat();
                    shortAddr = orderAddrVo.getShortAddr();
                    orderAddrId = orderAddrVo.getId();
                    break;
                }
            }

            CustomDialog.builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否调用高德地图导航线路?")
                    .setNegativeText("否")
                    .setPositiveText("是")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            presenter.updateTripStatus(orderNo, 1, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                        }
                    })
                    .setNegativeButton(new CustomDialog.NegativeButton() {
                        @Override
                        public void negative(View v) {
                            presenter.updateOrderState(orderNo, 2, -1, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                        }
                    })
                    .build();

        }
    }

    /**
     * 导航
     */
    private void showNavDialogForDestination() {
        // Same scan as the pickup dialog; declining sends 6 as the last code.
        List<OrderAddrVo> orderDetailAddr = orderAddrList;
        if (orderDetailAddr != null && orderDetailAddr.size() > 0) {
            for (int i = 1; i < orderAddrList.size(); i++) {
                OrderAddrVo orderAddrVo = orderAddrList.get(i);
                boolean payEmpty = StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime());
                if (payEmpty) {
                    //没有到达时间，未到达
                    fromAddrLng = orderAddrVo.getLng();
                    fromAddrLat = orderAddrVo.getLat();
                    shortAddr = orderAddrVo.getShortAddr();
                    orderAddrId = orderAddrVo.getId();
                    break;
                }
            }

            CustomDialog.builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否调用高德地图导航线路?")
                    .setNegativeText("否")
                    .setPositiveText("是")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            presenter.updateTripStatus(orderNo, 1, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                        }
                    })
                    .setNegativeButton(new CustomDialog.NegativeButton() {
                        @Override
                        public void negative(View v) {
                            presenter.updateOrderState(orderNo, 2, 6, AppPrefs.getLatitude(), AppPrefs.getLongitude());
                        }
                    })
                    .build();

        }
    }

    private void dismissMorePopup() {
        // Dismisses only a popup that exists and is showing.
        if (morePopupWindow != null) {
            if (morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
        }
    }

    /**
     * Single dispatcher for the page views and for the share popup's items. The more popup's
     * cancel item has its own listener, so cancel_text here only closes the share popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                showMorePopup();
                break;
            case R.id.status_btn:
                //改变单状态
                handleStatusCode(pageNo);
                break;
            case R.id.left_img:
                finish();
                break;
            case R.id.send_phone:
                //打电话
                PhoneUtils.dial(this,firstAddrContactNumber);
                break;
            case R.id.dest_phone:
                //打电话
                PhoneUtils.dial(this,destContactNumber);
                break;
            // Navigation to the start or end address is blocked at step "100" and for statuses 8
            // to 11, the same rule AddressClickListener applies to middle rows.
            case R.id.startAddrLL:
                if (pageNo.equals("100")) {
                    return;
                } else if (status == 9 || status == 10 || status == 11 || status == 8) {
                    return;
                }
                CustomDialog.builder(this)
                        .setTitle("温馨提示")
                        .setMessage("是否调用高德地图导航线路?")
                        .setNegativeText("否")
                        .setPositiveText("是")
                        .setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View v) {
                                MapNavUtils.navigate(OrderDetailActivity.this, startAddrVo.getLat(), startAddrVo.getLng(), startAddrVo.getOrderAddrName());
                            }
                        }).build();
                break;
            case R.id.endAddrLL:
                if (pageNo.equals("100")) {
                    return;
                } else if (status == 9 || status == 10 || status == 11 || status == 8) {
                    return;
                }
                CustomDialog.builder(this)
                        .setTitle("温馨提示")
                        .setMessage("是否调用高德地图导航线路?")
                        .setNegativeText("否")
                        .setPositiveText("是")
                        .setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View v) {
                                MapNavUtils.navigate(OrderDetailActivity.this,destAddrVo.getLat(), destAddrVo.getLng(), destAddrVo.getOrderAddrName());
                            }
                        }).build();
                break;
            // Opens the receipt screen with IntentType 1 and without the PrePay extra that the
            // status-button path sends.
            case R.id.upload_receipt:
                //上传回单
                Intent receiptActivityIntent = new Intent(this, ReceiptActivity.class);
                receiptActivityIntent.putExtra("order_no", orderNo);
                receiptActivityIntent.putExtra("biz_module_id", bizModuleId);
                receiptActivityIntent.putExtra("IntentType", 1);
                startActivity(receiptActivityIntent);
                break;
            // Dials the startContactNumber left by the last bind; when it is empty, a notice
            // dialog shows instead.
            case R.id.phone_ll:
                //打电话
                if (StringUtils.isNotEmpty(startContactNumber)) {
                    PhoneUtils.dial(this,startContactNumber);
                } else {
                    CustomDialog.builder(this)
                            .setMessage("订单已完成，如需联系货主请联系嘀约客服")
                            .setNegativeVisible(View.GONE)
                            .setPositiveText("好的")
                            .build();
                }
                break;
            // Stores the current status under ORDER_STATUS before opening chat with the customer's
            // chat user name.
            case R.id.message_ll:
                //发信息
                if (StringUtils.isNotEmpty(emptyStr)) {
                    LogUtil2.log("imUserUserName", emptyStr);
                    SharedPrefUtil.putValue(context,"ORDER_STATUS",Integer.valueOf(status));
                    ChatUtil.openChat(this, emptyStr, "客户");
                } else {
                    CustomDialog.builder(this)
                            .setMessage("订单已完成，如需联系货主请联系嘀约客服")
                            .setNegativeVisible(View.GONE)
                            .setPositiveText("好的")
                            .build();
                }
                break;
            case R.id.copy_btn:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context
                        .CLIPBOARD_SERVICE);
                //复制内容到粘贴板
                ClipData clips = ClipData.newPlainText("Label", orderNo);
                // 设置在粘贴板
                clipboard.setPrimaryClip(clips);
                showToast("订单号已经复制到粘贴板");
                break;
            // Fetches share info again on every tap; the popup is shown or hidden only when the
            // reply arrives.
            case R.id.title_right_area:
                //分享
                requestShareInfo();
                break;
            // Each platform records its channel before sharing, so onResume can request the code
            // for it.
            case R.id.wechat_text:
                // 微信
                shareChannel = 1;
                shareToPlatform(ShareSDK.getPlatform(Wechat.NAME));
                dismissSharePopup();
                break;
            case R.id.friend_text:
                // 朋友圈
                shareChannel = 2;
                shareToPlatform(ShareSDK.getPlatform(WechatMoments.NAME));
                dismissSharePopup();
                break;
            case R.id.qq_text:
                // qq
                shareChannel = 3;
                shareToPlatform(ShareSDK.getPlatform(QQ.NAME));
                dismissSharePopup();
                break;
            case R.id.zone_text:
                // qq空间
                shareChannel = 4;
                shareToPlatform(ShareSDK.getPlatform(QZone.NAME));
                dismissSharePopup();
                break;
            case R.id.cancel_text:
                dismissSharePopup();
                break;

        }

    }

    /**
     * Called once from initData. The cancel item opens OrderCannelActivity and the report item
     * opens ReportFakeOrderActivity, each with the current orderNo, and both then close the popup.
     */
    private void initMorePopup() {
        morePopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_more_layout)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .builder();
        // Gets its own listener because the share popup reuses the same view id and routes that
        // one through onClick.
        cancelText = (TextView) morePopupWindow.getItemView(R.id.cancel_text);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderCannelActivityIntent = new Intent(context, OrderCannelActivity.class);
                orderCannelActivityIntent.putExtra("order_no", orderNo);
                startActivity(orderCannelActivityIntent);
                dismissMorePopup();
            }
        });
        morePopupWindow.getItemView(R.id.report_order_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent reportFakeOrderActivityIntent = new Intent(context, ReportFakeOrderActivity.class);
                reportFakeOrderActivityIntent.putExtra("order_no", orderNo);
                startActivity(reportFakeOrderActivityIntent);
                dismissMorePopup();
            }
        });
    }

    private void showMorePopup() {
        // Places the popup at the top right, just below the title bar, with y equal to the status
        // bar height plus 48 dp. Example: a 72 px status bar and 48 dp = 144 px at density 3 give
        // y = 216.
        int heightRate = WindowUtil.dp2px(48.0F);
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        int totalHeight = statusBarHeight + heightRate;
        morePopupWindow.showAtLocation(titleBar, Gravity.TOP | Gravity.RIGHT, 0, totalHeight);
    }

    /**
     * Events 6, 176 and 177 reload the detail, and 422 refreshes the unread badge the same way
     * onResume does; any other id is ignored.
     */
    @Override
    public void onEvent(EventMessage event) {
        switch (event.getId()) {
            case 6:
            case 176:
            case 177:
                refreshOrderDetail();
                break;
            case 422:
                int allUnReadMsgCount = JMessageClient.getAllUnReadMsgCount();
                badgeView.setTargetView(messageImg);
                if (allUnReadMsgCount != -1) {
                    badgeView.setBadgeCount(allUnReadMsgCount);
                }
                break;
        }
    }

    /**
     * Builds the share popup; bind calls it only while sharePopupWindow is null. Dismissing the
     * popup restores full window alpha, undoing the dimming applied when it is shown, and its
     * items route to onClick.
     */
    public void requestAppPermissions() {

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_share_layout, null);
        // Created focusable, then set not focusable a few lines below; the later call is the one
        // in effect.
        sharePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setContentView(popView);
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.setOutsideTouchable(false);
        sharePopupWindow.setFocusable(false);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f, OrderDetailActivity.this);
            }
        });
        // 微信
        popView.findViewById(R.id.wechat_text).setOnClickListener(this);
        // 朋友圈
        popView.findViewById(R.id.friend_text).setOnClickListener(this);
        // qq
        popView.findViewById(R.id.qq_text).setOnClickListener(this);
        // qq空间
        popView.findViewById(R.id.zone_text).setOnClickListener(this);
        // 取消
        popView.findViewById(R.id.cancel_text).setOnClickListener(this);
    }


    private void dismissSharePopup() {
        if (sharePopupWindow != null) {
            sharePopupWindow.dismiss();
        }
    }

    /**
     * Shows the popup at the bottom and dims the window to 0.3 alpha, or dismisses it when it is
     * already showing. Does nothing before the popup exists.
     */
    private void toggleSharePopup() {
        if (sharePopupWindow != null) {
            if (!sharePopupWindow.isShowing()) {
                sharePopupWindow.showAtLocation(activity_order_details, Gravity.BOTTOM, 0, 0);
                WindowUtil.setWindowAlpha(0.3f, OrderDetailActivity.this);
            } else {
                dismissSharePopup();
            }
        }
    }
    /**
     * Builds the share from shareInfo. Uri.encode keeps the listed characters as they are, so the
     * scheme, path, query and existing %-escapes survive while others, such as a space, become
     * %20.
     */
    private void shareToPlatform(Platform platform) {
        ShareUtil.ShareBuilder builder = ShareUtil.builder(OrderDetailActivity.this);
        builder.setPlatform(platform);
        builder.setTitle(shareInfo.getTitle());
        builder.setTitleUrl(Uri.encode(shareInfo.getTitleUrl(), ":/-![].,%?&="));
        builder.setContent(shareInfo.getContent());
        builder.setContentUrl(Uri.encode(shareInfo.getContentUrl(), ":/-![].,%?&="));
        builder.setImageUrl(shareInfo.getImgUrl());
        builder.setComment(shareInfo.getComment());
        builder.share();
    }
    /**
     * Posts to the share-info endpoint, and on success stores the content and toggles the popup. A
     * failed reply shows nothing here.
     */
    public void requestShareInfo() {
        //我的分享Info
        HttpClient.builder()
                .url("driver/common/appShare/Info")
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String json) {
                        AppBean<ShareInfoBean> shareInfoAppBean = JSON.parseObject(json, new TypeReference<AppBean<ShareInfoBean>>() {
                        });
                        if (shareInfoAppBean.isSuccess()) {
                            shareInfo = shareInfoAppBean.getContent();
                            toggleSharePopup();
                        }
                    }
                }).build().post();

    }

    /**
     * Re-reads the order number from the intent, so each load uses the number the page was opened
     * with rather than the one copied during bind.
     */
    public void refreshOrderDetail() {
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadOrderDetail(orderNo, UserSession.getLongitude(), UserSession.getLatitude());
    }

    /**
     * Despite the name, acts on a successful result. It reloads, stores orderAddrId under
     * OrderAddrId, branches on the status from the most recent bind, then posts event 176; a
     * failure shows the message.
     */
    @Override
    public void onFailed(AppBean bean) {
        if (bean!=null){
            if (bean.isSuccess()){
                refreshOrderDetail();
                SharedPrefUtil.putValue(this,"OrderAddrId",Integer.valueOf(orderAddrId));
                // Status 2 records the per-order key and 3 opens the loading-time screen after
                // removing both keys. 6 relabels the button, and 7 removes OrderAddrId and opens
                // the unloading screen for the current address.
                if (status==2){
                    SharedPrefUtil.putValue(this,"status_name_" + orderNo,orderNo);
                }else if (status==3){
                    Intent unloadingIntent = new Intent(this, LoadingTimeActivity.class);
                    unloadingIntent.putExtra("order_no", orderNo);
                    SharedPrefUtil.remove(context,"Status"+orderNo);
                    SharedPrefUtil.remove(context,"status_name_" + orderNo);
                    startActivity(unloadingIntent);
                }else if (status==6){
                    statusBtn.setText("到达货物目的地");
                }else if (status==7){
                    Intent intent = new Intent(this, UnloadingActivity.class);
                    SharedPrefUtil.remove(this,"OrderAddrId");
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("bizOrderAddrId", orderAddrId);
                    startActivity(intent);
                }
                EventBus.getDefault().post(new EventMessage(176));
            }else {
                showToast(bean.getMessage());
            }
        }
    }

    @Override
    public void onCompleted(AppBean bean) {
        // On success, opens the unloading screen for the current address after removing the stored
        // OrderAddrId; on failure, shows the message.
        if (bean != null) {
            if (bean.isSuccess()) {
                Intent intent = new Intent(this, UnloadingActivity.class);
                SharedPrefUtil.remove(this,"OrderAddrId");
                intent.putExtra("order_no", orderNo);
                intent.putExtra("bizOrderAddrId", orderAddrId);
                startActivity(intent);
            } else {
                showToast(bean.getMessage());
            }

        }
    }
}
