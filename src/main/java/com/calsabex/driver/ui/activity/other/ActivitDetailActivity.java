package com.calsabex.driver.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.InviteFriendsActivity;
import com.calsabex.driver.ui.activity.my.StickerActivity;
import com.calsabex.driver.ui.activity.my.StickerCheckingActivity;
import com.calsabex.driver.ui.activity.my.StickerUsingActivity;
import com.calsabex.driver.ui.activity.my.StickerWaitingUploadActivity;
import com.calsabex.driver.ui.activity.my.WebShareActivity;
import com.calsabex.driver.ui.activity.other.contract.StickerView;
import com.calsabex.driver.ui.activity.other.presenter.StickerPresenterImpl;
import com.calsabex.driver.ui.activity.wallet.MemberCenterActivity;

/**
 * Implements StickerView so the presenter can call showSticker back with the sticker status.
 */
public class ActivitDetailActivity extends BaseActivity<StickerPresenterImpl> implements StickerView, View.OnClickListener {


    TextView titleName;
    WebView webView;
    /**
     * Stays 0 when the intent has no "Id" extra, and the info request then asks for id 0.
     */
    int activityId=0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here, before any page link can call loadSticker on
        // it.
        presenter = new StickerPresenterImpl(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        webView = findViewById(R.id.activity_content);
        findViewById(R.id.left_img).setOnClickListener(this);
        // Sets the title text, which reads "activity details".
        titleName.setText("活动详情");
        activityId=getIntent().getIntExtra("Id",0);
        WebSettings settings = webView.getSettings();
        // The H5 content needs JavaScript and DOM storage; file access and built-in zoom are also
        // switched on.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url=====",url);
                if(url.startsWith("dy://")){//dy://getCoupon/  领取优惠卷
                    if(url.startsWith("dy://getCoupon/")){
                        try {
                            String couponId= url.substring(15);
                            Log.d("couponId",couponId);
                            // An empty id sends no request, but the link is still consumed.
                            if(StringUtils.isEmpty(couponId)){return true;}
                            couponId=couponId.trim().trim();
                            // POSTs the coupon id with a loading indicator; the answer is handled
                            // in onSuccess.
                            HttpClient.builder()
                                    .url("driver/coupon/getCoupon")
                                    .params("couponId",couponId)
                                    .loader(context)
                                    .success(new SuccessCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            // An empty body or an unparsed response shows nothing.
                                            if(StringUtils.isNotEmpty(response)){
                                                AppBean<String> appBean= JSON.parseObject(response, new TypeReference<AppBean<String>>() {});
                                                if(appBean!=null){
                                                    if(appBean.isSuccess()){
                                                        // Success closes this page; the server message is
                                                        // shown as a toast whether or not the claim
                                                        // succeeded.
                                                        finish();
                                                    }
                                                    showToast(appBean.getMessage());
                                                }
                                            }
                                        }
                                    }).build().post();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else if(url.startsWith("dy://invitationReg/")){//邀请司机注册
                        Intent intent1=new Intent(context,InviteFriendsActivity.class);
                        startActivity(intent1);
                    }else if(url.startsWith("dy://ShareVC/")){//分享当前网页
                        Intent intent1=new Intent(context,WebShareActivity.class);
                        intent1.putExtra("url",url.split("dy://ShareVC/")[1].split("_dy")[0]);
                        startActivity(intent1);
                    }else if(url.startsWith("dy://distribution/")){//分销/赚钱 跳转邀请司机注册
                        Intent intent1=new Intent(context,InviteFriendsActivity.class);
                        startActivity(intent1);
                    }else if(url.startsWith("dy://purchaseMember/")){//购买会员
                        openActivity(MemberCenterActivity.class);
                    }else if(url.startsWith("dy://stickerApply/")){//跳转到 规划贴纸界面 对印花的状态判断
                        ((StickerPresenterImpl)presenter).loadSticker();
                    }
                    return true;
                }else if(url.startsWith("tel:")){
                    // "tel:" links are handed to the system as an ACTION_VIEW intent, so a dialer
                    // handles them.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    startActivity(intent);
                    return true;
                }
                // Loads every other URL inside this same WebView, so it becomes part of the
                // history the back arrow walks.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void showSticker(AppBean<StickerBean> stickerBeanAppBean) {
        // A failed response is ignored; on success getContent is used without a null check.
        if(stickerBeanAppBean.isSuccess()){
            Intent intent;
            // Cases that break share the startActivity at the end; cases that return start their
            // own screen. For example, page "8" opens StickerWaitingUploadActivity with
            // sticker_photo_type 4. Any value not listed opens nothing.
            switch (stickerBeanAppBean.getContent().getPageNo()){
                case "-1":
                    intent=new Intent(context, StickerActivity.class);//到申领页面
                    break;
                case "0":
                    intent=new Intent(context, StickerCheckingActivity.class);
                    intent.putExtra("sticker_photo_type",1);
                    context.startActivity(intent);
                    return;
                case "1":
                    intent=new Intent(context, StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type",1);
                    context.startActivity(intent);
                    return;
                case "3":
                case "4":
                    // Pages "3" and "4" pass the extra sticker_checking_type, while page "0"
                    // passes sticker_photo_type to the same screen.
                    intent=new Intent(context,StickerCheckingActivity.class);//审核页面
                    intent.putExtra("sticker_checking_type",2);
                    break;
                case "5":
                case "7":
                    intent=new Intent(context,StickerUsingActivity.class);//已领用页面
                    break;
                case "6":
                    intent=new Intent(context,StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type",2);
                    context.startActivity(intent);
                    return;
                case "9":
                    intent=new Intent(context,StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type",3);
                    context.startActivity(intent);
                    return;
                case "8":
                case "10":
                    intent=new Intent(context,StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type",4);
                    context.startActivity(intent);
                    return;
                default:
                    return;
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void initListener() {
        // Uses activityId read in initData, so it gets the right page only if initData has already
        // run.
        HttpClient.builder()
                .url("driver/activity/info/"+activityId)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<ActivitBean> appBean= JSON.parseObject(response, new TypeReference<AppBean<ActivitBean>>() {});
                        if(appBean!=null){
                            // Only code "1" fills the page; any other code leaves the WebView
                            // empty.
                            if("1".equals(appBean.getCode())){
                                loadContent(appBean.getContent());
                            }
                        }
                    }
                }).build().get();
    }
    private void loadContent(ActivitBean data){
        // The HTML string is loaded against a fixed base URL, so relative resources and links in
        // the content resolve against that host.
        webView.loadDataWithBaseURL("https://h5.app.example/", data.getContent(),"text/html","UTF-8", null);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_activit_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_img:
                // The back arrow steps back through the WebView history first and closes the
                // screen only when no history is left.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
                break;
        }
    }
}
