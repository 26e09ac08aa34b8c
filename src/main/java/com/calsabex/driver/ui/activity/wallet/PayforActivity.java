/*
 * Payment screen with a back arrow and a WeChat Pay button. initData registers the app with WeChat
 * through requestAppPermissions, so wxApi is set before any click. The WeChat button posts an
 * order request, and a response with code "1" is turned into a PayReq from the returned WXPay and
 * passed to the WeChat API.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.WXPay;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayforActivity extends BaseActivity implements View.OnClickListener{
    TextView titleText;
    ImageView leftImage;

    /**
     * Assigned in requestAppPermissions and null until initData runs.
     */
    private IWXAPI wxApi;


    @Override
    public Object getLayout() {
        return R.layout.activity_payfor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        titleText.setText("支付");
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.icon_arror_left);
        Button payBtn = findViewById(R.id.wechat_Pay);
        // Creates and registers wxApi for WeChat.
        requestAppPermissions();
    }

    //注册微信
    private void requestAppPermissions() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    private void requestWxPay(){
        HttpClient.builder()
                .url("pay/wxAppOrderPay/pay")
                .params("orderNo", "GDS201804110000070")
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The TypeReference makes the content deserialize as WXPay, but the raw
                        // AppBean variable needs a cast at each use.
                        AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean<WXPay>>() {});
                        if (appBean != null) {
                            // Only code "1" starts a payment. Any other code or a null parse does
                            // nothing.
                            if (appBean.getCode().equals("1")) {
                                PayReq request = new PayReq();
                                request.appId = ((WXPay)appBean.getContent()).getAppid();
                                request.nonceStr = ((WXPay)appBean.getContent()).getNoncestr();
                                request.packageValue = "Sign=WXPay";
                                request.partnerId = ((WXPay)appBean.getContent()).getPartnerid();
                                request.prepayId = ((WXPay)appBean.getContent()).getPrepayid();
                                request.sign = ((WXPay)appBean.getContent()).getSign();
                                request.timeStamp = String.valueOf(System.currentTimeMillis());
                                wxApi.sendReq(request);
                            }

                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    public void initOther() {
        super.initOther();
        // All three clicks are routed to onClick.
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.btn_Pay).setOnClickListener(this);
        findViewById(R.id.wechat_Pay).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_img:
                finish();
                break;
            case R.id.btn_Pay:
                break;
            case R.id.wechat_Pay:
                requestWxPay();
                break;
        }
    }
}
