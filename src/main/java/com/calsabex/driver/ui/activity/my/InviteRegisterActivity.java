/*
 * Shows the invitation-reward screen, with a tab for inviting users or drivers, a reward image and
 * amount, and WeChat sharing. Other buttons open the QR share screen, balance details and
 * withdrawal, and there is an explanation popup. initData creates the presenter, finds views, and
 * sets up the title, WeChat API and popup through requestAppPermissions. initListener asks the
 * presenter for the current tab's invite details and for the invite text. The presenter answers
 * through showInviteDetail, which stores the link and QR image address used by the share and QR
 * buttons, and through showString, which fills the popup text. Switching tabs changes inviteType
 * and calls initListener again.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;
import com.calsabex.driver.ui.activity.my.presenter.InvitePresenter;
import com.calsabex.driver.ui.activity.my.view.InviteRegisterView;
import com.calsabex.driver.ui.activity.wallet.ApplyForWithdrawalActivity;
import com.calsabex.driver.ui.activity.wallet.BalanceDetailActivity;
import com.calsabex.driver.util.BitmapUtils;
import com.calsabex.driver.util.WindowUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 邀请注册
 */
public class InviteRegisterActivity extends BaseActivity<InvitePresenter> implements InviteRegisterView, View.OnClickListener {


    /**
     * Found manually with findViewById in initData rather than by a binding class.
     */
    TextView rightText;
    TextView titleName;
    RelativeLayout rootLayout;
    Button inviteUserButton;
    Button inviteDriverButton;
    ImageView prizeImage;
    TextView moneyText;
    View maskView;

    /**
     * Holds the last successful detail reply; inviteUrl and inviteUrlImg stay null until one
     * arrives.
     */
    private InviteEntity inviteEntity;
    private PopupWindow explainPopup;
    /**
     * 邀请类型：1 邀请用户，2 邀请司机
     */
    private int inviteType = 1;
    private String inviteUrl;
    private String inviteUrlImg;
    /**
     * Lives inside the explanation popup and is null until initExplainPopup runs.
     */
    private TextView inviteText;
    /**
     * 微信API
     */
    private IWXAPI wxApi;
    /**
     * 分享场景
     */
    private int shareScene;

    @Override
    public void showString(AppBean<String> tAppBean) {
        // Only a successful reply replaces the text; a failed one leaves the previous text.
        if (tAppBean.isSuccess()) {
            inviteText.setText(tAppBean.getContent());
        }
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must be created and attached before initListener issues any load call.
        presenter = new InvitePresenter(this);
        presenter.attachView(this);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rightText = (TextView) findViewById(R.id.right_text);
        titleName = (TextView) findViewById(R.id.title_name);
        inviteUserButton = (Button) findViewById(R.id.invite_user);
        inviteDriverButton = (Button) findViewById(R.id.invite_driver);
        prizeImage = (ImageView) findViewById(R.id.imageView);
        moneyText = (TextView) findViewById(R.id.menoy_text);
        maskView = findViewById(R.id.maskimg_view);

        // Needs titleName and rightText found above, so it must stay after the lookups.
        requestAppPermissions();
    }

