/*
 * Shows the amount a driver is to collect for an order, a popup with a code image fetched from the
 * presenter, and call and message shortcuts to the customer. The order number and an initial
 * prePay come from the intent; the loaded order detail then replaces prePay and supplies the
 * amount, phone number and chat user name. EventBus messages drive the rest. Location updates and
 * reloads happen only while the activity is resumed, and message 193 moves on to order detail or
 * evaluation depending on prePay, then closes this screen.
 */
package com.calsabex.driver.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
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

import com.calsabex.driver.util.MoneyFormat;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderListView;
import com.calsabex.driver.ui.activity.main.presenter.CollectFeesPresenter;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.util.Base64Bitmaps;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.ChatUtil;
import com.calsabex.driver.util.WindowUtil;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class CollectFeesActivity extends BaseActivity<CollectFeesPresenter> implements OrderListView,View.OnClickListener {

    LinearLayout mRootLayout;
    TextView titleName;
    TextView rightText;
    TextView collect_text;
    TextView explain_text;
    TextView mContactText;
    Button cashBtn;

    /**
     * Set in onResume and cleared in onPause. Events 1 and 177 are ignored while it is false;
     * event 193 is not.
     */
    boolean isResumed=false;
    /**
     * Starts at 1, then takes the intent's "PrePay" (0 if absent), and later the order detail's
     * value. Values 1 and 2 select code type 1 and the order-detail route; 0 and 3 select the
     * evaluation route.
     */
    private int prePay=1;
    private String orderNo;
    String userPhone;
    String imUserName;
    /**
     * Created once in createPopup and reused. showPopup shows it, and requestAppPermissions hides
     * it.
     */
    PopupWindow popupWindow = null;
    ImageView qrCodeImage ;
    int bizModuleId;

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     * createPopup must run before any click or event touches popupWindow, which is null until
     * then.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new CollectFeesPresenter(this);
        presenter.attachView(this);
        bindClicks();
        createPopup();
        Intent intent=getIntent();
        orderNo=intent.getStringExtra("order_no");
        // Defaults to 0 when the extra is missing, so the field's initial 1 never survives this
        // line.
        prePay=intent.getIntExtra("PrePay",0);
        titleName.setText("收费");
        rightText.setText("暂不收费");
    }

    @Override
    public void onDetailRefreshed(AppBean<OrderDetail> appBean) {
       if(null!=appBean){
           if(appBean.isSuccess()){
               fillOrderDetail(appBean.getContent());
           }else{
               showToast(appBean.getMessage());
           }
       }
    }

    private void fillOrderDetail(OrderDetail content) {
        bizModuleId = content.getBizModuleId();
        // Uses the same colour rule as the extra-fee screen: 1 is red, 2 is yellow, and anything
        // else is blue.
        if(bizModuleId==1){
            cashBtn.setBackgroundResource(R.drawable.red_btn_shape);
        }else if (bizModuleId==2){
            cashBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        }else{
            cashBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        prePay=content.getPrePay();
        // The total is formatted by MoneyFormat and prefixed with "￥".
        collect_text.setText("￥"+ MoneyFormat.format(content.getTotalAmount()));
        userPhone=content.getUserTel();
        imUserName=content.getImUserUserName();
    }

    // Hides the QR code popup
    private void requestAppPermissions() {
        // Dismissing runs the OnDismissListener from createPopup, which restores full window
        // alpha.
        popupWindow.dismiss();
    }

    @Override
    public void onDone(AppBean appBean) {
        // Only logs, and only on success. A failed reply is not reported to the user.
        if(appBean.isSuccess()){
            Log.e("CollectFeesActivity","经纬度提交成功!");
        }
    }

    private void createPopup(){
        //1,导入布局
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_rq_code_layout, null);
        // Passing true makes the popup focusable, so it receives key events while shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //2,设置内容视图
        popupWindow.setContentView(popView);
        //3,设置背景图片
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restoring alpha in this listener, rather than in each caller, covers every way the popup
        // closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f,activity);
            }
        });
        qrCodeImage =popView.findViewById(R.id.rq_code);
    }

    private void bindClicks(){
        cashBtn.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.contact_text).setOnClickListener(this);
        mContactText.setOnClickListener(this);
        findViewById(R.id.sms_img).setOnClickListener(this);
        findViewById(R.id.phone_img).setOnClickListener(this);
    }

    /**
     * Has the public void (View) signature that an android:onClick handler needs. userPhone is
     * null until the order detail arrives.
     */
    public void contactCustomer(View view){
        PhoneUtils.dial(this,userPhone);
    }

    @Override
    public void onTextReceived(AppBean<String> appBean) {
        if(appBean.isSuccess()){
            Bitmap bitmap=Base64Bitmaps.decodeBase64Bitmap(appBean.getContent());
            qrCodeImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initListener() {
        // Also runs again for event 177, which reloads data for the intent's order number.
        super.initListener();
        orderNo = this.getIntent().getStringExtra("order_no");
        presenter.loadDriverInfo(orderNo);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_collect_fees;
    }

    @Override
    public void onClick(View v) {
        Map<String,String> map=new WeakHashMap<>();
        map.put("orderNo",orderNo);
        switch (v.getId()){
            case R.id.cashBtn:
                // The cash button toggles the popup: one tap shows it and requests the code, and
                // the next tap hides it.
                if (!popupWindow.isShowing()) {
                    showPopup();
                }else{
                    requestAppPermissions();
                }
                break;
            case R.id.contact_text:
            case R.id.phone_img:
                PhoneUtils.dial(this,userPhone);
                break;
            case R.id.sms_img:
                ChatUtil.sendSms(this,imUserName,"客户");
                break;
            case R.id.left_img:
                finish();
                break;
        }
    }

    private void showPopup(){
        // Dims the activity to 0.3 alpha while the popup is up; the dismiss listener sets it back
        // to 1.0.
        popupWindow.showAtLocation(mRootLayout, Gravity.CENTER , 0, 0);
        WindowUtil.setWindowAlpha(0.3f,activity);
        int type=0;
        // Example: prePay 2 requests type 1, while prePay 0 or 3 requests type 0.
        if(prePay==1||prePay==2){
            type=1;
        }
        presenter.fetchDriverCode(orderNo,type);
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        int id =eventMessage.getId();
        double latitude=eventMessage.getLat();
        double longitude= eventMessage.getLng();
        if(id ==1){
            if(isResumed) {
                presenter.updateDriverLocation(UserSession.getTelephone(), longitude, latitude);
            }
        }else if(id==177){
            if(isResumed) {
                initListener();
            }
        }else if(id== 193){
            Intent intent=null;
            if(prePay==1||prePay==2){
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_no", orderNo);
                // Finishes any open OrderDetailActivity and clears its static reference before the
                // new one starts, so the older instance does not remain under it.
                Activity activity=OrderDetailActivity.instance;
                if(null!=activity){
                    activity.finish();
                    OrderDetailActivity.instance=null;
                }
            }else if(prePay==0||prePay==3){
                intent = new Intent(context, EvaluateActivity.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("biz_module_id", bizModuleId);
            }else{
                // Any other prePay value leaves the screen as it is, popup included.
                return;
            }
            startActivity(intent);
            // The popup is dismissed before finish so its window does not outlive the activity.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed=true;
    }

}
