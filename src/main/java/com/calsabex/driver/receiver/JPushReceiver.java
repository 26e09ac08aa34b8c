/*
 * Receives JPush broadcasts and routes them by action: custom messages, notifications that have
 * arrived, and notifications the user has tapped. Each handler reads string extras from the Bundle
 * and picks a content-type code. Notification handlers first parse the EXTRA JSON into a JPushBean
 * and then its msgContent into a JPushInfo with fastjson. Depending on the code, a handler posts
 * EventBus events, sends messages to the application's handler, sends broadcasts, plays sounds or
 * starts activities. Every activity is started with FLAG_ACTIVITY_NEW_TASK because the receiver's
 * context is not an Activity. The one piece of shared state is the cached NotificationManager,
 * which onReceive fills and setNotification uses; sticker code 820 adds an asynchronous HTTP round
 * trip that ends in startSticker.
 */
package com.calsabex.driver.receiver;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.MyApplication;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.sound.PlaySoundTask;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.JPushBean;
import com.calsabex.driver.entity.JPushInfo;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.CollectFeesActivity;
import com.calsabex.driver.ui.activity.main.EvaluateActivity;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.main.MiniActivity;
import com.calsabex.driver.ui.activity.main.RobOrderActivity;
import com.calsabex.driver.ui.activity.main.ScreenLockActivity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.my.PersonCenterActivity;
import com.calsabex.driver.ui.activity.my.ReimburseApplyActivity;
import com.calsabex.driver.ui.activity.my.StickerActivity;
import com.calsabex.driver.ui.activity.my.StickerCheckingActivity;
import com.calsabex.driver.ui.activity.my.StickerUsingActivity;
import com.calsabex.driver.ui.activity.my.StickerWaitingUploadActivity;
import com.calsabex.driver.ui.activity.my.VehicleManagerActivity;
import com.calsabex.driver.ui.activity.order.MyOrderActivity;
import com.calsabex.driver.ui.activity.other.GlobaOrderDialogActivity;
import com.calsabex.driver.ui.activity.other.MessageListActivity;
import com.calsabex.driver.ui.activity.wallet.WalletActivity;
import com.calsabex.driver.util.Md5Util;
import com.calsabex.driver.util.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Log tag for this receiver; one branch below uses the literal "JPushReceiver" directly, with
     * the same value.
     */
    private static final String TAG = "JPushReceiver";
    /**
     * Fetched lazily by the first onReceive on this instance; setNotification relies on onReceive
     * having set it first.
     */
    private NotificationManager nm;


    /**
     * Dispatches on the intent action string, comparing each constant against getAction(). A null
     * action matches none of the branches and is ignored. REGISTRATION broadcasts and any other
     * action also end here with no work done. The extras bundle is read once and passed unchanged
     * to the chosen handler.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = null;
        // Cached so later broadcasts on the same instance skip the system-service lookup.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        bundle = intent.getExtras();
        // The constant is the receiver of equals(), so a null action simply compares false instead
        // of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // 注册广播无需处理
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED"
                .equals(intent.getAction())) {
            // 极光自定义消息
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED"
                .equals(intent.getAction())) {
            // 极光通知消息
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED"
                .equals(intent.getAction())) {
            // 点击通知栏消息的处理
            openNotification(context, bundle);
        }
    }

    /**
     * 极光自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Custom messages with no content-type key are dropped. Title and extras are read up front
        // but only some codes use them.
        if (bundle.containsKey("cn.jpush.android.CONTENT_TYPE")) {
            String contentType = bundle.getString("cn.jpush.android.CONTENT_TYPE");
            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Each code maps to exactly one side effect. A code with no case does nothing, since
            // there is no default branch.
            switch (contentType) {
                case "501":
                    // Code 501 resets the stored member status to 0.
                    AppPrefs.setMemberStatus(0);
                    break;
                case "10":
                    // Code 10 forwards the raw message text to EventBus subscribers under event id
                    // 10.
                    EventBus.getDefault().post(new EventMessage(10, message));
                    break;
                case "996":
                    // Code 996 carries no payload and only signals the application-wide handler
                    // with what = 996.
                    Message msg = new Message();
                    msg.what = 996;
                    MyApplication.messageHandler.sendMessage(msg);
                    break;
                case "31"://支付状态
                    // Code 31 relays a payment-status signal as an app broadcast with success =
                    // -1. It reaches only receivers registered for the "com.calsabex.driver.pay"
                    // action.
                    Intent intent = new Intent();
                    intent.setAction("com.calsabex.driver.pay");
                    intent.putExtra("success", -1);
                    context.sendBroadcast(intent);
                    break;
                case "1120":
                    // Code 1120 is a bare event with no message attached.
                    EventBus.getDefault().post(new EventMessage(1120));
                    break;
                case "113": //系统全局抢单
                    // Code 113 shows the global order-grab dialog. The EXTRA JSON is parsed twice:
                    // once into JPushBean, then its msgContent string into JPushInfo, which
                    // supplies the prize money, order number and business module id.
                    JPushBean jPushBean2 = JSON.parseObject(extras, new TypeReference<JPushBean>() {
                    });
                    // The dialog is opened only when the first parse produced an object; otherwise
                    // the message is ignored.
                    if (jPushBean2 != null) {
                        JPushInfo jPushInfo3 = JSON.parseObject(jPushBean2.getMsgContent(), new TypeReference<JPushInfo>() {
                        });
                        Intent intent1 = new Intent();
                        intent1.setClass(context, GlobaOrderDialogActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("order_cost", jPushInfo3.getSystemPrizeMoney());
                        intent1.putExtra("order_no", jPushInfo3.getOrderNo());
                        intent1.putExtra("biz_module_id",jPushInfo3.getBizModuleId());
                        context.startActivity(intent1);
                    }
                    break;
            }
        }
    }

    /**
     * 极光通知消息
     */
    private void receivingNotification(Context context, Bundle bundle) {
        // Everything runs inside one try block. A parse error, a missing field or a bad stored
        // timestamp is printed and ends handling of this notification without rethrowing.
        try {

            // The notification title and alert text come from JPush's own keys. The alert text is
            // reused below as the payload for several events.
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.ALERT");

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtil2.d("extras", extras);
            // The business payload is the EXTRA JSON. Its contentType picks the branch, and its
            // msgContent is parsed again into JPushInfo.
            JPushBean jPushBean = JSON.parseObject(extras, new TypeReference<JPushBean>() {
            });
            if (jPushBean != null) {
                String contentType = jPushBean.getContentType();
                JPushInfo jPushInfo = JSON.parseObject(jPushBean.getMsgContent(), new TypeReference<JPushInfo>() {
                });
                LogUtil2.d(TAG, contentType);
                // These two signals fire for every parsed notification, before the content type is
                // checked. Even codes that reach the default branch still cause the refresh
                // broadcast and event 176.
                Intent orderIntent = new Intent("com.calsabex.driver.refresh");
                orderIntent.putExtra("success", "SUCCESS");
                context.sendBroadcast(orderIntent);
                EventBus.getDefault().post(new EventMessage(176));
                // Codes without a case return at default, after the refresh signals above have
                // already gone out.
                switch (contentType) {
                    // New order: event 178 fires first, then the popup depends on whether the
                    // keyguard is currently restricting input.
                    case "11"://新订单
                        EventBus.getDefault().post(new EventMessage(178));
                        String orderNo = jPushInfo.getOrderNo();
                        int time = jPushInfo.getGrapOrderTime();
                        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        String text = keyguardManager.inKeyguardRestrictedInputMode() ? "锁屏了" : "屏幕亮着的";
                        Log.e("JPushReceiver", "text: " + text);
                        // Locked screen path: a full-screen lock activity carries the order
                        // number, the grab countdown and the alert. Before it starts, the title
                        // and alert are saved joined by a comma under rob_order_message and the
                        // order number is saved under pay_order_no. Help orders play the seek_help
                        // sound and other orders play new_order.
                        if (keyguardManager.inKeyguardRestrictedInputMode()) {
                            Log.i(TAG, "onReceive:锁屏了 ");
                            Intent intent1 = new Intent(context, ScreenLockActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("order_no", orderNo);
                            intent1.putExtra("GrapOrderTime", time);
                            intent1.putExtra("message", message);
                            String string = title+ "," + message;
                            if(StringUtils.isNotBlank(string)){
                                SharedPrefUtil.putValue(context, "rob_order_message", string);
                            }
                            SharedPrefUtil.putValue(context, "pay_order_no", jPushInfo.getOrderNo());
                            if(jPushInfo.isbHelpOrder()){
                                new PlaySoundTask(context, R.raw.seek_help).execute();
                            }else {
                                new PlaySoundTask(context, R.raw.new_order).execute();
                            }
                            //弹窗
                            context.startActivity(intent1);
                        } else {
                            // Unlocked screen path: the mini popup appears only when a session
                            // token is present.
                            if (StringUtils.isNotEmpty(UserSession.getToken())) {
                                // The close time is stored as a millisecond string. Example:
                                // closed at 1000000 and now 1008000 gives 8000 ≤ 10000, so no
                                // popup; at 1011000 the gap is 11000 and the popup opens. A
                                // non-numeric value makes Long.valueOf throw, which the outer
                                // catch absorbs.
                                String closeTime = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "mini_activity_close_time", "");
                                Long time1 = System.currentTimeMillis();
                                // 小窗关闭后 10 秒内不再弹出
                                if(!TextUtils.isEmpty(closeTime) && time1-Long.valueOf(closeTime)<=10000){
                                    // Returning here leaves the whole method, not just the switch;
                                    // the refresh signals above were already sent.
                                    return;
                                }
                                // Unlike the lock-screen path, the mini popup also gets the
                                // help-order flag and saves nothing to preferences.
                                Intent intent1 = new Intent(context, MiniActivity.class);
                                intent1.putExtra("order_no", jPushInfo.getOrderNo());
                                intent1.putExtra("GrapOrderTime", jPushInfo.getGrapOrderTime());
                                intent1.putExtra("help_order", jPushInfo.isbHelpOrder());
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                        }
                        break;
                    case "23":
                        // Code 23 forwards the alert text under event id 23.
                        EventBus.getDefault().post(new EventMessage(23, message));
                        break;
                    case "110"://去缴费
                        // Code 110 (payment) plays the have_paid sound and maps to event 193
                        // carrying the alert text.
                        new PlaySoundTask(context, R.raw.have_paid).execute();
                        EventBus.getDefault().post(new EventMessage(193, message));
                        break;
                    case "116"://去评价
                        // Code 116 (evaluation) plays the same have_paid sound as 110 but posts
                        // event 177 instead.
                        new PlaySoundTask(context, R.raw.have_paid).execute();
                        //更新UI
                        EventBus.getDefault().post(new EventMessage(177, message));
                        break;
                    case "111"://取消订单
                        // Cancellation notifies three listeners in order. The application handler
                        // gets what = 30 with an empty Task, the cancel info and the order number.
                        // Then the cancel sound plays. Last, EventBus gets event 111 carrying the
                        // order number.
                        Message msg = new Message();
                        msg.what = 30;
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("Task", "");
                        bundle1.putSerializable("CANCEL_INFO", jPushInfo.getCancelInfo());
                        bundle1.putString("order_no", jPushInfo.getOrderNo());
                        msg.setData(bundle1);
                        MyApplication.messageHandler.sendMessage(msg);
                        new PlaySoundTask(context, R.raw.cancel_order).execute();
                        //更新UI
                        EventBus.getDefault().post(new EventMessage(111, jPushInfo.getOrderNo()));
                        break;
                    case "51"://异地登陆
                        // Remote login check. msgContent here is compared, case-insensitively,
                        // with the MD5 of the local token. If either value is empty or they match,
                        // this device holds the current session and nothing happens. Example: a
                        // local hash "ab12…" against content "AB12…" counts as a match. Any
                        // mismatch opens the login screen.
                        String token = UserSession.getToken();
                        String token1 = jPushBean.getMsgContent();
                        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(token1) || Md5Util.md5(token).trim().equalsIgnoreCase(token1)) {
                            return;
                        }
                        Intent intent4 = new Intent(context, LoginActivity.class);
                        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent4);
                        break;
                    case "421":
                        // Codes 421 and 422 pass straight through as events with the same ids.
                        EventBus.getDefault().post(new EventMessage(421));
                        break;
                    case "422":
                        EventBus.getDefault().post(new EventMessage(422));
                        break;
                    case "903":
                        // Codes 903, 902 and 901 all collapse into the single event 180.
                        EventBus.getDefault().post(new EventMessage(180));
                        break;
                    case "902":
                        EventBus.getDefault().post(new EventMessage(180));
                        break;
                    case "901":
                        EventBus.getDefault().post(new EventMessage(180));
                        break;
                    case "401":
                        // Code 401 passes through as event 401.
                        EventBus.getDefault().post(new EventMessage(401));
                        break;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 点击通知栏消息的处理
     */
    private void openNotification(Context context, Bundle bundle) {
        // Tap handling parses the same EXTRA JSON as receivingNotification but has no try block of
        // its own. A malformed payload therefore propagates out of onReceive.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtil2.d("extras", extras);
        JPushBean jPushBean = JSON.parseObject(extras, new TypeReference<JPushBean>() {
        });
        if (jPushBean != null) {
            String contentType = jPushBean.getContentType();
            JPushInfo jPushInfo = JSON.parseObject(jPushBean.getMsgContent(), new TypeReference<JPushInfo>() {
            });

            // Switching on a null String would throw, so a payload without contentType ends here.
            if (contentType == null){
                return;
            }
            // Each code opens one screen. Unlisted codes, including 23, 51 and 401, fall out of
            // the switch with no action.
            switch (contentType) {
                case "11":
                    // Tapping a new-order notification opens the grab screen for that order number
                    // only; the countdown time is not passed.
                    Intent orderIntent = new Intent(context, RobOrderActivity.class);
                    orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    orderIntent.putExtra("order_no", jPushInfo.getOrderNo());
                    context.startActivity(orderIntent);
                    break;
                case "110"://去缴费页面
                    Intent intent1 = new Intent(context, CollectFeesActivity.class);
                    intent1.putExtra("order_no", jPushInfo.getOrderNo());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case "116"://去评价页面
                    Intent intent2 = new Intent(context, EvaluateActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("order_no", jPushInfo.getOrderNo());
                    context.startActivity(intent2);
                    break;
                case "111": // 进入订单页面
                    // The order list opens with no order number, so the user lands on the full
                    // list rather than the cancelled order.
                    Intent intent3 = new Intent(context, MyOrderActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                    break;
                case "0": // 进入消息页面
                    // Code 0 has no case in receivingNotification, so it only does something when
                    // tapped.
                    Intent intent4 = new Intent(context, MessageListActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent4);
                    break;
                case "811":
                    // Codes 811, 814, 815 and 819 all open the waiting-upload screen and differ
                    // only in sticker_photo_type: 1, 2, 3 and 4 respectively.
                    Intent promotionIntent3 = new Intent();
                    promotionIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent3.setClass(context, StickerWaitingUploadActivity.class);
                    promotionIntent3.putExtra("sticker_photo_type", 1);
                    context.startActivity(promotionIntent3);
                    break;
                case "812":
                    // Codes 812 and 813 open the sticker screen and the sticker-in-use screen with
                    // no extras.
                    Intent promotionIntent2 = new Intent();
                    promotionIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent2.setClass(context, StickerActivity.class);
                    context.startActivity(promotionIntent2);
                    break;
                case "813":
                    Intent promotionIntent1 = new Intent();
                    promotionIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent1.setClass(context, StickerUsingActivity.class);
                    context.startActivity(promotionIntent1);
                    break;
                case "814":
                    Intent promotionIntent = new Intent();
                    promotionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent.setClass(context, StickerWaitingUploadActivity.class);
                    promotionIntent.putExtra("sticker_photo_type", 2);
                    context.startActivity(promotionIntent);
                    break;
                case "815":
                    Intent promotionIntent4 = new Intent();
                    promotionIntent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent4.setClass(context, StickerWaitingUploadActivity.class);
                    promotionIntent4.putExtra("sticker_photo_type", 3);
                    context.startActivity(promotionIntent4);
                    break;
                case "816": //进入我的钱包页面
                    // Codes 816 and 817 both open the wallet.
                    Intent promotionIntent5 = new Intent();
                    promotionIntent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent5.setClass(context, WalletActivity.class);
                    context.startActivity(promotionIntent5);
                    break;
                case "817": //进入我的钱包页面
                    Intent promotionIntent6 = new Intent();
                    promotionIntent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent6.setClass(context, WalletActivity.class);
                    context.startActivity(promotionIntent6);
                    break;
                case "818":
                    // Code 818 opens the reimbursement screen but reuses the sticker_photo_type
                    // key with value 2.
                    Intent promotionIntent7 = new Intent();
                    promotionIntent7.putExtra("sticker_photo_type", 2);
                    promotionIntent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent7.setClass(context, ReimburseApplyActivity.class);
                    context.startActivity(promotionIntent7);
                    break;
                case "819":
                    Intent promotionIntent8 = new Intent();
                    promotionIntent8.putExtra("sticker_photo_type", 4);
                    promotionIntent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promotionIntent8.setClass(context, StickerWaitingUploadActivity.class);
                    context.startActivity(promotionIntent8);
                    break;
                case "820": //贴纸状态变更
                    // Code 820 does not pick a screen from the push itself. It asks the server for
                    // the current sticker state and navigates from the reply. The request is
                    // asynchronous, so navigation happens after onReceive has returned, using the
                    // captured context. Only a success callback is attached, so a failed request
                    // leads nowhere from here.
                    HttpClient.builder().url("driver/sticker/hasPowerApply")
                            .success(new SuccessCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    AppBean<StickerBean> appBean = JSON.parseObject(result, new TypeReference<AppBean<StickerBean>>() {
                                    });
                                    // The reply must parse and report isSuccess; its pageNo string
                                    // then chooses the screen in startSticker.
                                    if (appBean != null && appBean.isSuccess()) {
                                        String pageNo = appBean.getContent().getPageNo();
                                        startSticker(context,pageNo);
                                    }
                                }
                            })
                            .build()
                            .post();
                    break;
                case "903":
                    // Code 903 opens vehicle management when tapped, while on arrival it only
                    // posted event 180 like 901 and 902.
                    Intent vehicleIntent = new Intent();
                    vehicleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    vehicleIntent.setClass(context, VehicleManagerActivity.class);
                    context.startActivity(vehicleIntent);
                    break;
                case "902":
                    Intent vehicleIntent1 = new Intent();
                    // Codes 902 and 901 both open the message list.
                    vehicleIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    vehicleIntent1.setClass(context, MessageListActivity.class);
                    context.startActivity(vehicleIntent1);
                    break;
                case "901":
                    Intent vehicleIntent2 = new Intent();
                    vehicleIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    vehicleIntent2.setClass(context, MessageListActivity.class);
                    context.startActivity(vehicleIntent2);
                    break;
                case "421":
                    // Codes 421 and 422 re-post the same event as on arrival before opening the
                    // personal center. This lets already-open screens refresh even if the arrival
                    // broadcast was missed.
                    EventBus.getDefault().post(new EventMessage(421));
                    Intent personIntent = new Intent(context, PersonCenterActivity.class);
                    personIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(personIntent);
                    break;
                case "422":
                    EventBus.getDefault().post(new EventMessage(422));
                    Intent personIntent1 = new Intent(context, PersonCenterActivity.class);
                    personIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(personIntent1);
                    break;
            }
        }
    }

    /**
     * Builds a notification whose tap opens MainActivity with the title under the "Message" extra.
     * Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
     * overwrites its extras. Notify id 0 replaces any notification previously posted this way, so
     * at most one is shown at a time. It reads nm, so onReceive must have run first on this
     * instance.
     */
    private void setNotification(Context context, String title, String message) {
        Notification.Builder builder = new Notification.Builder(context);

        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("Message", title);

        // With FLAG_UPDATE_CURRENT, an earlier pending tap now carries the newest title.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent); // 设置PendingIntent

        builder.setSmallIcon(R.mipmap.icon_logo); // 设置通知小ICON

        builder.setContentTitle(title);

        builder.setContentText(message);

        // The timestamp shown is the moment the notification is built, not when the push was sent.
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setTicker(title);

        // 设置是否能被删除
        builder.setOngoing(true);

        // The badge number is the constant 20, not a count of pending messages.
        builder.setNumber(20);
        Notification notify = builder.build();
        // Assigning flags replaces every flag the builder set, including the one from setOngoing
        // above. The posted notification carries only FLAG_AUTO_CANCEL.
        notify.flags = Notification.FLAG_AUTO_CANCEL; // 点击后自动清除

        nm.notify(0, notify); // 显示通知

    }

    // 按贴纸状态跳转到对应页面
    void startSticker(Context context,String pageNo){
        // Maps the server's pageNo string to a sticker screen and its extras. "-1" opens the
        // sticker screen. "0" opens the checking screen with sticker_photo_type 1, while "3" and
        // "4" open it with sticker_checking_type 2. "5" and "7" open the in-use screen. "1", "6",
        // "9", "8" and "10" open waiting-upload with types 1, 2, 3, 4 and 4. Any other value, such
        // as "2", returns without starting anything. Example: "9" gives the waiting-upload screen
        // with type 3.
        Intent promotionIntent = new Intent();
        switch (pageNo) {
            case "-1":
                promotionIntent.setClass(context, StickerActivity.class);
                break;
            case "0":
                promotionIntent.setClass(context, StickerCheckingActivity.class);
                promotionIntent.putExtra("sticker_photo_type", 1);
                break;
            case "1":
                promotionIntent.setClass(context, StickerWaitingUploadActivity.class);
                promotionIntent.putExtra("sticker_photo_type", 1);
                break;
            case "3":
                promotionIntent.setClass(context, StickerCheckingActivity.class);
                promotionIntent.putExtra("sticker_checking_type", 2);
                break;
            case "4":
                promotionIntent.setClass(context, StickerCheckingActivity.class);
                promotionIntent.putExtra("sticker_checking_type", 2);
                break;
            case "5":
                promotionIntent.setClass(context, StickerUsingActivity.class);
                break;
            case "6":
                promotionIntent.setClass(context, StickerWaitingUploadActivity.class);
                promotionIntent.putExtra("sticker_photo_type", 2);
                break;
            case "7":
                promotionIntent.setClass(context, StickerUsingActivity.class);
                break;
            case "8":
                promotionIntent.setClass(context, StickerWaitingUploadActivity.class);
                promotionIntent.putExtra("sticker_photo_type", 4);
                break;
            case "9":
                promotionIntent.setClass(context, StickerWaitingUploadActivity.class);
                promotionIntent.putExtra("sticker_photo_type", 3);
                break;
            case "10":
                promotionIntent.setClass(context, StickerWaitingUploadActivity.class);
                promotionIntent.putExtra("sticker_photo_type", 4);
                break;
            default:
                return;
        }
        // The flag is added once after the switch so every chosen screen can be started from the
        // non-Activity context passed in from the HTTP callback.
        promotionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(promotionIntent);
    }
}
