/*
 * Hosts an activity web page and lets that page start a WeChat share. The page calls share.share
 * through the JavaScript bridge, which stores the URL, title, description and style, then posts
 * message 17 to a main-thread Handler. The Handler toggles a bottom share popup with a mask view
 * behind it. From the popup the user can send to a WeChat chat or to Moments, copy the link, or
 * cancel. A WxShareEvent from EventBus dismisses the popup. The view fields are filled by
 * WebShareActivity_ViewBinding.
 */
package com.calsabex.driver.ui.activity.my;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.util.BitmapUtils;
import com.calsabex.driver.wxapi.WxShareEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页分享页面
 */
public class WebShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by WebShareActivity_ViewBinding, which throws if any of these views is missing
     * from the layout.
     */
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mRootLayout)
    RelativeLayout mRootLayout;
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.maskimg_view)
    View mMaskimgView;
    PopupWindow sharePopup;
    PopupWindow cancelPopup;
    /**
     * Holds the WeChat scene, either chat or Moments, chosen in the popup before shareWebpage
     * sends the request.
     */
    private int shareScene;  //分享场景
    IWXAPI wxApi;
    /**
     * These share values are written by ShareBridge.share on the JavaScript thread and read later
     * on the main thread when a popup option is tapped.
     */
    private String shareUrl;
    private String shareTitle = "";
    private String shareDesc = "";
    private String imgUrl;
    private String shareStyle;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("活动详情");
        // Clears the cache so every visit loads a fresh copy of the page rather than a cached one.
        mWebView.clearCache(true);//清空缓存
        WebSettings settings = mWebView.getSettings();
        //设置支持DOM存储
        settings.setDomStorageEnabled(true);
        //设置支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //设置允许访问文件数据
        settings.setAllowFileAccess(true);
        //设置缩放
        settings.setBuiltInZoomControls(true);

        // setMixedContentMode exists only from API 21, so the call is guarded; compatibility mode
        // allows some HTTP content on an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String appUrl = getIntent().getStringExtra("url");
        // The query is added to the incoming URL as written; a "url" extra of "/act" becomes
        // "/act?type=2&mobile=" followed by the saved telephone number.
        String url = appUrl + "?type=2" + "&mobile=" + AppPrefs.getTelephone();
        Log.e("shareUrl=====", url);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebShareClient());
        // Exposes ShareBridge to page scripts as the global object "share", so the page calls
        // share.share(url, title, desc, style, imgUrl).
        mWebView.addJavascriptInterface(new ShareBridge(), "share");
        registerWxApi();
        // The popup is built once at start-up; toggleSharePopup later only shows or dismisses it.
        createSharePopup();
    }
    /**
     * Builds a transaction id from the type prefix and the current milliseconds; for example,
     * "webpage" at 1234 ms gives "webpage1234", and a null type gives just "1234".
     */
    private String makeTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }
    /**
     * Sends a web-page share whose URL, title and description come from the last share.share call,
     * to the scene that was passed in.
     */
    private void shareWebpage(int shareScene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDesc;
        Bitmap thumb;
        // A style of "01" selects one bundled thumbnail and any other value selects the other;
        // shareStyle must already have been set by the bridge.
        if (shareStyle.equals("01")) {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.bawang_share_vs);
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.bangzhu_sharevs);
        }
        msg.thumbData = BitmapUtils.bitmapToBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("webpage");
        req.message = msg;
        req.scene = shareScene;
        wxApi.sendReq(req);
    }
    /**
     * Only dismisses the share popup if it exists; the popup's dismiss listener then hides the
     * mask.
     */
    private void requestAppPermissions() {
        if (null != sharePopup) {
            sharePopup.dismiss();
        }
    }
    private void dismissCancelPopup() {
        if (null != cancelPopup && cancelPopup.isShowing()) {
            cancelPopup.dismiss();
        }
    }
    /**
     * Runs on the main thread when EventBus delivers a WxShareEvent, and closes the share popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCallbck(WxShareEvent event) {
        requestAppPermissions();
    }

    private void createSharePopup() {
        // 设置布局的参数
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_web_share_layout, null);
        // The constructor makes the popup focusable, but setFocusable(false) below replaces that
        // setting.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setContentView(contentView);
        // 设置背景颜色
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setOutsideTouchable(false);
        sharePopup.setFocusable(false);
        // The mask is shown together with the popup, so dismissing the popup in any way must hide
        // it again.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMaskimgView.setVisibility(View.GONE);
            }
        });
        contentView.findViewById(R.id.scan_text).setVisibility(View.GONE);
        // The popup options are routed to this activity's onClick, which tells them apart by view
        // id.
        contentView.findViewById(R.id.wechat_text).setOnClickListener(this);
        contentView.findViewById(R.id.friend_text).setOnClickListener(this);
        contentView.findViewById(R.id.copy_text).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_text).setOnClickListener(this);
    }

    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    /**
     * Shows the popup at the bottom of the root layout together with the mask, or dismisses it if
     * it is already showing.
     */
    private void toggleSharePopup() {
        if(null != sharePopup){
            if(!sharePopup.isShowing()){
                sharePopup.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
                mMaskimgView.setVisibility(View.VISIBLE);
            }else{
                sharePopup.dismiss();
            }
        }
    }
    /**
     * Handler built during construction of the activity, so it delivers on the main thread, where
     * popup and view work is allowed.
     */
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 17 is the value ShareBridge.share sends, and it is the only code this
            // Handler acts on.
            if (msg.what == 17) {
                Bundle bundle = msg.getData();
                String image = bundle.getString("imgUrl");
                toggleSharePopup();
            }
        }
    };

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                // The back arrow moves back through the web history first and closes the screen
                // only when there is no history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.share_image:
                toggleSharePopup();
                break;
            case R.id.wechat_text:
                // WXSceneSession sends to a single WeChat chat, and WXSceneTimeline below posts to
                // Moments.
                shareScene = SendMessageToWX.Req.WXSceneSession;
                shareWebpage(shareScene);
                break;
            case R.id.friend_text:
                shareScene = SendMessageToWX.Req.WXSceneTimeline;
                shareWebpage(shareScene);
                break;
            case R.id.copy_text:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                showToast("复制成功");
            case R.id.cancel_text:  //取消分享
                requestAppPermissions();
                break;
            // Closes cancelPopup only if it exists and is showing.
            case R.id.close_img:
                dismissCancelPopup();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back arrow: it steps back through web
        // history before leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods marked with JavascriptInterface run on a WebView background thread, so share only
     * stores the values and hands the UI work to shareHandler.
     */
    public class ShareBridge {
        @JavascriptInterface
        public void share(String url, String title, String desc, String style, String imgUrl) {
            shareUrl = url;
            shareTitle = title;
            shareDesc = desc;
            WebShareActivity.this.imgUrl = imgUrl;
            shareStyle = style;
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", imgUrl);
            message.setData(bundle);
            message.what = 17;
            shareHandler.sendMessage(message);
        }
    }

    /**
     * Returning true after loadUrl keeps every link, whatever its scheme, inside this WebView.
     */
    private class WebShareClient extends WebViewClient {

        @SuppressLint("LongLogTag")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOverrideUrlLoading", url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }
}
