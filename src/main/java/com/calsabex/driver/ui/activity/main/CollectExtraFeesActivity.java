/*
 * Payment screen for extra fees: it shows the amount due, toggles a popup holding a payment QR
 * code, lets the driver call or text the customer and moves to EvaluateActivity once the fees are
 * paid. initData reads order_no, totalFee and biz_module_id from the intent and builds the popup;
 * initListener asks the presenter for the order detail. onDetailRefreshed then stores the amount,
 * the phone number and the chat user name. Opening the popup dims the window and requests the
 * code, which arrives as Base64 text in onTextReceived. The screen moves to evaluation either when
 * the complete button's check finds a pay time or when event 177 arrives while the screen is in
 * the foreground.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderCheckView;
import com.calsabex.driver.ui.activity.main.presenter.OrderDetailPresenter;
import com.calsabex.driver.util.Base64Bitmaps;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.ChatUtil;
import com.calsabex.driver.util.WindowUtil;

/**
 * 收取额外费用
 */
public class CollectExtraFeesActivity extends BaseActivity<OrderDetailPresenter> implements OrderCheckView, View.OnClickListener {

    TextView titleView;
    TextView collectTextView;
    LinearLayout rootLayout;
    Button cashBtn;

    PopupWindow popupWindow;// 用于支付二维码
    ImageView qrCodeView;// 二维码展示
    String orderNo       = "";// 订单编号
    /**
     * Taken from the intent with a default of 0.00 and shown as "￥" plus the double (50 shows as
     * "￥50.0"); applyOrderDetail later replaces this text with the order's other cost plus "元".
     */
    double totalFee;
    /**
     * Both stay null until an order detail is applied, so dialling or texting before then passes
     * null.
     */
    private String  userTel;
    private String  imUserName;
    /**
     * True only between onResume and onPause; onEvent ignores events while it is false.
     */
    private boolean resumed = false;
    /**
     * Defaults to 1 when the intent has no extra and is overwritten by the order detail.
     */
    int bizModuleId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new OrderDetailPresenter(this);
        presenter.attachView(this);
        // 标题
        titleView = (TextView) findViewById(R.id.title_name);
        collectTextView = (TextView) findViewById(R.id.collect_text);
        // 支付二维码按钮
        cashBtn = (Button) findViewById(R.id.cashBtn);
        TextView explainText = (TextView) findViewById(R.id.explain_text);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        bindListeners();

        // The popup has to exist before the cash button or onEvent can touch it.
        initPopup();

        orderNo = getIntent().getStringExtra("order_no");
        titleView.setText("额外收费");
        totalFee = getIntent().getDoubleExtra("totalFee", 0.00);
        collectTextView.setText("￥" + totalFee);
        bizModuleId = getIntent().getIntExtra("biz_module_id", 1);


    }

    public void contactCustomer(View view) {
        PhoneUtils.dial(this, userTel);
    }

    @Override
    public void onDetailUpdated(AppBean<OrderDetail> content) {
        if (content != null) {
            if (content.isSuccess()) {
                // 跳转到评价界面
                if (!StringUtils.isNotEmpty(content.getContent().getPayTime2())) {
                    showToast("用户尚未支付尾款!");
                } else {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    startActivity(intent);
                    finish();
                }

            } else {
                showToast(content.getMessage());
            }

        }
    }

    /**
     * On success, decodes the Base64 text into a bitmap for the popup's image view; a failed
     * response leaves the image as it was.
     */
    @Override
    public void onTextReceived(AppBean<String> content) {
        if (content.isSuccess()) {
            Bitmap bitmap = Base64Bitmaps.decodeBase64Bitmap(content.getContent());
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    private void applyOrderDetail(OrderDetail orderDetail) {
        bizModuleId = orderDetail.getBizModuleId();
        collectTextView.setText("￥" + orderDetail.getOtherCost2() + "元");
        userTel = orderDetail.getUserTel();
        imUserName = orderDetail.getImUserUserName();
    }

    @Override
    public void initListener() {
        super.initListener();
        orderNo = getIntent().getStringExtra("order_no");
        requestQrCode(orderNo);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_collect_fees;
    }

    private void requestQrCode(String orderNo) {
        presenter.loadOrderDetail(orderNo);
    }

    /**
     * Despite its name, this method only closes the QR popup; the dismiss listener then restores
     * the window alpha.
     */
    private void requestAppPermissions() {
        popupWindow.dismiss();
    }

    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_rq_code_layout, null);
        // Passing true makes the popup focusable; together with the background drawable, this lets
        // a touch outside dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from the cash button, a touch outside or
                // onEvent, so the dimming is always undone.
                WindowUtil.setWindowAlpha(1.0f, activity);
            }
        });
        qrCodeView = (ImageView) view.findViewById(R.id.rq_code);
    }

    private void bindListeners() {
        cashBtn.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);// 返回
        findViewById(R.id.contact_text).setOnClickListener(this);
        findViewById(R.id.share_and_complete_btn).setOnClickListener(this);
        findViewById(R.id.sms_img).setOnClickListener(this);
    }

    /**
     * Dims the window to 0.3 and fetches the code again each time the popup opens, passing 1 as
     * the second argument.
     */
    private void showPopup() {
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        WindowUtil.setWindowAlpha(0.3f, activity);
        presenter.fetchOrderCode(orderNo, 1);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.left_img:
                finish();
                break;
            case R.id.phone_img://电话
            case R.id.contact_text:
                PhoneUtils.dial(this, userTel);
                break;
            case R.id.sms_img://短信
                ChatUtil.sendSms(this, imUserName, "客户");
                break;
            case R.id.share_and_complete_btn://完成
                // The reply is checked for a pay time in onDetailUpdated before the screen leaves
                // for evaluation.
                presenter.loadOrderDetailWithStatus(orderNo, 1);
                break;
            case R.id.cashBtn:
                // 显示或关闭支付二维码
                if (!popupWindow.isShowing()) {
                    showPopup();
                } else {
                    requestAppPermissions();
                }
                break;
            default:

        }
    }

    @Override
    public void onEvent(EventMessage event) {
        if (resumed) {
            switch (event.getId()) {
                // Event 177 opens evaluation with the same extras as a paid detail, closes the
                // popup if it is showing and finishes.
                case 177:
                    Intent intent = new Intent(this, EvaluateActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    startActivity(intent);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    finish();
                    break;

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onDetailRefreshed(AppBean<OrderDetail> content) {
        if (content != null) {
            if (content.isSuccess()) {
                applyOrderDetail(content.getContent());
            } else {
                showToast(content.getMessage());
            }

        }
    }
}
