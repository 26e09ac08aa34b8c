/*
 * Collect-fees screen for one order, identified by the "order_no" intent extra. initListener asks
 * the presenter for the order, and onDetailLoaded passes a successful result to showOrderDetail,
 * which fills in the amount, the button colour and the customer contact fields. The cash button
 * toggles a centred popup that dims the window and asks the presenter for data by order number.
 * onTextReceived decodes a successful base64 result into the popup's image view. onEvent handles
 * bus events: location updates and reloads run only while the screen is in front (the resumed
 * flag), and event 193 switches to the order share detail page.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.MoneyFormat;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderInfoView;
import com.calsabex.driver.ui.activity.main.presenter.CollectFeesSharePresenter;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.Base64Bitmaps;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.ChatUtil;

public class CollectFeesShareActivity extends BaseActivity<CollectFeesSharePresenter> implements OrderInfoView, View.OnClickListener {
    TextView titleText;
    /*显示金额*/
    TextView collectText;
    /*暂不收费*/
    TextView rightText;
    /*收费*/
    Button cashBtn;
    /**
     * Filled in by CollectFeesShareActivity_ViewBinding together with cashBtn, and used as the
     * parent view when the popup is shown centred.
     */
    LinearLayout mRootLayout;
    ImageView qrCodeView;
    /*二维码弹出框*/
    PopupWindow popupWindow;
    /*用户电话*/
    private String userTel;
    /*用户名*/
    private String imUserName;
    /*页面是否处于前台*/
    private boolean resumed=false;
    /**
     * Read from the "order_no" extra and passed to the detail and popup requests. Event 193 also
     * forwards it to the share detail page.
     */
    private String orderNo;
    /**
     * Starts at 1 and is replaced from the loaded order. 1 gives a red cash button, 2 a yellow
     * one, and any other value a blue one.
     */
    private int bizModuleId=1;

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes onEvent ignore location and reload events while another screen
        // is on top.
        resumed=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed=true;
    }

    @Override
    protected void onDestroy() {
        // Closes the popup before the activity goes away so it is not left on a destroyed window;
        // its dismiss listener also sets the window alpha back to 1.0.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
        }
        super.onDestroy();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_collect_fees;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The presenter is created and attached here, before initListener and later callbacks use
        // it.
        presenter = new CollectFeesSharePresenter(this);
        presenter.attachView(this);
        titleText=findViewById(R.id.title_name);
        rightText=findViewById(R.id.right_text);
        collectText=findViewById(R.id.collect_text);
        TextView explainText = findViewById(R.id.explain_text);
        bindClickListeners();

        initPopup();

        orderNo = getIntent().getStringExtra("order_no");
        titleText.setText("收费");
        rightText.setText("暂不收费");
    }

    @Override
    public void initListener() {
        // Reads the extra again because onEvent also calls this method for event 120 to reload the
        // order.
        orderNo = getIntent().getStringExtra("order_no");
        //获取订单详情
        presenter.loadOrderTime(orderNo);
    }

    /*注册点击监听器*/
    private void bindClickListeners() {
        cashBtn.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.cashBtn).setOnClickListener(this);
        findViewById(R.id.contact_text).setOnClickListener(this);
    }

    /*初始化二维码弹出框*/
    private void initPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_rq_code_layout, null);
        // The popup is sized to its content and is focusable (last argument true).
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // However the popup closes, this listener restores full window alpha after showPopup
        // dimmed it to 0.3.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f, activity);
            }
        });

        // This is the image view inside the popup that onTextReceived fills with the decoded
        // bitmap.
        qrCodeView = popView.findViewById(R.id.rq_code);
    }

    /**
     * 显示二维码弹出框
     */
    private void showPopup() {
        //弹出二维码
        popupWindow.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
        // Dims the activity behind the popup, then requests data for this order with a second
        // argument of 0.
        WindowUtil.setWindowAlpha(0.3f, activity);
        presenter.fetchTimeString(orderNo, 0);
    }

    /*提交经纬度*/
    @Override
    public void onSuccess(AppBean result) {
        if (result.isSuccess()) {
            Log.e("CollectFeesActivity", "经纬度提交成功!");
        }
    }

    /**
     * Dials the customer number. userTel stays null until order details have loaded, because only
     * showOrderDetail sets it.
     */
    public void contactCustomer(View view) {
        PhoneUtils.dial(this, userTel);
    }

    /*接收二维码,显示二维码*/
    @Override
    public void onTextReceived(AppBean<String> result) {
        // A failed result leaves the image view as it was.
        if (result.isSuccess()) {
            Bitmap bitmap = Base64Bitmaps.decodeBase64Bitmap(result.getContent());
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // contact_text falls through to phone_img, so both ids dial userTel.
            case R.id.contact_text: //拨打电话按钮
            case R.id.phone_img:
                PhoneUtils.dial(this, userTel);
                break;
            case R.id.sms_img: //短信按钮
                ChatUtil.sendMessage(this, imUserName, "客户");
                break;
            case R.id.cashBtn: //二维码支付按钮
                // The cash button toggles: a tap shows the popup, and a tap while it is showing
                // closes it.
                if (!popupWindow.isShowing()) {
                    showPopup();
                } else {
                    dismissPopup();
                }
                break;
            case R.id.left_img: //返回按钮
                finish();
                break;
        }
    }

    /*隐藏二维码弹出框*/
    private void dismissPopup() {
        popupWindow.dismiss();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Latitude and longitude are read for every event, but only event 1 uses them.
        int eventId = eventMessage.getId();
        double lat = eventMessage.getLat();
        double lng = eventMessage.getLng();
        switch (eventId) {
            case 1: //提交经纬度
                if (resumed) {
                    // Longitude is passed before latitude, and only while the screen is resumed.
                    presenter.updateLocation(UserSession.getTelephone(),lng, lat);
                }
                break;
            // Event 120 reloads the order details, again only while the screen is in front.
            case 120:
                if (resumed) {
                    initListener();
                }
                break;
            // Event 193 runs even when paused: it opens the share detail page for the same order
            // and closes this one.
            case 193:
                Intent intent = new Intent(context, OrderDetailShareActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetailLoaded(AppBean<OrderDetail> result) {
        // A null result is ignored without notice; a failed one shows its message as a toast.
        if (result != null) {
            if (result.isSuccess()){
                showOrderDetail(result.getContent());
            }else{
                showToast(result.getMessage());
            }
        }
    }

    /**
     * 展示订单详情
     */
    private void showOrderDetail(OrderDetail detail) {
        bizModuleId = detail.getBizModuleId();
        // Picks the button background from the order's module id; for example, 2 gives
        // yellow_btn_shape and 5 falls through to blue_btn_shape.
        if (bizModuleId == 1) {
            cashBtn.setBackgroundResource(R.drawable.red_btn_shape);
        }else if(bizModuleId == 2) {
            cashBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        }else {
            cashBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        // Places MoneyFormat's output of the total between the yuan sign and 元.
        collectText.setText("￥" + MoneyFormat.format(detail.getTotalAmount()) + "元");
        userTel = detail.getUserTel();
        imUserName = detail.getImUserUserName();
        bizModuleId = detail.getBizModuleId();
    }
}
