/*
 * Shows one order's details to the driver and moves the order through its status steps. onResume
 * and several presenter callbacks call requestAppPermissions, which asks OrderDetailPresenter to
 * reload the detail. onDetailUpdated passes the content to bindOrder, which saves the order's
 * state (pageNo, orderStatus, address list, unload address id) in fields and fills every view. The
 * status button dispatches on pageNo in handleStatusAction, which either opens another screen or
 * calls presenter.handleStatusChange; the presenter's on...Result callbacks then start navigation,
 * open a follow-up screen or reload. The navigation target fields fromLat/fromLng/fromShortAddr
 * and unloadAddrId are written by bindOrder and the dialogs before the callbacks read them, so
 * those callbacks rely on that order.
 */
package com.calsabex.driver.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calsabex.driver.util.StringUtils;
import com.jauker.widget.BadgeView;

import cn.jpush.im.android.api.JMessageClient;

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
import com.calsabex.driver.ui.activity.main.CollectExtraActivity;
import com.calsabex.driver.ui.activity.main.CollectFeesShareActivity;
import com.calsabex.driver.ui.activity.main.ConfirmOrderShareActivity;
import com.calsabex.driver.ui.activity.main.ImageViewActivity;
import com.calsabex.driver.ui.activity.main.LoadingTimeShareActivity;
import com.calsabex.driver.ui.activity.main.ReceiptActivity;
import com.calsabex.driver.ui.activity.main.ReportFakeOrderActivity;
import com.calsabex.driver.ui.activity.main.UnloadingShareActivity;
import com.calsabex.driver.ui.activity.order.contract.OrderEventView;
import com.calsabex.driver.ui.activity.order.presenter.OrderDetailPresenter;
import com.calsabex.driver.util.DateUtil;
import com.calsabex.driver.util.MapNavUtils;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ChatUtil;
import com.calsabex.driver.util.StatusBtnUtils;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能说明:订单详情
 */

public class OrderDetailShareActivity extends BaseActivity<OrderDetailPresenter> implements OrderEventView, View.OnClickListener {

    public static OrderDetailShareActivity instance;
    /**
     * Read from the launching intent under "order_no", then replaced by the server's order number
     * each time bindOrder runs.
     */
    String orderNo;
    int orderStatus;
    int electronicReceiptStatus;
    /**
     * Id of the address being unloaded; sent to the unloading screen and, only through
     * confirmUnloadArrival, to the presenter. bindOrder sets it from the server, and the
     * unvisited-address search replaces it.
     */
    int unloadAddrId;
    int prePayType;
    /**
     * Chooses the status button background in bindOrder (1, 2 or any other value) and is passed to
     * ReceiptActivity.
     */
    int bizModuleId;
    @BindView(R.id.ordern_no)
    TextView ordern_no;
    @BindView(R.id.copy_btn)
    TextView copy_btn;
    @BindView(R.id.startAddrDetail)
    TextView startAddrDetail;
    @BindView(R.id.left_img)
    ImageView backImg;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    @BindView(R.id.dest_phone)
    ImageView dest_phone;
    @BindView(R.id.fromeContacts)
    TextView fromeContacts;
    @BindView(R.id.send_phone)
    ImageView send_phone;
    @BindView(R.id.message_ll)
    LinearLayout message_ll;
    @BindView(R.id.upload_receipt)
    TextView upload_receipt;
    @BindView(R.id.send_name)
    TextView send_name;
    @BindView(R.id.send_house_number)
    TextView send_house_number;
    @BindView(R.id.receive_name)
    TextView receive_name;
    @BindView(R.id.dest_house_number)
    TextView dest_house_number;
    @BindView(R.id.status_btn)
    Button statusBtn;
    @BindView(R.id.car_type_img)
    ImageView car_type_img;

    @BindView(R.id.car_type)
    TextView car_type;
    @BindView(R.id.need_car_ll)
    LinearLayout need_car_ll;

    @BindView(R.id.car_type3)
    TextView car_type3;
    @BindView(R.id.start_area)
    TextView start_area;

    @BindView(R.id.dest_area)
    TextView dest_area;

    @BindView(R.id.good_name)
    TextView good_name;

    @BindView(R.id.good_count)
    TextView good_count;

    @BindView(R.id.weight)
    TextView weight;

    @BindView(R.id.volume)
    TextView volume;

