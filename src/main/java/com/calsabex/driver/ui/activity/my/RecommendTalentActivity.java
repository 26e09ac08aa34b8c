/*
 * Builds the invite screen: it loads invite data through the presenter, lists commission rankings,
 * and lets the user share the invite link to WeChat, copy it, or open a QR code image. initData
 * creates the presenter, the WeChat API object, both popups and the list adapter. initListener
 * asks the presenter for data, which comes back through showInvite. showInvite stores the link,
 * puts the decoded QR bitmap into the QR popup and appends ranking rows. A single onClick handles
 * the title-bar buttons and every button inside both popups. inviteUrl is shared by the copy and
 * share actions and stays null until a successful response.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommissionRanked;
import com.calsabex.driver.entity.InviteEntity;
import com.calsabex.driver.ui.activity.my.presenter.InvitePresenterImpl;
import com.calsabex.driver.ui.activity.my.view.InviteView;
import com.calsabex.driver.util.Base64Bitmaps;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐有奖
 */
public class RecommendTalentActivity extends BaseActivity<InvitePresenterImpl> implements
    InviteView, View.OnClickListener {

  /**
   * These view fields are assigned by RecommendTalentActivity_ViewBinding from the layout, and its
   * unbind sets them back to null.
   */
  LinearLayout mTitleBar;
  RelativeLayout mRootLayout;
  ImageView mLeftImg;
  TextView mTitleName;
  ListView mListView;
  ImageView mShareImage;
  View mMaskimgView;

  /**
   * sharePopup is the bottom share menu, and qrPopup shows the QR code below the title bar.
   */
  PopupWindow sharePopup;
  PopupWindow qrPopup;
  CommonListAdapter<CommissionRanked> talentAdapter;
  /**
   * This list backs talentAdapter; showInvite only appends to it, so several successful responses
   * add up rows.
   */
  List<CommissionRanked> talentList = new ArrayList<>();

  InviteEntity inviteEntity;
  /**
   * Read by the copy and WeChat share actions; it is null until showInvite has had a successful
   * response.
   */
  private String inviteUrl;
  private int shareScene;
  IWXAPI wxApi;
  /**
   * Filled from getInvitationUrlImg and handed to Base64Bitmaps.decodeBase64Bitmap in showInvite.
   */
  String inviteImageUrl = "";
  ImageView qrImage;


  @Override
  public Object getLayout() {
    return R.layout.activity_recommend_talent;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // presenter must be set here, since initListener calls loadInviteInfo on it.
    presenter = new InvitePresenterImpl(this);
    presenter.attachView(this);
    mTitleName.setText(R.string.title_recommend_talent);
    // wxApi has to be created and registered before shareToWechat calls sendReq on it.
    registerWxApi();  //注册微信
    initSharePopup();
    // initQrPopup also looks up qrImage, which showInvite later fills with the decoded bitmap.
    initQrPopup();
    talentAdapter = new CommonListAdapter<CommissionRanked>(this, talentList,
        R.layout.item_talent_layout) {
      @Override
      public void convert(ViewHolder holder, CommissionRanked ranked) {
        // Each row shows rank, user, invitation count and total commission from one
        // CommissionRanked.
        holder.setText(R.id.range_text, ranked.getRank());
        holder.setText(R.id.account_text, ranked.getUser());
        holder.setText(R.id.invite_count, ranked.getInvitationNum());
        holder.setText(R.id.commission_text, ranked.getTotalCommission());
      }
    };
    mListView.setAdapter(talentAdapter);
  }

  @Override
  public void initListener() {
    // The result is delivered to showInvite.
    presenter.loadInviteInfo(0);
  }

  @Override
  public void initOther() {
    mLeftImg.setOnClickListener(this);
    mShareImage.setOnClickListener(this);
    // requestDisallowInterceptTouchEvent stops the parent from taking over the list's touch
    // gestures; returning false still lets the ListView handle the event itself.
    mListView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        mListView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
      }
    });
  }

  /**
   * 初始化分享弹窗
   */
  private void initSharePopup() {
    // Inflating with a null root skips the layout params of the XML root, so the PopupWindow
    // constructor sets the size: full width, height wrapping the content.
    View contentView = LayoutInflater.from(this).inflate(
        R.layout.pop_web_share_layout, null);
    sharePopup = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    sharePopup.setContentView(contentView);
    sharePopup.setBackgroundDrawable(new BitmapDrawable());
    sharePopup.setOutsideTouchable(false);
    sharePopup.setFocusable(false);
    // The mask shown by toggleSharePopup is hidden here on every dismissal, whichever action
    // closed the popup.
    sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
        mMaskimgView.setVisibility(View.GONE);
      }
    });
    //点击事件
    contentView.findViewById(R.id.scan_text).setOnClickListener(this);
    contentView.findViewById(R.id.wechat_text).setOnClickListener(this);
    contentView.findViewById(R.id.friend_text).setOnClickListener(this);
    contentView.findViewById(R.id.copy_text).setOnClickListener(this);
    contentView.findViewById(R.id.cancel_text).setOnClickListener(this);
  }

  private void initQrPopup() {
    View qrView = LayoutInflater.from(this).inflate(R.layout.pop_qr_layout, null);
    qrPopup = new PopupWindow(qrView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    qrPopup.setContentView(qrView);
    qrPopup.setBackgroundDrawable(new BitmapDrawable());
    qrPopup.setOutsideTouchable(false);
    qrPopup.setFocusable(false);
    // This undoes showQrPopup by restoring full window alpha and the share button's focusability.
    qrPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        WindowUtil.setWindowAlpha(1f, activity);
        mShareImage.setFocusable(true);
      }
    });
    qrImage = qrView.findViewById(R.id.qr_code_image);
    qrView.findViewById(R.id.close_img).setOnClickListener(this);
  }

  @Override
  public void showInvite(AppBean<InviteEntity> inviteEntityAppBean) {
    // On failure nothing changes, so the list and any earlier inviteUrl stay as they were.
    if (inviteEntityAppBean.isSuccess()) {
      inviteEntity = inviteEntityAppBean.getContent();
      inviteUrl = inviteEntity.getInvitationUrl();
      inviteImageUrl = inviteEntity.getInvitationUrlImg();
      Bitmap qrImg = Base64Bitmaps.decodeBase64Bitmap(inviteImageUrl);
      qrImage.setImageBitmap(qrImg);
      talentList.addAll(inviteEntity.getRanking());
      talentAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onClick(View v) {
    // One listener serves the activity's views and the buttons of both popups.
    switch (v.getId()) {
      case R.id.wechat_text:
        // WXSceneSession sends to a single chat, and WXSceneTimeline posts to the user's Moments
        // feed.
        shareScene = SendMessageToWX.Req.WXSceneSession;
        shareToWechat(shareScene);
        break;
      case R.id.friend_text:
        shareScene = SendMessageToWX.Req.WXSceneTimeline;
        shareToWechat(shareScene);
        break;
      case R.id.left_img:
        finish();
        break;
      case R.id.share_image:
        toggleSharePopup();
        break;
      case R.id.copy_text:
        ClipboardManager cmb = (ClipboardManager) getSystemService(
            CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label",
            inviteUrl);
        // inviteUrl is null before data arrives, so the clip then carries no link text.
        cmb.setPrimaryClip(mClipData);
        showToast("复制成功");
      // Copy has no break, so control continues into this case and the share menu is dismissed
      // after copying.
      case R.id.cancel_text:
        dismissSharePopup();
        break; //取消
      case R.id.scan_text:
        // Scan closes the share menu before opening the QR popup, or closes the QR popup if it is
        // already showing.
        if (!qrPopup.isShowing()) {
          dismissSharePopup();
          showQrPopup();
        } else {
          dismissQrPopup();
        }
        break;
      case R.id.close_img:
        dismissQrPopup();
        break;
      default:
        break;
    }
  }

  private void registerWxApi() {
    //配置微信
    wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
    wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
  }

  private void toggleSharePopup() {
    if (sharePopup != null) {
      if (!sharePopup.isShowing()) {
        // The menu is anchored to the bottom of the root layout, and the dim mask is shown with
        // it.
        sharePopup.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
        mMaskimgView.setVisibility(View.VISIBLE);
      } else {
        sharePopup.dismiss();
      }
    }
  }

  private void dismissSharePopup() {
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
  protected void onDestroy() {
    // The popups are dismissed before super.onDestroy so their windows do not outlive the
    // activity.
    dismissSharePopup();
    dismissQrPopup();
    super.onDestroy();
  }

  private void showQrPopup() {
    if (qrPopup != null && !qrPopup.isShowing()) {
      // It drops down from the title bar, dims the window to 0.3 alpha and makes the share button
      // unfocusable until the dismiss listener reverts both.
      qrPopup.showAsDropDown(mTitleBar, 0, 0);
      WindowUtil.setWindowAlpha(0.3f, activity);
      mShareImage.setFocusable(false);
    }
  }


  /**
   * 微信分享
   *
   * @param shareScene 0分享好友 1分享朋友圈
   */
  private void shareToWechat(int shareScene) {
    WXWebpageObject wxWebPage = new WXWebpageObject();
    // inviteUrl is null if sharing is tapped before showInvite succeeds.
    wxWebPage.webpageUrl = inviteUrl;
    WXMediaMessage msg = new WXMediaMessage(wxWebPage);
    msg.title = "加入司机帮组团赚奖金";
    msg.description = "忙时拉货，闲时推荐，时时刻刻赚大钱";
    Bitmap thumb = BitmapFactory
        .decodeResource(this.getResources(), R.mipmap.user_logo);
    msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // For example, with type "webpage" at 1234 ms the result is "webpage1234".
    req.transaction = buildTransaction("webpage");
    req.message = msg;
    req.scene = shareScene;
    wxApi.sendReq(req);
  }

  private String buildTransaction(final String type) {
    // A null type yields just the millisecond count.
    return (type == null) ? String.valueOf(System.currentTimeMillis())
        : type + System.currentTimeMillis();
  }
}