    @Override
    public void initListener() {
        // Both requests are repeated on every call, including each tab tap in onClick.
        presenter.loadInvite(inviteType);
        presenter.loadInviteCode();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.invite_user).setOnClickListener(this);
        findViewById(R.id.invite_driver).setOnClickListener(this);
        findViewById(R.id.check_text).setOnClickListener(this);
        findViewById(R.id.wechat_text).setOnClickListener(this);
        findViewById(R.id.friends).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
        findViewById(R.id.rq_code).setOnClickListener(this);
        findViewById(R.id.deposit).setOnClickListener(this);

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_invite_register;
    }

    /**
     * Sets the title and the right-side label, then registers the WeChat API and builds the
     * explanation popup; it requests no permissions.
     */
    public void requestAppPermissions() {
        titleName.setText("\u9080\u8bf7\u6ce8\u518c");
        rightText.setText("\u9080\u8bf7\u8bf4\u660e");
        rightText.setVisibility(View.VISIBLE);
        registerWeChat();
        initExplainPopup();
    }

    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void showInviteDetail(AppBean<InviteEntity> tAppBean) {
        // Only code "1" counts as success; any other reply leaves the previous link, image and
        // amount in place.
        if (tAppBean != null && tAppBean.getCode().equals("1")) {
            inviteEntity = tAppBean.getContent();
            ImageLoader.getInstance().displayImage(inviteEntity.getPrizeUrl(), prizeImage);
            moneyText.setText(inviteEntity.getInvitationPrize() + "\u5143");
            //邀请好友的网页链接
            inviteUrl = inviteEntity.getInvitationUrl();
            //二维码图片链接
            inviteUrlImg = inviteEntity.getInvitationUrlImg();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.invite_user:
                inviteType = 1;
                inviteUserButton.setBackgroundResource(R.drawable.red_round_bg);
                inviteDriverButton.setBackgroundResource(R.drawable.tran_round_bg);
                inviteDriverButton.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
                inviteUserButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                // Swaps the two buttons' backgrounds and text colours, then reloads details for
                // the new type through initListener.
                initListener();
                break;
            case R.id.invite_driver:
                inviteType = 2;
                inviteDriverButton.setBackgroundResource(R.drawable.red_round_bg);
                inviteUserButton.setBackgroundResource(R.drawable.tran_round_bg);
                inviteUserButton.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
                inviteDriverButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                initListener();
                break;
            case R.id.rq_code:
                intent = new Intent(InviteRegisterActivity.this, QRShareActivity.class);
                // Passes the QR image address under "QRCODE"; it is null if no detail reply has
                // succeeded yet.
                intent.putExtra("QRCODE", inviteUrlImg);
                startActivity(intent);
                break;
            case R.id.friends:
                // Scene 1 targets the timeline and scene 0 (wechat_text) the chat session, as in
                // InviteFriendsActivity.
                shareScene = 1;
                shareWebpage(shareScene);
                break;
            case R.id.wechat_text:
                shareScene = 0;
                shareWebpage(shareScene);
                break;
            case R.id.check_text:
                intent = new Intent(InviteRegisterActivity.this, BalanceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.right_text:
                // The right-side label toggles the explanation popup built in initExplainPopup.
                if (!explainPopup.isShowing()) {
                    showExplainPopup();
                } else {
                    dismissExplainPopup();
                }
                break;
            case R.id.deposit:
                intent = new Intent(InviteRegisterActivity.this, ApplyForWithdrawalActivity.class);
                startActivity(intent);
                break;
            case R.id.left_img:
                finish();
                break;
        }
    }

    /**
     * 分享网页
     */
    private void shareWebpage(int scene) {
        // Title and description are fixed; the thumbnail follows the tab, user_logo for type 1 and
        // icon_logo otherwise.
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = inviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "\u901f\u8fbe\u9001\u8d27\u6ce8\u518c\u9080\u8bf7";
        msg.description = "\u901f\u8fbe\u9001\u8d27\u514d\u8d39\u6ce8\u518c\uff0c\u6ce8\u518c\u6709\u793c\uff0c\u4e0b\u5355\u4f18\u60e0\u591a\u591a\uff0c\u8d76\u7d27\u6765\u6ce8\u518c\u5427\uff01";
        Bitmap thumb = null;
        if (inviteType == 1) {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.user_logo);
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        }
        msg.thumbData = BitmapUtils.toThumbData(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Same transaction format as InviteFriendsActivity, e.g. "webpage" followed by the current
        // milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 隐藏邀请说明
     */
    private void dismissExplainPopup() {
        explainPopup.dismiss();
    }

    /**
     * 初始化邀请说明页
     */
    private void initExplainPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_invite_register_layout, null);
        // Created with wrap-content width, then resized below to 90% of the screen width.
        explainPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        explainPopup.setContentView(contentView);
        explainPopup.setBackgroundDrawable(new BitmapDrawable());
        explainPopup.setOutsideTouchable(false);
        explainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
        // The cast truncates, e.g. a 1080 px wide screen gives 972 and a 1081 px screen gives 972
        // as well.
        explainPopup.setWidth((int) (WindowUtil.getScreenWidth(this) * 0.9));
        inviteText = contentView.findViewById(R.id.invite_text);
        WebView webView = contentView.findViewById(R.id.mWebView);
        // The explanation page comes from the app's assets; inviteText is a separate TextView
        // filled by showString.
        webView.loadUrl("file:///android_asset/web/invite_explain.html");
        contentView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExplainPopup();
            }
        });
    }

    /**
     * 显示邀请说明
     */
    private void showExplainPopup() {
        // The mask is shown before the popup and hidden by its dismiss listener, whether closed by
        // close_img or the right-side label.
        maskView.setVisibility(View.VISIBLE);
        explainPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }
}
