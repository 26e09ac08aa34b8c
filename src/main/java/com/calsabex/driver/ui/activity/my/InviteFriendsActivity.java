/*
 * Shows a web invitation page in a WebView and lets that page open a native share sheet for
 * sending its link to WeChat, copying it, or showing a QR code. initData configures the WebView,
 * exposes ShareJsInterface to page script under the name "share", registers the WeChat API and
 * builds both popups. When the page calls share(), the link and texts are stored in fields, and
 * message 17 is posted to handler. On the UI thread, handler decodes the base64 QR image and
 * toggles the share sheet. The share-sheet buttons go through onClick, which reads whatever the
 * last share() call stored. Back first walks WebView history, then closes the popups and finishes.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.util.Base64Bitmaps;
import com.calsabex.driver.util.BitmapUtils;
import com.calsabex.driver.util.WindowUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These five views are assigned by InviteFriendsActivity_ViewBinding and must be set before
     * initData reads mTitleName and mWebView.
     */
    TextView mTitleName;
    LinearLayout mTitleBar;
    RelativeLayout mRootLayout;
    /**
     * Built in initSharePopup; null until then, which is why the dismiss and toggle helpers check
     * for null.
     */
    PopupWindow sharePopup;
    WebView mWebView;
    View mMaskimgView;
    /**
     * qrPopup and qrImageView come from initQrPopup; qrImageView receives each QR image the page
     * sends.
     */
    PopupWindow qrPopup;
    ImageView qrImageView;

    IWXAPI wxApi;
    /**
     * Null until the page first calls share(); copy and WeChat sharing use it as it stands.
     */
    private String shareUrl;
    private String shareTitle = "";
    private String shareDescription = "";
    /**
     * 0 and 1 match the SDK's chat-session and timeline scene values passed to
     * SendMessageToWX.Req.
     */
    private int shareScene;



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleName.setText("\u9080\u8bf7\u597d\u53cb");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // Mixed-content mode only exists from API 21; compatibility mode lets a secure page load
        // some insecure sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The token is concatenated straight after ApiEndpoints.invitationUrl and the phone number
        // is added as a mobile parameter; neither value is URL-encoded.
        String url = ApiEndpoints.invitationUrl + UserSession.getToken() + "&mobile=" + AppPrefs.getTelephone();
        mWebView.loadUrl(url);
        // ShareWebViewClient keeps links on the invitation host inside the WebView and hands every
        // other link to external apps.
        mWebView.setWebViewClient(new ShareWebViewClient());
        // Page script reaches ShareJsInterface as the global object share; only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(new ShareJsInterface(), "share");
        // The popups must exist before a share() message is handled, because handler writes into
        // qrImageView.
        registerWeChat();
        initSharePopup();
        initQrPopup();
    }


    /**
     * 供网页 JS 通过 share 对象调用，传入分享链接和二维码图片
     */
    public class ShareJsInterface {

        /**
         * Runs on the WebView's script thread, not the UI thread, so it only stores fields and
         * posts a message. A type of 1 picks one title and description pair; any other value picks
         * the other pair.
         */
        @JavascriptInterface
        public void share(String url, String picUrl, int type) {
            shareUrl = url;
            if (type == 1) {
                shareTitle = "\u901f\u8fbe\u9001\u8d27\u5e73\u53f0\u767e\u4ebf\u8865\u8d34\u5b63";
                shareDescription = "\u9996\u5355\u514d12\u5143\uff0c\u5355\u535585\u6298";
            } else {
                shareTitle = "\u52a0\u5165\u53f8\u673a\u5e2e\u7ec4\u56e2\u8d5a\u5956\u91d1";
                shareDescription = "\u5fd9\u65f6\u62c9\u8d27\uff0c\u95f2\u65f6\u63a8\u8350\uff0c\u65f6\u65f6\u523b\u523b\u8d5a\u5927\u94b1";
            }
            // Keys "msg" and "pic" carry the link and the base64 QR image; 17 is the only
            // what-code handleMessage acts on.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("msg", url);
            bundle.putString("pic", picUrl);
            message.setData(bundle);
            message.what = 17;
            handler.sendMessage(message);

        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                Bundle bundle = msg.getData();
                String url = bundle.getString("msg");
                String pic = bundle.getString("pic");
                Bitmap iconBitmap = Base64Bitmaps.decodeBase64Bitmap(pic);
                qrImageView.setImageBitmap(iconBitmap);
                // Each share() call replaces the QR image and toggles the sheet, so a second call
                // while the sheet is open closes it.
                toggleSharePopup();
            }
        }
    };


    /**
     * Builds a WeChat webpage message from the link and texts of the last share() call, with a
     * fixed thumbnail from resources; scene selects chat or timeline.
     */
    private void shareWebpage(int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.share_links_img);
        msg.thumbData = BitmapUtils.toThumbData(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Appends the current milliseconds, e.g. "webpage" at 1234 ms gives "webpage1234"; a null type
     * yields just "1234".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Only dismisses the share sheet; its dismiss listener then hides the mask view.
     */
    private void requestAppPermissions() {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    private void dismissQrPopup() {
        if (qrPopup != null && qrPopup.isShowing()) {
            qrPopup.dismiss();
        }
    }

    @Override
    public void initOther() {
        // Only the title-bar back icon is in the activity layout; popup buttons get this listener
        // in initSharePopup and initQrPopup.
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_image:
                toggleSharePopup();
                break;
            case R.id.copy_text:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("\u590d\u5236\u6210\u529f");
                requestAppPermissions();
                break;
            case R.id.wechat_text:
                shareScene = 0;
                shareWebpage(shareScene);
                break;
            case R.id.friend_text:
                shareScene = 1;
                shareWebpage(shareScene);
                break;
            case R.id.scan_text:
                // Closing the share sheet before showing the QR popup keeps one overlay at a time;
                // a second tap hides the QR popup.
                if (!qrPopup.isShowing()) {
                    requestAppPermissions();
                    showQrPopup();
                } else {
                    dismissQrPopup();
                }
                break;
            case R.id.close_img:
                dismissQrPopup();
                break;
            case R.id.cancel_text:
                requestAppPermissions();
                break;
            case R.id.left_img:
                // Same flow as the hardware Back key in onKeyDown.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    requestAppPermissions();
                    dismissQrPopup();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Showing also reveals the mask; dismissing hides it through the listener set in
     * initSharePopup.
     */
    private void toggleSharePopup() {
        if (sharePopup != null) {
            if (!sharePopup.isShowing()) {
                sharePopup.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
                mMaskimgView.setVisibility(View.VISIBLE);
            } else {
                sharePopup.dismiss();
            }
        }
    }

    /**
     * The QR popup drops below the title bar and dims the window to 0.3 alpha; its dismiss
     * listener restores 1.0.
     */
    private void showQrPopup() {
        if (qrPopup != null && !qrPopup.isShowing()) {
            qrPopup.showAsDropDown(mTitleBar, 0, 0);
            WindowUtil.setWindowAlpha(0.3f, activity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Other keys go to the default handling. Back with
        // no history closes the popups, finishes the activity and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        requestAppPermissions();
        dismissQrPopup();
        finish();
        return false;
    }

    private class ShareWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL means the WebView never navigates by itself; same-host
            // links are loaded explicitly here.
            if (isInvitationHost(url)) {
                view.loadUrl(url);
            } else {
                try {
                    // If no installed app can open the link, the exception is caught and the tap
                    // does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no application can open this link
                }
            }
            return true;
        }
    }

    private boolean isInvitationHost(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApiEndpoints.invitationUrl);
        String scheme = target.getScheme();
        String host = target.getHost();
        return host != null && host.equalsIgnoreCase(base.getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    /**
     * Full-width sheet of the share buttons; the dismiss listener hides the mask on every close
     * path, whether toggled, cancelled or copied.
     */
    private void initSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_web_share_layout, null);
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setContentView(contentView);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setOutsideTouchable(false);
        // Overrides the focusable flag passed to the constructor, so the popup does not take key
        // focus and Back still reaches onKeyDown.
        sharePopup.setFocusable(false);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mMaskimgView.setVisibility(View.GONE);
            }
        });

        contentView.findViewById(R.id.scan_text).setOnClickListener(this);
        contentView.findViewById(R.id.wechat_text).setOnClickListener(this);
        contentView.findViewById(R.id.friend_text).setOnClickListener(this);
        contentView.findViewById(R.id.copy_text).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_text).setOnClickListener(this);
    }

    /**
     * Must run before any message 17 is handled, since qrImageView is looked up here.
     */
    private void initQrPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_qr_layout, null);
        qrPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        qrPopup.setContentView(contentView);
        qrPopup.setBackgroundDrawable(new BitmapDrawable());
        qrPopup.setOutsideTouchable(false);
        qrPopup.setFocusable(false);
        qrPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f, activity);
            }
        });
        qrImageView = (ImageView) contentView.findViewById(R.id.qr_code_image);
        contentView.findViewById(R.id.close_img).setOnClickListener(this);
    }

    private void registerWeChat() {
        // Creates and registers the API object with the app id; shareWebpage's sendReq relies on
        // this having run in initData.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