    @BindView(R.id.message_img)
    ImageView message_img;
    @BindView(R.id.extra_demand)
    TextView extra_demand;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.extra_demand_ll)
    LinearLayout extra_demand_ll;

    @BindView(R.id.remark_ll)
    LinearLayout remarkLL;

    @BindView(R.id.titleBar)
    LinearLayout titleBar;

    @BindView(R.id.backImg)
    ImageView qiyeImg;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.incomeRl)
    RelativeLayout incomeRl;
    @BindView(R.id.income_explain_text)
    TextView income_explain_text;
    @BindView(R.id.income_amount)
    TextView incomeAmount;
    @BindView(R.id.income_detail)
    TextView incomeDetail;
    @BindView(R.id.loadingRl)
    RelativeLayout loadingRl;
    @BindView(R.id.payRl)
    RelativeLayout payRl;
    @BindView(R.id.pay_explain_text)
    TextView pay_explain_text;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.pay_detail)
    TextView payDetail;
    @BindView(R.id.receiptRl)
    RelativeLayout receiptRl;

    @BindView(R.id.goodRl)
    RelativeLayout goodRl;
    @BindView(R.id.income_explain)
    TextView income_explain;

    @BindView(R.id.mReceiptPicGridView)
    GridViewForScrollView mReceiptPicGridView;
    @BindView(R.id.mLoadingPicGridView)
    GridViewForScrollView mLoadingPicGridView;

    @BindView(R.id.mGoodPicGridView)
    GridViewForScrollView mGoodPicGridView;

    @BindView(R.id.orderItemLayout)
    LinearLayout contentParentLL;

    @BindView(R.id.order_stud_ll)
    LinearLayout order_stud_ll;

    @BindView(R.id.pay_service_charge)
    TextView pay_service_charge;
    @BindView(R.id.income_service_charge)
    TextView income_service_charge;

    @BindView(R.id.goods_msg_ll)
    LinearLayout goodsMsgLL;

    @BindView(R.id.status_ll)
    LinearLayout status_ll;

    @BindView(R.id.predictTimeText)
    TextView predictTimeText;


    @BindView(R.id.startAddr)
    TextView startAddr;

    @BindView(R.id.destContact)
    TextView destContact;

    @BindView(R.id.destAddrText)
    TextView destAddrText;
    @BindView(R.id.destAddrDetail)
    TextView destAddrDetail;

    @BindView(R.id.titleName)
    TextView titleName;

    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Server address list in route order: index 0 is the start, the last element is the final
     * destination, and any elements between them are intermediate stops.
     */
    List<OrderAddrVo> orderAddrs;

    OrderDetail orderDetail;

    String contactsPhone;

    String destContactsPhone;

    String fromContactsPhone;
    String imUserName = "";
    /**
     * Server code that selects the status button's action and some automatic prompts. It starts as
     * "" so that the equals checks and handleStatusAction work before the first load.
     */
    String pageNo = "";
    /**
     * Scheduled time string; showStartNavDialog parses it only when orderType is 2.
     */
    String scheduleTime = "";
    /**
     * 当前纬度
     */
    private double currentLat;

    /**
     * 当前经度
     */
    private double currentLng;
    /**
     * Created in initData but only attached to message_img in onResume or on event 422.
     */
    BadgeView unreadBadge = null;
    OrderAddrVo startAddrVo = null;
    OrderAddrVo destAddrVo = null;
    /**
     * Current navigation target. It is filled before a navigation status request and read back in
     * onNavigationResult and onRouteNavigationResult once the server accepts that request.
     */
    String fromLat, fromLng, fromShortAddr;
    /**
     * Number dialled by onCallShipperResult; bindOrder sets it from getFromeContactNumber.
     */
    String fromContactNumber = "";
    String destArea = "";
    private CustomPopupWindow morePopup;
    TextView cancelText;
    /**
     * A value of 2 makes showStartNavDialog check scheduleTime before it offers navigation; any
     * other value skips that check.
     */
    int orderType = 1;
    /**
     * Each adapter keeps a reference to one of the three lists below, so those lists must be
     * changed in place and never replaced.
     */
    CommonListAdapter<String> loadingPicAdapter;

    CommonListAdapter<String> receiptPicAdapter;

    CommonListAdapter<String> goodPicAdapter;

    List<String> loadingPicUrls;

    List<String> receiptPicUrls;

    List<String> goodPicUrls;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must exist and be attached before any load; requestAppPermissions and
        // handleStatusAction both call it.
        presenter = new OrderDetailPresenter(this);
        presenter.attachView(this);
        orderNo = getIntent().getStringExtra("order_no");
        titleName.setText("订单详情");
        rightText.setText("更多操作");
        rightText.setVisibility(View.VISIBLE);
        backImg.setVisibility(View.VISIBLE);
        // The badge has no target view yet; onResume attaches it to message_img before it sets a
        // count.
        unreadBadge = new BadgeView(context);
        mScrollView.scrollTo(0, 20);
        // The lists are created once here and then only cleared and refilled by bindOrder, which
        // keeps the adapters and the image viewer intents pointing at current data.
        loadingPicUrls = new ArrayList<>();


        receiptPicUrls = new ArrayList<>();

        goodPicUrls = new ArrayList<>();

        // The adapter shows each stored path prefixed with ApiEndpoints.ossBaseUrl; for example, a
        // stored "p/1.jpg" loads from the base URL followed by "p/1.jpg".
        loadingPicAdapter = new CommonListAdapter<String>(this,
                loadingPicUrls, R.layout.item_phone_layout) {
            @Override
            public void convert(ViewHolder holder, String data) {
                holder.setImageUrl(R.id.imageView, ApiEndpoints.ossBaseUrl + data);
            }
        };
        receiptPicAdapter = new CommonListAdapter<String>(this,
                receiptPicUrls, R.layout.item_phone_layout) {
            @Override
            public void convert(ViewHolder holder, String data) {
                holder.setImageUrl(R.id.imageView, ApiEndpoints.ossBaseUrl + data);
            }
        };

        goodPicAdapter = new CommonListAdapter<String>(this,
                goodPicUrls, R.layout.item_phone_layout) {
            @Override
            public void convert(ViewHolder holder, String data) {
                holder.setImageUrl(R.id.imageView, ApiEndpoints.ossBaseUrl + data);
            }
        };

        mReceiptPicGridView.setAdapter(receiptPicAdapter);
        mLoadingPicGridView.setAdapter(loadingPicAdapter);

        mGoodPicGridView.setAdapter(goodPicAdapter);
        // The popup is built here so its cancel and report items have listeners before right_text
        // can open it.
        initMorePopup();
    }

    @Override
    public void initOther() {
        // Every one of these views sends its clicks to onClick, which dispatches by view id.
        backImg.setOnClickListener(this);

        startAddrDetail.setOnClickListener(this);

        destAddrDetail.setOnClickListener(this);

        upload_receipt.setOnClickListener(this);
        rightText.setOnClickListener(this);
        phone_ll.setOnClickListener(this);
        statusBtn.setOnClickListener(this);
        message_ll.setOnClickListener(this);
        send_phone.setOnClickListener(this);
        dest_phone.setOnClickListener(this);

        copy_btn.setOnClickListener(this);

        // Sends the whole list and the tapped position to ImageViewActivity. All three grids use
        // the same extra key "receiptPicUrls", so the viewer reads one key whichever grid was
        // tapped.
        mReceiptPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("receiptPicUrls", (Serializable) receiptPicUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mLoadingPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("receiptPicUrls", (Serializable) loadingPicUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        mGoodPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("receiptPicUrls", (Serializable) goodPicUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onDetailUpdated(AppBean<OrderDetail> result) {
        // A null result is ignored with no message; a failed result shows the server's message and
        // leaves the current views as they are.
        if (result != null) {
            if (result.isSuccess()) {
                bindOrder(result.getContent());
            } else {
                showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onNavigationResult(AppBean result) {
        // Navigation opens only after the server accepts the status change, using the target that
        // showStartNavDialog, showDestNavDialog or bindOrder stored earlier.
        if (result != null) {
            if (result.isSuccess()) {
                MapNavUtils.navigate(this, fromLat, fromLng, fromShortAddr);
            } else {
                showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onStatusResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                // On success the detail is reloaded, so pageNo, the status button and any
                // automatic prompt reflect the new state.
                requestAppPermissions();
            } else {
                showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onStatusUpdateResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                requestAppPermissions();
            } else {
                showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onConfirmOrderResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                Intent intent = new Intent(this, ConfirmOrderShareActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
            } else {
                showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onLoadingTimeResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                // finish() follows the launch, so going back from the loading time screen does not
                // return to this detail page.
                Intent intent = new Intent(context, LoadingTimeShareActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                finish();
            } else {
                showToast(result.getMessage());
            }
        }

    }


    @Override
    public void onRouteNavigationResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                MapNavUtils.navigate(this, fromLat, fromLng, fromShortAddr);
            } else {
                showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onUnloadArrivalResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                Intent intent = new Intent(context, UnloadingShareActivity.class);
                // Removes the "OrderAddrId" preference before the unloading screen opens.
                // unloadAddrId was chosen by the unvisited-address search that ran before the
                // "603" request.
                SharedPrefUtil.remove(context, "OrderAddrId");
                intent.putExtra("order_no", orderNo);
                intent.putExtra("biz_order_addr_id", unloadAddrId);
                startActivity(intent);
            } else {
                showToast(result.getMessage());
            }
        }

    }


    @Override
    public void onCallShipperResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                // Dials the shipper, then reloads so the page shows the state after the server
                // recorded the call.
                PhoneUtils.dial(this, fromContactNumber);
                requestAppPermissions();
            } else {
                showToast(result.getMessage());
            }
        }
    }

    /**
     * Despite its name, this method only reloads the order detail. It re-reads order_no from the
     * intent instead of using the value bindOrder stored, and passes the session longitude before
     * the latitude.
     */
    public void requestAppPermissions() {
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadOrderDetail(orderNo, UserSession.getLongitude(), UserSession.getLatitude());
    }

    @Override
    public void onClick(View view) {
        CustomDialog.CustomDialogBuilder builder;

        switch (view.getId()) {
            case R.id.startAddrDetail:
                // Navigation from the address text is blocked when pageNo is "100" or orderStatus
                // is 8, 9, 10 or 11; the destination and intermediate address taps use the same
                // checks.
                if (pageNo.equals("100")) {
                    return;
                }
                if (orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 8) {
                    return;
                }
                builder = CustomDialog.builder(this).setTitle("温馨提示").
                        setMessage("是否调用高德地图导航线路?").setNegativeText("否").setPositiveText("是").
                        setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View view) {
                                // startAddrVo is set by bindOrder from the first address, so this
                                // works only after a detail has loaded with a non-empty address
                                // list.
                                MapNavUtils.navigate(OrderDetailShareActivity.this, startAddrVo.getLat(), startAddrVo.getLng(), startAddrVo.getOrderAddrName());

                            }
                        });
                builder.build();
                break;
            case R.id.copy_btn:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the order number goes on the clipboard; "Label" is the clip's description.
                cm.setPrimaryClip(ClipData.newPlainText("Label", orderNo));
                showToast("订单号已经复制到粘贴板");
                break;
            case R.id.destAddrDetail:
                if (pageNo.equals("100")) {
                    return;
                }
                if (orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 8) {
                    return;
                }
                builder = CustomDialog.builder(this).setTitle("温馨提示").
                        setMessage("是否调用高德地图导航线路?").setNegativeText("否").setPositiveText("是").
                        setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View view) {
                                MapNavUtils.navigate(OrderDetailShareActivity.this, destAddrVo.getLat(), destAddrVo.getLng(), destAddrVo.getOrderAddrName());

                            }
                        });
                builder.build();
                break;
            case R.id.send_phone:
                PhoneUtils.dial(this, fromContactsPhone);
                break;
            case R.id.phone_ll:
                // After bindOrder, contactsPhone holds the first address's contact number when the
                // address list is non-empty, or getFromeContactNumber otherwise. When it is empty,
                // a notice dialog with a single button replaces the call.
                if (StringUtils.isNotEmpty(contactsPhone)) {
                    PhoneUtils.dial(this, contactsPhone);
                } else {
                    CustomDialog.builder(this).setMessage("订单已完成，如需联系货主请联系禾川客服").
                            setNegativeVisible(View.GONE).
                            setPositiveText("好的").build();
                }
                break;
            case R.id.dest_phone:
                PhoneUtils.dial(this, destContactsPhone);
                break;
            case R.id.left_img:
                finish();
                break;
            case R.id.status_btn:
                // The action depends on the pageNo saved by the latest bindOrder.
                handleStatusAction(pageNo);
                break;
            case R.id.upload_receipt:
                Intent intent3 = new Intent(this, ReceiptActivity.class);
                intent3.putExtra("order_no", orderNo);
                intent3.putExtra("biz_module_id", bizModuleId);
                // IntentType 1 marks this launch as coming from the upload receipt text; the
                // "1301" branch launches ReceiptActivity with PrePay instead.
                intent3.putExtra("IntentType", 1);
                startActivity(intent3);
                break;
            case R.id.message_ll:
                if (StringUtils.isNotEmpty(contactsPhone)) {
                    // Saves the current orderStatus in preferences under "ORDER_STATUS" before
                    // opening chat with imUserName; chat uses the same empty-phone check as
                    // phone_ll.
                    SharedPrefUtil.putValue(context, "ORDER_STATUS", orderStatus);
                    ChatUtil.startChat(this, imUserName, "客户");
                } else {
                    CustomDialog.builder(this).setMessage("订单已完成，如需联系货主请联系禾川客服").
                            setNegativeVisible(View.GONE).
                            setPositiveText("好的").build();
                }
                break;
            case R.id.right_text:
                showMorePopup();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Event 1 updates the position sent with each status change; 6 and 176 reload the detail
        // (176 is the id posted for pageNo "503"); 422 refreshes the unread badge.
        switch (msg.getId()) {
            case 1:
                currentLat = msg.getLat();
                currentLng = msg.getLng();
                break;
            case 6:
            case 176:
                requestAppPermissions();
                break;
            case 422:
                int unreadCount = JMessageClient.getAllUnReadMsgCount();
                unreadBadge.setTargetView(message_img);
                // An unread count of -1 leaves the badge's previous count unchanged.
                if (unreadCount != -1) {
                    unreadBadge.setBadgeCount(unreadCount);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume gives the first load, since initData requests nothing, and
        // refreshes the page after any screen it launched returns.
        requestAppPermissions();
        int unreadCount = JMessageClient.getAllUnReadMsgCount();
        unreadBadge.setTargetView(message_img);
        unreadBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        if (unreadCount != -1) {
            unreadBadge.setBadgeCount(unreadCount);
        }
    }



    private void initMorePopup() {
        // The popup wraps its content, takes focus and does not close on outside touches; it
        // closes only through dismissMorePopup after one of its items is used.
        morePopup = new CustomPopupWindow.Builder(this).setContentView(R.layout.pop_more_layout).setwidth(ViewGroup.LayoutParams.WRAP_CONTENT).setheight(ViewGroup.LayoutParams.WRAP_CONTENT).setFouse(true).setOutSideCancel(false).builder();

        cancelText = (TextView) morePopup.getItemView(R.id.cancel_text);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderCannelActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                dismissMorePopup();
            }
        });

        // Each popup item opens its screen with the order number and then closes the popup.
        morePopup.getItemView(R.id.report_order_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportFakeOrderActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                dismissMorePopup();
            }
        });
    }

    /**
     * 关闭PopupWindow
     */
    private void dismissMorePopup() {
        // The checks keep dismiss from running before the popup exists or while it is hidden.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    private void showMorePopup() {
        // Drops below titleBar; the right_text that opens it is visible only for orderStatus 0, 1
        // or 2, as set in bindOrder.
        morePopup.showAsDropDown(titleBar, 0, 0, 5);
    }

    private void handleStatusAction(String pageNo) {
        // A null or empty pageNo does nothing; pageNo is "" until the first bindOrder.
        if (!StringUtils.isNotEmpty(pageNo)) {
            return;
        }
        switch (pageNo) {
            // "101" has no break, so it falls through and shares the start navigation dialog with
            // "102".
            case "101":
                // 开始导航
            case "102":
                showStartNavDialog();
                break;
            case "201":
                // calculateLineDistance returns metres between the start address and the position
                // in AppPrefs. For example, 1500 m asks for confirmation first, while 800 m sends
                // "201" at once. The request itself carries currentLat/currentLng from event 1,
                // not the AppPrefs position.
                double distance = AMapUtils.calculateLineDistance(
                        new LatLng(Double.valueOf(startAddrVo.getLat()), Double.valueOf(startAddrVo.getLng())),
                        new LatLng(AppPrefs.getLatitude(), AppPrefs.getLongitude()));
                if (distance > 1000) {
                    CustomDialog.builder(this).setTitle("温馨提示").setMessage("距离发货地超出1公里，请确认位置 准确后点击确认达到！").setNegativeText("取消").
                            setPositiveText("确认").setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View view) {
                            // -1 is the address id for every status change except the unload
                            // arrival in confirmUnloadArrival.
                            presenter.handleStatusChange(orderNo, "201", currentLat, currentLng, -1);
                        }
                    }).build();
                } else {
                    presenter.handleStatusChange(orderNo, "201", currentLat, currentLng, -1);
                }
                break;
            case "501":
                Intent intent = new Intent(context, ConfirmOrderShareActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                break;
            case "601":
            case "602":
                showDestNavDialog();
                break;
            case "1301":
                // ReceiptActivity opens only when orderStatus is 13, electronicReceiptStatus is 1
                // and prePayType is 1 or 2. For example, prePayType 0 with status 13 goes to
                // CollectExtraActivity instead.
                if (orderStatus == 13 && electronicReceiptStatus == 1 && (prePayType == 1 || prePayType == 2)) {
                    Intent intent3 = new Intent(context, ReceiptActivity.class);
                    intent3.putExtra("order_no", orderNo);
                    intent3.putExtra("biz_module_id", bizModuleId);
                    intent3.putExtra("PrePay", prePayType);
                    startActivity(intent3);
                } else {
                    Intent intent1 = new Intent(context, CollectExtraActivity.class);
                    intent1.putExtra("order_no", orderNo);
                    startActivity(intent1);
                }

                break;

            case "403":
                presenter.handleStatusChange(orderNo, "403", currentLat, currentLng, -1);
                break;
            case "203":
                Intent intentConfirm = new Intent(this, ConfirmOrderShareActivity.class);
                intentConfirm.putExtra("order_no", orderNo);
                startActivity(intentConfirm);
                break;
            case "502":
                Intent intent5 = new Intent(context, ConfirmOrderShareActivity.class);
                intent5.putExtra("order_no", orderNo);
                startActivity(intent5);
                break;
            case "503":
                Intent intentCollectFees = new Intent(this, CollectFeesShareActivity.class);
                intentCollectFees.putExtra("order_no", orderNo);
                // Posts event 176 before the collect fees screen starts; this class's onEvent
                // reloads the detail on that id.
                EventBus.getDefault().post(new EventMessage(176));
                startActivity(intentCollectFees);
                break;

            case "603":

                // Starts at index 1 to skip the start address and stops at the first address with
                // an empty driver arrival time. With [start, A (arrived), B, C] it picks B. If
                // every address has arrived, the fields keep their previous values.
                if (orderAddrs != null && orderAddrs.size() > 0) {
                    for (int i = 1; i < orderAddrs.size(); i++) {
                        OrderAddrVo orderAddrVo = orderAddrs.get(i);
                        if (StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime())) {
                            fromLng = orderAddrVo.getLng();
                            fromLat = orderAddrVo.getLat();
                            fromShortAddr = orderAddrVo.getShortAddr();
                            unloadAddrId = orderAddrVo.getId();
                            break;
                        }
                    }
                }
                // The distance is measured from the chosen unload address to the AppPrefs
                // position, using the same 1000 m limit as "201".
                double unloadDistance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(fromLat), Double.valueOf(fromLng)),
                        new LatLng(AppPrefs.getLatitude(), AppPrefs.getLongitude()));
                if (unloadDistance > 1000) {
                    CustomDialog.builder(this).setTitle("温馨提示").setMessage("距离目的地超出1公里，请确认位置 准确后点击确认达到！").setNegativeText("取消").
                            setPositiveText("确定").setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View view) {
                            confirmUnloadArrival();
                        }
                    }).build();
                } else {
                    confirmUnloadArrival();
                }

                break;

            case "701":
                //卸货
                Intent intentUnloading = new Intent(context, UnloadingShareActivity.class);
                intentUnloading.putExtra("order_no", orderNo);
                intentUnloading.putExtra("biz_order_addr_id", unloadAddrId);
                startActivity(intentUnloading);
                break;
            case "301":
                Intent intentLoadingTime = new Intent(this, LoadingTimeShareActivity.class);
                intentLoadingTime.putExtra("order_no", orderNo);
                // Clears the "Status"+orderNo preference before the loading time screen opens.
                SharedPrefUtil.remove(context, "Status" + orderNo);
                startActivity(intentLoadingTime);
                break;
            case "100":
                presenter.handleStatusChange(orderNo, "100", currentLat, currentLng, -1);
                break;
            default:
                break;
        }
    }

    /**
     * 确认送达
     */
    private void confirmUnloadArrival() {
        // This is the only status change that sends a real address id, namely the unloadAddrId
        // picked by the latest search.
        presenter.handleStatusChange(orderNo, "603", currentLat, currentLng, unloadAddrId);
    }

    /**
     * 确定起始地开始导航对话框
     */
    private void showStartNavDialog() {
        // Does nothing until bindOrder has stored a detail. The navigation target is set here
        // before any request, so onNavigationResult can use it.
        if (orderDetail != null) {
            fromLat = orderDetail.getFromAddrLat();
            fromLng = orderDetail.getFromAddrLng();
            fromShortAddr = orderDetail.getShortAddr();
            if (orderType == 2) {
                // Milliseconds until the scheduled time, compared with 2 hours (7,200,000 ms).
                // With a schedule 3 hours away, the difference is 10,800,000, so only the notice
                // dialog appears; at 1 hour away, the navigation choice is offered.
                long diff = DateUtil.parseDateTime(scheduleTime) - System.currentTimeMillis();
                if (diff > 1000 * 60 * 60 * 2) {
                    CustomDialog.builder(this).setTitle("温馨提示").setNegativeVisible(View.GONE)
                            .setMessage("您好!师傳!您预约订单尚未达到订单接取时间,请于预约时间2小时前点击前往!").build();
                } else {
                    CustomDialog.builder(this).setTitle("温馨提示").
                            setMessage("是否调用高德地图导航线路?").setNegativeText("否").setPositiveText("是").setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View view) {
                            // "Yes" sends "101", which leads to navigation once the server accepts
                            // it; "No" sends "102" through confirmArrival.
                            presenter.handleStatusChange(orderNo, "101", currentLat, currentLng, -1);
                        }
                    }).setNegativeButton(new CustomDialog.NegativeButton() {
                        @Override
                        public void negative(View view) {
                            confirmArrival();
                        }
                    }).build();
                }
            } else {
                CustomDialog.builder(this).setTitle("温馨提示").
                        setMessage("是否调用高德地图导航线路?").setNegativeText("否").setPositiveText("是").setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View view) {
                        presenter.handleStatusChange(orderNo, "101", currentLat, currentLng, -1);
                    }
                }).setNegativeButton(new CustomDialog.NegativeButton() {
                    @Override
                    public void negative(View view) {
                        confirmArrival();
                    }
                }).build();
            }
        }
    }


    private void confirmArrival() {
        // Sends "102"; both the start dialog's negative button and the automatic prompt in
        // bindOrder for pageNo "102" call this.
        presenter.handleStatusChange(orderNo, "102", currentLat, currentLng, -1);
    }

    /**
     * 目的地开始导航对话框
     */
    private void showDestNavDialog() {
        // Runs the same unvisited-address search as "603" to pick the target. With a null or empty
        // address list, no dialog appears.
        if (orderAddrs != null && orderAddrs.size() > 0) {
            for (int i = 1; i < orderAddrs.size(); i++) {
                OrderAddrVo orderAddrVo = orderAddrs.get(i);
                if (StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime())) {
                    fromLng = orderAddrVo.getLng();
                    fromLat = orderAddrVo.getLat();
                    fromShortAddr = orderAddrVo.getShortAddr();
                    unloadAddrId = orderAddrVo.getId();
                    break;
                }
            }
            CustomDialog.builder(this).setTitle("温馨提示").
                    setMessage("是否调用高德地图导航线路?").setNegativeText("否").setPositiveText("是").setPositiveButton(new CustomDialog.PositiveButton() {
                @Override
                public void positive(View view) {
                    // "Yes" sends "601" and "No" sends "602"; the "602" reload then makes
                    // bindOrder show the destination arrival prompt.
                    presenter.handleStatusChange(orderNo, "601", currentLat, currentLng, -1);
                }
            }).setNegativeButton(new CustomDialog.NegativeButton() {
                @Override
                public void negative(View view) {
                    presenter.handleStatusChange(orderNo, "602", currentLat, currentLng, -1);
                }
            }).build();
        }
    }

    /**
     * 绑定数据
     */
    private void bindOrder(OrderDetail orderDetail) {
        // Called on every successful load, so every view and field here is reset from the newest
        // detail instead of built up.
        titleName.setText(orderDetail.getStatusName());
        bizModuleId = orderDetail.getBizModuleId();
        if (bizModuleId == 1) {
            statusBtn.setBackgroundResource(R.drawable.red_btn_shape);
        } else if (bizModuleId == 2) {
            statusBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        } else {
            statusBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        fromContactNumber = orderDetail.getFromeContactNumber();
        orderType = orderDetail.getOrderType();
        scheduleTime = orderDetail.getScheduleTime();
        // Server value for the unload address; for pageNo "602" the search below may replace it.
        unloadAddrId = orderDetail.getCurUnloadBizOrderAddrId();
        // Stored for showStartNavDialog, which reads the start coordinates from it.
        this.orderDetail = orderDetail;
        orderStatus = orderDetail.getStatus();
        pageNo = orderDetail.getPageNo();
        orderAddrs = orderDetail.getOrderAddrVos();
        prePayType = orderDetail.getPrePay();
        electronicReceiptStatus = orderDetail.getElectronicReceiptStatus();
        // More actions are offered only for orderStatus 0, 1 or 2.
        if (orderStatus == 0 || orderStatus == 1 || orderStatus == 2) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
        if (orderStatus == 11) {
            status_ll.setVisibility(View.GONE);
        } else {
            status_ll.setVisibility(View.VISIBLE);
        }
        // The arrival prompt appears on every load while pageNo stays "102", including each
        // resume.
        if (pageNo.equals("102")) {
            fromLat = orderDetail.getFromAddrLat();
            fromLng = orderDetail.getFromAddrLng();
            fromShortAddr = orderDetail.getShortAddr();
            CustomDialog.builder(this).setTitle("温馨提示").
                    setMessage("是否到达货物所在地?").setNegativeText("否").setPositiveText("是").setPositiveButton(new CustomDialog.PositiveButton() {
                @Override
                public void positive(View view) {
                    confirmArrival();
                }
            }).build();
        }

        if (pageNo.equals("403")) {
            predictTimeText.setVisibility(View.GONE);
        }

        if (pageNo.equals("602")) {
            // Picks the first intermediate or final address without a driver arrival time as the
            // unload target before asking whether the driver has arrived.
            for (int i = 1; i < orderAddrs.size(); i++) {
                OrderAddrVo orderAddrVo = orderAddrs.get(i);
                if (StringUtils.isEmpty(orderAddrVo.getDriverArrivedTime())) {
                    fromLng = orderAddrVo.getLng();
                    fromLat = orderAddrVo.getLat();
                    fromShortAddr = orderAddrVo.getShortAddr();
                    unloadAddrId = orderAddrVo.getId();
                    break;
                }
            }
            CustomDialog.builder(this).setTitle("温馨提示").
                    setMessage("是否到达货物目的地?").setNegativeText("否").setPositiveText("是").setPositiveButton(new CustomDialog.PositiveButton() {
                @Override
                public void positive(View view) {
                    confirmUnloadArrival();
                }
            }).build();
        }
        // StatusBtnUtils sets up the button for pageNo; the button is then hidden for orderStatus
        // 8 to 11, whatever pageNo is.
        StatusBtnUtils.setupStatusButton(statusBtn, pageNo);
        if (orderStatus == 8 || orderStatus == 9 || orderStatus == 10 || orderStatus == 11) {
            statusBtn.setVisibility(View.GONE);
        } else {
            statusBtn.setVisibility(View.VISIBLE);
        }
        orderNo = orderDetail.getOrderNo();
        ordern_no.setText(orderDetail.getOrderNo());
        String startArea = orderDetail.getFromAddr();
        // destArea is reset to empty on each bind and shown in dest_area as it is.
        destArea = "";
        if (orderAddrs != null && orderAddrs.size() > 0) {
            // The last address gives the receiver's name and the first gives the sender's, so a
            // single-address list shows the same contact for both.
            OrderAddrVo orderAddrVo = orderAddrs.get(orderAddrs.size() - 1);
            receive_name.setText(orderAddrVo.getContacts());
            send_name.setText(orderAddrs.get(0).getContacts());
            contactsPhone = orderAddrs.get(0).getContactsNumber();
        }
        start_area.setText(startArea);
        dest_area.setText(destArea);
        // The car type label and icon are fixed for this screen rather than taken from the detail.
        car_type.setText("拼车");
        car_type_img.setImageResource(R.mipmap.icon_pinche);
        // Orders with getBelongEnterprise 1 show qiyeImg and hide the message icon; any other
        // value does the reverse.
        if (orderDetail.getBelongEnterprise() == 1) {
            qiyeImg.setVisibility(View.VISIBLE);
            message_img.setVisibility(View.GONE);
        } else {
            qiyeImg.setVisibility(View.GONE);
            message_img.setVisibility(View.VISIBLE);
        }
        //回单图片
        String receiptPics = orderDetail.getReceiptPicUrls();
        // The list is cleared, then filled by splitting on commas: "a.jpg,b.jpg" gives two entries
        // and an empty string gives none. String.split drops trailing empty parts, so "a.jpg,"
        // gives one.
        receiptPicUrls.clear();
        if (StringUtils.isNotEmpty(receiptPics)) {
            String[] pics = receiptPics.split(",");
            for (int i = 0; i < pics.length; i++) {
                receiptPicUrls.add(pics[i]);
            }
        }

        //装货图片
        String loadingPics = orderDetail.getLoadingPicUrls();
        loadingPicUrls.clear();
        if (StringUtils.isNotEmpty(loadingPics)) {
            String[] pics = loadingPics.split(",");
            for (int i = 0; i < pics.length; i++) {
                loadingPicUrls.add(pics[i]);
            }
        }

        //货物图片
        List<String> goodPics = orderDetail.getPoolingOrderPicUrls();
        goodPicUrls.clear();
        // The goods pictures arrive as a list and are copied in whole, unlike the comma-joined
        // receipt and loading strings.
        goodPicUrls.addAll(goodPics);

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

        // The whole picture block is hidden only when all three lists are empty.
        if (receiptPicUrls.isEmpty() && loadingPicUrls.isEmpty() && goodPicUrls.isEmpty()) {
            order_stud_ll.setVisibility(View.GONE);
        } else {
            order_stud_ll.setVisibility(View.VISIBLE);
        }

        // The adapters are told to redraw only after all three lists have been refilled.
        loadingPicAdapter.notifyDataSetChanged();

        receiptPicAdapter.notifyDataSetChanged();

        goodPicAdapter.notifyDataSetChanged();
        double payAm = orderDetail.getDriverHasGetMoney();
        double incomeAm = orderDetail.getDriverWaitGetMoney();
        // A non-zero information fee appears on both money rows, but the income row's copy is
        // hidden when the status is 13.
        if (orderDetail.getInformationFee() != 0) {
            pay_service_charge.setText("已扣平台信息费 ￥" + orderDetail.getInformationFee());
            if (orderDetail.getStatus() == 13) {
                income_service_charge.setVisibility(View.GONE);
            } else {
                income_service_charge.setVisibility(View.VISIBLE);
            }
            income_service_charge.setText("已扣平台信息费 ￥" + orderDetail.getInformationFee());
            pay_service_charge.setVisibility(View.VISIBLE);

        } else {
            pay_service_charge.setVisibility(View.GONE);
            income_service_charge.setVisibility(View.GONE);
        }
        // The received money row appears only for a positive amount; 0 hides it. Its detail line
        // appears only if the detail string is non-empty.
        if (payAm > 0) {
            payRl.setVisibility(View.VISIBLE);
            pay_explain_text.setText(orderDetail.getDriverHasGetMoneyItem());
            payAmount.setText("￥" + orderDetail.getDriverHasGetMoney());
            if (StringUtils.isNotEmpty(orderDetail.getDriverHasGetMoneyStr())) {
                payDetail.setText(orderDetail.getDriverHasGetMoneyStr());
                payDetail.setVisibility(View.VISIBLE);
            } else {
                payDetail.setVisibility(View.GONE);
            }
        } else {
            payRl.setVisibility(View.GONE);
        }

        // Same rule for the pending income row: a positive amount shows it, and the detail text
        // appears only when non-empty.
        if (incomeAm > 0) {
            incomeRl.setVisibility(View.VISIBLE);
            income_explain_text.setText(orderDetail.getDriverWaitGetMoneyItem());
            incomeAmount.setText("￥" + orderDetail.getDriverWaitGetMoney());
            if (StringUtils.isNotEmpty(orderDetail.getDriverWaitGetMoneyStr())) {
                incomeDetail.setText(orderDetail.getDriverWaitGetMoneyStr());
                incomeDetail.setVisibility(View.VISIBLE);
            } else {
                incomeDetail.setVisibility(View.GONE);
            }
        } else {
            incomeRl.setVisibility(View.GONE);
        }

        imUserName = orderDetail.getImUserUserName();
        // send_phone visibility is decided with this value (getFromeContactNumber) and is hidden
        // for pageNo "100". Below, contactsPhone is replaced by the first address's number when
        // addresses exist.
        contactsPhone = orderDetail.getFromeContactNumber();
        if (StringUtils.isEmpty(contactsPhone) || pageNo.equals("100")) {
            send_phone.setVisibility(View.GONE);
        } else {
            send_phone.setVisibility(View.VISIBLE);
        }

        startAddr.setText(orderDetail.getShortAddr());

        send_house_number.setText(orderDetail.getFromAddrDetail());

        startAddrDetail.setText(orderDetail.getFromAddr());


        List<OrderAddrVo> orderAddrVos = orderDetail.getOrderAddrVos();
        // Old intermediate rows are removed first, so repeated loads don't stack duplicate rows.
        contentParentLL.removeAllViews();
        int addrSize = orderAddrVos.size();
        if (!orderAddrVos.isEmpty()) {
            // startAddrVo and destAddrVo feed the address text navigation dialogs in onClick.
            startAddrVo = orderAddrVos.get(0);
            destAddrVo = orderAddrVos.get(addrSize - 1);
            contactsPhone = orderAddrVos.get(0).getContactsNumber();

            OrderAddrVo orderAddrVo = orderAddrVos.get(addrSize - 1);
            destAddrText.setText(orderAddrVo.getShortAddr());
            destAddrDetail.setText(orderAddrVo.getOrderAddrName());
            destContact.setText(orderAddrVo.getContacts());

            dest_house_number.setText(orderAddrVo.getFromAddrDetail());
            destContactsPhone = orderAddrVo.getContactsNumber();

            fromeContacts.setText(orderAddrVos.get(0).getContacts());
            fromContactsPhone = orderAddrVos.get(0).getContactsNumber();

            // The destination call icon appears only when the last address has a contact number.
            if (StringUtils.isNotEmpty(destContactsPhone)) {
                dest_phone.setVisibility(View.VISIBLE);
            } else {
                dest_phone.setVisibility(View.GONE);
            }

            // Only addresses between the first and the last become rows. With 4 addresses, indexes
            // 1 and 2 are added; with 2 or fewer, none are.
            for (int i = 1; i < addrSize - 1; i++) {
                OrderAddrVo orderAddrVo2 = orderAddrVos.get(i);
                addAddrItem(orderAddrVo2);
            }
        }
        // The special car row and its container appear only when the type name is not blank.
        if (StringUtils.isNotBlank(orderDetail.getSpecialCarTypeName())) {
            car_type3.setText(orderDetail.getSpecialCarTypeName());
            car_type3.setVisibility(View.VISIBLE);
            need_car_ll.setVisibility(View.VISIBLE);
        } else {
            car_type3.setVisibility(View.GONE);
            need_car_ll.setVisibility(View.GONE);
        }
        String goodName = orderDetail.getItemInfoNames();
        good_name.setText(goodName);
        int goodCount = orderDetail.getItemNumber();
        double goodWeight = orderDetail.getWeight();
        double goodVolume = orderDetail.getVolume();
        // A zero count, weight or volume leaves that TextView's previous text unchanged rather
        // than clearing it.
        if (orderDetail.getItemNumber() != 0) {
            good_count.setText("" + goodCount);
        }
        if (orderDetail.getWeight() != 0) {
            weight.setText("" + goodWeight);
        }
        if (orderDetail.getVolume() != 0) {
            volume.setText("" + goodVolume);
        }
        // The goods block is hidden only when the name is blank and the count, weight and volume
        // are all zero.
        if (!StringUtils.isNotBlank(goodName) && goodCount == 0 && goodWeight == 0 && goodVolume == 0) {
            goodsMsgLL.setVisibility(View.GONE);
        } else {
            goodsMsgLL.setVisibility(View.VISIBLE);
        }
        String extraDemand = orderDetail.getAdditionalDemandNames();
        // The extra demand and remark rows each appear only when their text is not blank.
        if (StringUtils.isNotBlank(extraDemand)) {
            extra_demand.setText(extraDemand);
            extra_demand_ll.setVisibility(View.VISIBLE);
        } else {
            extra_demand_ll.setVisibility(View.GONE);
        }
        String remarkText = orderDetail.getRemark();
        if (StringUtils.isNotBlank(remarkText)) {
            remark.setText(remarkText);
            remarkLL.setVisibility(View.VISIBLE);
        } else {
            remarkLL.setVisibility(View.GONE);
        }
    }

    private void addAddrItem(OrderAddrVo orderAddrVo) {
        try {
            // Builds one intermediate stop row. Its call icon and its address text listeners
            // capture this orderAddrVo, so each row dials and navigates to its own stop. Any
            // exception is printed and the row is left out.
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_addr_layout, null);
            TextView startAddrg = view.findViewById(R.id.middleAddr);
            TextView startAddrDetailg = view.findViewById(R.id.middleAddrDetail);
            TextView send_house_numberg = view.findViewById(R.id.middle_house_number);
            TextView contacts = view.findViewById(R.id.destContact);
            ImageView middle_phone = view.findViewById(R.id.middle_phone);
            startAddrg.setText(orderAddrVo.getShortAddr());
            startAddrDetailg.setText(orderAddrVo.getOrderAddrName());
            send_house_numberg.setText(orderAddrVo.getFromAddrDetail());
            contacts.setText(orderAddrVo.getContacts());
            // The call icon shows only when this stop has a contact number; the listener is
            // attached either way.
            if (StringUtils.isNotEmpty(orderAddrVo.getContactsNumber())) {
                middle_phone.setVisibility(View.VISIBLE);
            } else {
                middle_phone.setVisibility(View.GONE);
            }
            middle_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(OrderDetailShareActivity.this, orderAddrVo.getContactsNumber());
                }
            });
            startAddrDetailg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same blocks as the start and destination taps: pageNo "100" or
                    // orderStatus 8 to 11 disables navigation.
                    if (pageNo.equals("100")) {
                        return;
                    }
                    if (orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 8) {
                        return;
                    }
                    CustomDialog.builder(OrderDetailShareActivity.this).setTitle("温馨提示").
                            setMessage("是否调用高德地图导航线路?").setNegativeText("否").setPositiveText("是").setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View view) {
                            MapNavUtils.navigate(OrderDetailShareActivity.this, orderAddrVo.getLat(), orderAddrVo.getLng(), orderAddrVo.getOrderAddrName());
                        }
                    }).build();
                }
            });
            // Rows are added in list order, so the intermediate stops appear in route order
            // between the start and destination sections.
            contentParentLL.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
