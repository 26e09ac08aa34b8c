/*
 * The activity is a driver's order-pool home screen. It lists nearby orders page by page, shows
 * banners, a system notice, an activity notice image and a red-packet entry, and routes taps to
 * other screens. As OrderPoolView it sends requests through OrderPoolPresenter, and each
 * on...Loaded or on... callback applies the reply to views and stored prefs. Shared state ties the
 * parts together: orderList with pageIndex for paging, promiseChoice between the promise dialog
 * and onFlagged, and static timestamps that throttle location uploads and back presses.
 * checkAndProceed is a gate chain (notification permission, version check, notice, GPS). Each step
 * that completes posts EventMessage 1031, which onEvent feeds back into checkAndProceed to reach
 * the next gate.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jauker.widget.BadgeView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.BannerBean;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.core.entity.PromiseEntity;
import com.calsabex.core.widget.AutoScrollViewPager;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.AutoScrollPagerAdapter;
import com.calsabex.driver.adapter.OrderPoolAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.NoticeEntity;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.entity.RedPacketBean;
import com.calsabex.driver.entity.SystemNoticeInfo;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.ui.activity.main.contract.OrderPoolView;
import com.calsabex.driver.ui.activity.main.presenter.OrderPoolPresenter;
import com.calsabex.driver.ui.activity.my.HeatOrderMapActivity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.my.NoticeWebActivity;
import com.calsabex.driver.ui.activity.my.PersonCenterActivity;
import com.calsabex.driver.ui.activity.my.WebShareActivity;
import com.calsabex.driver.ui.activity.my.WebViewActivity;
import com.calsabex.driver.ui.activity.order.MyTaskActivity;
import com.calsabex.driver.ui.activity.order.OrderListActivity;
import com.calsabex.driver.ui.activity.other.GlobalDialogActivity;
import com.calsabex.driver.ui.activity.other.MessageListActivity;
import com.calsabex.driver.util.AvatarPathUtil;
import com.calsabex.driver.util.BitmapFileUtil;
import com.calsabex.driver.util.LocationUtil;
import com.calsabex.driver.util.NotificationUtil;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.MarqueeTextView;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick switch handles every view registered in initData and initOther, because the activity
 * itself is passed as the click listener.
 */
public class OrderPoolActivity extends BaseActivity<OrderPoolPresenter> implements OrderPoolView, View.OnClickListener {


    RelativeLayout banner_rl;
    ImageView banner_close_img;
    ImageView blackImage;
    TextView currentTv;

    ImageView leftImg;
    ImageView rightImg;
    LinearLayout noticeRl;

    RelativeLayout system_notice_rl;
    MarqueeTextView system_notice_content;

    RelativeLayout red_packet_rl;
    ImageView red_packet_img;
    ImageView red_packet_close;

    ListView mListView;

    ImageView noticeImg;
    AutoScrollViewPager mViewPager;
    LinearLayout dotLL;

    SmartRefreshLayout mRefreshLayout; //刷新控件
    ImageView unFinishOrderImg;

    BadgeView badgeView;
    /**
     * The page number is 1-based. Pull-to-refresh, onResume and events 10/178 reset it to 1, and
     * load-more raises it; onPoolLoaded clears the list only when it is 1.
     */
    int pageIndex = 1;
    /**
     * Rows requested per page, passed as the last argument of loadOrderPool.
     */
    int pageSize = 6;

    /**
     * The same list instance is handed to OrderPoolAdapter, so changing it and calling
     * notifyDataSetChanged updates the ListView. Item clicks index it by row position.
     */
    List<OrderPoolEntity> orderList;

    OrderPoolAdapter orderAdapter;
    /**
     * Holds whichever of the GPS or notification-permission dialogs was built last, since both
     * builders assign it; onDestroy dismisses it.
     */
    CustomDialog gpsDialog = null;

    /**
     * Passed unchanged as the status argument of submitOrderAction in initListener.
     */
    private int orderStatus = 1;
    File avatarFile = null;
    /**
     * Set in onNoticesLoaded from the first notice and read by the notice_img click.
     */
    String noticeUrl;

    AutoScrollPagerAdapter bannerAdapter;
    /**
     * Grows with every onBannersLoaded call. onResume shows the banner strip only when this list
     * is non-empty and the AppPrefs banner flag is on.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private TDialog promiseDialog;
    /**
     * 0 means refuse and 1 means accept. The promise dialog's buttons set it and onFlagged reads
     * it once the server confirms the submit.
     */
    private int promiseChoice;

    @Override
    public Object getLayout() {
        return R.layout.activity_order_pool;
    }

    /**
     * The presenter is created and attached before anything else because initListener and onResume
     * call it. initData also turns on the working and from-pool flags.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new OrderPoolPresenter(this);
        presenter.attachView(this);
        system_notice_rl.setVisibility(View.GONE);
        SharedPrefUtil.setWorking(true);
        SharedPrefUtil.setFromPool(true);


        JMessageClient.registerEventReceiver(this);
        badgeView = new BadgeView(this);

        leftImg.setImageResource(R.mipmap.icon_header);
        orderList = new ArrayList<>();

        loginJMessage();
        // Resetting both AppPrefs flags to false makes checkAndProceed run the version check and
        // the notice step again each time this activity is created.
        AppPrefs.setUpdateVisible(false);
        AppPrefs.setNoticeVisible(false);
        orderAdapter = new OrderPoolAdapter(orderList, context);
        mListView.setAdapter(orderAdapter);
        // The red packet view's background must be an AnimationDrawable, or this cast throws;
        // starting it animates the entry while it is visible.
        AnimationDrawable animationDrawable2 = (AnimationDrawable) red_packet_img.getBackground();
        animationDrawable2.start();
        red_packet_img.setOnClickListener(this);
        red_packet_close.setOnClickListener(this);
    }

    /**
     * Logs into the IM service with the session's IM credentials. Only on result code 0 does it
     * push the avatar file and nickname; the results of both updates are ignored.
     */
    private void loginJMessage() {
        JMessageClient.login(UserSession.getImUsername(), UserSession.getImPassword(), new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
                if (code == 0) {
                    File avatarfile = new File(BitmapFileUtil.getAvatarPath());
                    JMessageClient.updateUserAvatar(avatarfile, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseDesc) {
                        }
                    });

                    // The info object is read after a successful login. Only the nickname field is
                    // named in updateMyInfo, so other profile fields are not sent as changes.
                    UserInfo info = JMessageClient.getMyInfo();
                    info.setNickname(UserSession.getNickname()); // 设置昵称
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, info, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the one-time startup requests: an app version check, submitOrderAction with the stored
     * position, an avatar upload, banners and the system notice. The order list is emptied first
     * so only fresh pages fill it.
     */
    @Override
    public void initListener() {
        super.initListener();
        HttpUtil.getInstance().detectionNewAppVersion(OrderPoolActivity.this, getSupportFragmentManager(), true, false);
        // This call takes longitude first, whereas loadOrderPool and updateLocation take latitude
        // first.
        presenter.submitOrderAction(UserSession.getLongitude(), UserSession.getLatitude(), orderStatus);
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        prepareAvatar();
        presenter.loadBanners();
        presenter.loadSystemNotice();
    }

    @Override
    public void initOther() {
        findViewById(R.id.current_img).setOnClickListener(this);
        findViewById(R.id.notice_img).setOnClickListener(this);
        findViewById(R.id.close_img).setOnClickListener(this);

        findViewById(R.id.setting_ll).setOnClickListener(this);
        findViewById(R.id.task_ll).setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_img).setOnClickListener(this);

        findViewById(R.id.call_day_ll).setOnClickListener(this);
        findViewById(R.id.icon_reflush).setOnClickListener(this);
        findViewById(R.id.heat_img).setOnClickListener(this);

        findViewById(R.id.system_notice_close).setOnClickListener(this);
        banner_close_img.setOnClickListener(this);

        // list条点击事件：进入抢单页面
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position is used directly on orderList, so the list and the adapter must
                // hold the same rows in the same order for the right order number to be sent.
                OrderPoolEntity entity = orderList.get(i);
                Intent intent = new Intent(OrderPoolActivity.this, RobOrderActivity.class);
                intent.putExtra("order_no", entity.getOrderNo());
                startActivity(intent);
            }
        });

        // Lets the load-more listener below fire by itself when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 1000 ms delay it resets to page 1, empties the list and requests again.
                // finishRefresh is called right after the request is issued, without waiting for
                // onPoolLoaded.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        orderList.clear();
                        orderAdapter.notifyDataSetChanged();
                        loadOrders();
                        mRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page number is requested, and onPoolLoaded appends that page
                        // because pageIndex is no longer 1.
                        pageIndex++;
                        loadOrders();
                        mRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.current_img:
                // Toggles the current-location text, pairing each visibility change with its
                // slide-in or slide-out animation.
                if (currentTv.getVisibility() == View.GONE) {
                    currentTv.setVisibility(View.VISIBLE);
                    currentTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.current_translate_in));
                } else {
                    currentTv.setVisibility(View.GONE);
                    currentTv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.current_translate_out));
                }
                break;
            case R.id.notice_img:
                if (noticeUrl.contains("dy://ShareVC/")) {
                    intent = new Intent(this, WebShareActivity.class);
                    String str = noticeUrl
                            .split("dy://ShareVC/")[1]
                            .split("_dy")[0];
                    intent.putExtra("url", str);
                } else {
                    intent = new Intent(this, NoticeWebActivity.class);
                    intent.putExtra("hrefUrl", noticeUrl);
                }

                startActivity(intent);
                noticeRl.setVisibility(View.GONE);
                // Clearing the SharedPrefUtil notice flag means onResourceReady will not show the
                // notice image again.
                SharedPrefUtil.setNoticeVisible(false);
                break;
            case R.id.close_img:
                noticeRl.setVisibility(View.GONE);
                SharedPrefUtil.setNoticeVisible(false);
                // 获取GPS
                AppPrefs.setNoticeVisible(true);
                EventBus.getDefault().post(new EventMessage(1031));
                break;
            case R.id.banner_close_img:
                banner_rl.setVisibility(View.GONE);
                // The stored false keeps onResume from showing the banner again. exitApp turns it
                // back on when the app is left.
                AppPrefs.setBannerVisible(false);
                break;
            case R.id.setting_ll:   //订单列表
                intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.task_ll:  //活动日历
                intent = new Intent(this, MyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.left_img:     //个人中心
                intent = new Intent(this, PersonCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.red_packet_img:   //大转盘
                Bundle bundle = new Bundle();
                bundle.putString("Title", "幸运大转盘");
                // The lucky-draw page URL is the H5 base URL plus the session token as a query
                // parameter.
                bundle.putString("Url", ApiEndpoints.h5BaseUrl + "html/luckDraw/index.html?token=" + UserSession.getToken());
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.red_packet_close:
                red_packet_rl.setVisibility(View.GONE);
                break;
            case R.id.right_img:    //消息列表
                intent = new Intent(context, MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.system_notice_close:
                system_notice_rl.setVisibility(View.GONE);
                break;
            case R.id.call_day_ll:  //统计订单
                presenter.stopWork();
                break;
            case R.id.icon_reflush:     //刷新
                // Triggers the OnRefreshListener set in initOther, so a tap follows the same
                // delayed page-1 reload as a pull.
                mRefreshLayout.autoRefresh();
                break;
            case R.id.heat_img:         //热力图
                openActivity(HeatOrderMapActivity.class);
                break;
            default:
                break;
        }
    }

    private void prepareAvatar() {

        // The avatar file is kept in a field and uploaded through the presenter; initListener
        // calls this once per creation.
        avatarFile = AvatarPathUtil.getAvatarFile();
        // 头像的提交
        presenter.uploadAvatar(avatarFile);
    }


    @Override
    public void onKeyed(AppBean t) {
        // A null reply is ignored. On success the working flag is set and the current pageIndex is
        // reloaded without resetting it.
        if (t != null) {
            if (t.isSuccess()) {
                SharedPrefUtil.setWorking(true);
                loadOrders();
            } else {
                showToast(t.getMessage());
            }
        }
    }

    @Override
    public void onDriverLoaded(AppBean<DriverInfo> appBean) {
        // The profile's skip page and status are stored first. Only skip page 4 keeps the driver
        // here; any other value opens MainActivity and finishes this screen.
        if (appBean.isSuccess()) {
            DriverInfo profile = appBean.getContent();
            AppPrefs.setSkipPage(profile.getSkipPage());
            AppPrefs.setDriverStatus(profile.getStatus());
            if (appBean.getContent().getSkipPage() == 4) {
                AppPrefs.setMemberStatus(appBean.getContent().getMemberStatus());
                // 展示消息红点数量
                badgeView.setTargetView(rightImg);
                badgeView.setBadgeCount(appBean.getContent().getUnReadMessageAmount());
                badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                // The unfinished-order indicator shows when the count is above zero and hides
                // otherwise.
                if (appBean.getContent().getUnFinishOrder() > 0) {
                    unFinishOrderImg.setVisibility(View.VISIBLE);
                } else {
                    unFinishOrderImg.setVisibility(View.GONE);
                }

            } else {
                openActivity(MainActivity.class);
                finish();
            }
        } else {
            showToast(appBean.getMessage());
        }
    }

    //GPS设置弹窗
    private void showGpsDialog() {
        // Both buttons post 1031, so checkAndProceed runs again after the choice. If GPS is still
        // off, it reaches showGpsDialog once more; the positive button opens the GPS settings
        // first.
        gpsDialog = CustomDialog.builder(OrderPoolActivity.this)
                .setTitle("温馨提示")
                .setMessage("检测到您没有打开GPS，是否去打开？")
                .setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View view) {
                        LocationUtil.openGpsSettings(OrderPoolActivity.this);

                        // 继续获取
                        EventBus.getDefault().post(new EventMessage(1031));
                    }
                })
                .setNegativeButton(new CustomDialog.NegativeButton() {
                    @Override
                    public void negative(View view) {
                        EventBus.getDefault().post(new EventMessage(1031));
                    }
                }).build();
    }

    /**
     * 位置上报节流
     *
     * @return boolean true-- 距上次上报已满20秒  false -- 未满20秒
     */
    private static long lastRefreshTime;

    /**
     * Throttles location uploads to one per 20 000 ms. lastRefreshTime is static and starts at 0,
     * so the first call passes. Calls at 100 000 ms, 110 000 ms and 120 000 ms return true, false
     * and true. The timestamp is shared by every instance of the activity.
     */
    public boolean requestAppPermissions() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRefreshTime >= 1000 * 20) {
            lastRefreshTime = nowTime;
            return true;
        }
        return false;
    }

    /**
     * 展示承诺书
     */
    @Override
    public void onPromiseLoaded(AppBean<PromiseEntity> t) {
        // A null or failed reply does nothing. If the promise has not been made yet, a dialog is
        // built with the stored nickname and the promise time; otherwise the gate chain continues
        // in checkAndProceed.
        if (t != null && t.isSuccess()) {
            PromiseEntity content = t.getContent();
            if (!content.isPromise()) {
                // The nickname falls back to an empty string when no "Nickname" value is stored.
                String nickname = (String) SharedPrefUtil.getValue(context, "Nickname", "");
                String promiseTime = content.getTime();
                String message = getString(R.string.issul_message) + nickname + "\n" + "承诺时间：" + promiseTime + "\n";

                TDialog.Builder builder = new TDialog.Builder(getSupportFragmentManager());
                builder.setLayoutRes(R.layout.dialog_issul_message_layout);
                // Outside taps are disabled and the back key's ACTION_UP is consumed, so the two
                // buttons are the only way the driver answers.
                builder.setCancelableOutside(false);
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        } else {
                            return false; // 默认返回 false
                        }
                    }
                });
                // The dialog is sized to 85% of the screen width and 60% of the screen height.
                builder.setScreenWidthAspect(OrderPoolActivity.this, 0.85f);
                builder.setScreenHeightAspect(OrderPoolActivity.this, 0.6f);
                builder.setOnBindViewListener(new com.timmy.tdialog.listener.OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.message_content, message);
                    }
                });

                // Only these two ids get click handling, so the switch below sets promiseChoice
                // before every submit.
                builder.addOnClickListener(new int[]{R.id.btn_refuse, R.id.btn_accept});
                builder.setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(com.timmy.tdialog.base.BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_refuse: { //不同意
                                // Either button sends submitPromise with the choice. Closing
                                // the dialog and logging out or continuing happen in onFlagged.
                                promiseChoice = 0;
                                break;

                            }
                            case R.id.btn_accept: { //同意
                                promiseChoice = 1;
                                break;
                            }
                        }
                        // The dialog stays open here; onFlagged dismisses it only after the server
                        // accepts the choice, so a failed submit leaves it up for another try.
                        presenter.submitPromise(promiseChoice);
                    }
                });
                // onResume calls loadPromise on every return, so any earlier dialog is dismissed
                // before the new one replaces it.
                if (promiseDialog != null) {
                    promiseDialog.dismiss();
                }
                promiseDialog = builder.create().show();
            } else {
                checkAndProceed();
            }
        }
    }

    @Override
    public void onPoolLoaded(AppBeans<OrderPoolEntity> t) {
        // A failed reply leaves the list as it is. Page 1 clears the list before appending, so a
        // refresh replaces rows, while later pages add to them.
        if (t.isSuccess()) {
            List<OrderPoolEntity> mlist = t.getContent();
            if (pageIndex == 1) {
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
            }
            orderList.addAll(mlist);
            orderAdapter.notifyDataSetChanged();
            // The empty-state image shows only when no rows remain after the merge.
            if (!orderList.isEmpty()) {
                blackImage.setVisibility(View.GONE);
            } else {
                blackImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoticeDetailLoaded(AppBean<SystemNoticeInfo> t) {
        // A null content object or empty text hides the system notice bar, and non-empty text
        // shows it in the marquee.
        if (t.isSuccess()) {
            SystemNoticeInfo content = t.getContent();
            String noticeContent = content == null ? null : content.getContent();
            if (StringUtils.isNotEmpty(noticeContent)) {
                system_notice_content.setText(noticeContent);
                system_notice_rl.setVisibility(View.VISIBLE);
            } else {
                system_notice_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * banner图的展示
     *
     * @param list
     */
    @Override
    public void onBannersLoaded(List<BannerBean> list) {
        // Each non-empty reply adds to bannerList and builds a new adapter over it. The adapter
        // receives dotLL for its indicator dots and also serves as the page change listener, with
        // infinite paging on.
        if (list != null && !list.isEmpty()) {
            bannerList.addAll(list);

            bannerAdapter = new AutoScrollPagerAdapter(context, bannerList, dotLL);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(bannerAdapter);
            bannerAdapter.setInfinite(true);
            banner_rl.setVisibility(View.VISIBLE);
        } else {
            banner_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 更新司机状态
     *
     * @param t
     */
    @Override
    public void onFlagged(AppBean t) {
        // Runs after submitPromise succeeds, and dismisses the promise dialog first. A failed
        // reply changes nothing, so the dialog stays up.
        if (t.isSuccess()) {
            promiseDialog.dismiss();
            // A refusal deletes the push alias, logs out of IM, and finishes every tracked
            // activity. It then clears the stored login keys, login status and working flag before
            // opening LoginActivity.
            if (promiseChoice == 0) {
                JPushInterface.deleteAlias(this, 9998);
                JMessageClient.logout();
                ActivityStack.getInstance().finishAll();
                final Intent intent = new Intent(context, LoginActivity.class);
                SharedPrefUtil.remove(context, "User");
                SharedPrefUtil.remove(context, "PassWord");
                SharedPrefUtil.remove(context, "Number");
                SharedPrefUtil.remove(context, "LoadingStartTime");
                SharedPrefUtil.setLoginStatus(context, false);
                SharedPrefUtil.remove(context, "Token");
                SharedPrefUtil.setWorking(false);
                startActivity(intent);
            } else {
                // Acceptance moves on to the permission, version, notice and GPS gates.
                checkAndProceed();
            }
        }

    }


    @Override
    public void onRefreshed(AppBean t) {
        // A null reply is ignored. On success working is turned off and MainActivity opens with
        // Status 1 and auditingPassCount true; a failure shows the server message.
        if (t != null) {
            if (t.isSuccess()) {
                SharedPrefUtil.setWorking(false);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("Status", 1);
                intent.putExtra("auditingPassCount", true);
                startActivity(intent);
            } else {
                showToast(t.getMessage());
            }
        }
    }

    @Override
    public void onRedPacketLoaded(AppBean<RedPacketBean> t) {
        // The red-packet entry shows only for a successful reply whose time is above zero;
        // failures hide it.
        if (t.isSuccess()) {
            RedPacketBean content = t.getContent();
            if (content.getTime() > 0) {
                red_packet_rl.setVisibility(View.VISIBLE);
            } else {
                red_packet_rl.setVisibility(View.GONE);
            }
        } else {
            red_packet_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoticesLoaded(AppBeans<NoticeEntity> t) {
        // Only the first notice is used. Each path that does not display a notice sets the
        // AppPrefs notice flag and posts 1031, so the gate chain moves on to GPS.
        if (t != null && t.isSuccess()) {
            List<NoticeEntity> mList = t.getContent();
            if (mList.size() > 0) {
                NoticeEntity d = mList.get(0);

                //图片自适应
                ViewGroup.LayoutParams layoutParams = noticeImg.getLayoutParams();
                // The image is kept at a 3:4 aspect with 40 dp margins. On a 1080 px screen where
                // 40 dp is 120 px, width = 1080 − 240 = 840 and height = 840 × 4 / 3 = 1120.
                int margin = WindowUtil.dpToPx(40.0f);
                int width = WindowUtil.screenWidth - margin * 2;
                int height = width * 4 / 3;
                layoutParams.height = height;
                layoutParams.width = width;
                Glide.with(context)
                        .load(ApiEndpoints.ossBaseUrl + d.getPicUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                //直接获取GPS
                                AppPrefs.setNoticeVisible(true);
                                EventBus.getDefault().post(new EventMessage(1031));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                //设置显示
                                if (SharedPrefUtil.isNoticeVisible()) {
                                    noticeRl.setVisibility(View.VISIBLE);
                                } else {
                                    //直接获取GPS
                                    AppPrefs.setNoticeVisible(true);
                                    EventBus.getDefault().post(new EventMessage(1031));
                                }
                                return false;
                            }
                        })
                        .into(noticeImg);

                // Glide loads asynchronously, so noticeUrl is already set by the time the image
                // can be tapped.
                noticeUrl = d.getHrefUrl();
            } else {
                AppPrefs.setNoticeVisible(true);
                EventBus.getDefault().post(new EventMessage(1031));
            }
        } else {
            AppPrefs.setNoticeVisible(true);
            EventBus.getDefault().post(new EventMessage(1031));
        }
    }

    /**
     * 检查活动界面和GPS是否打开
     */
    private void checkAndProceed() {
        // Each call acts on the first failing gate only, in this order: notification permission,
        // version check, activity notice, GPS. For example, with permission granted and the update
        // flag true but the notice flag false, only loadNotices runs. When every gate passes,
        // nothing happens.
        boolean hasNotificationPermission = NotificationUtil.isNotificationEnabled(this);
        boolean isChecked = AppPrefs.isUpdateVisible();
        boolean isNotice = AppPrefs.isNoticeVisible();
        if (!hasNotificationPermission) {//没有通知权限
            showPermissionDialog();
        } else if (!isChecked) { //版本检测
            HttpUtil.getInstance().detectionNewAppVersion(OrderPoolActivity.this, getSupportFragmentManager(), true, false);
        } else if (!isNotice) { //活动界面展示
            presenter.loadNotices(UserSession.getCityName());

        } else if (!LocationUtil.isGpsEnabled(context)) { //检查gps是否打开
            showGpsDialog();
        }
    }

    //applicationInfo 权限弹窗
    private void showPermissionDialog() {
        // The dialog has only a positive button, which opens the system app details so
        // notifications can be enabled. Any exception from starting the settings screen is printed
        // and swallowed.
        gpsDialog = CustomDialog.builder(OrderPoolActivity.this)
                .setMessage("检测到您没有打开通知权限，是否去打开")
                .setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View view) {
                        try {
                            // 跳转AppInfo页面，去打开App通知权限
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API 9 and above use the app-details settings action with a package
                            // URI. Older versions start the legacy InstalledAppDetails component
                            // with the package name as an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).build();
    }

    private static long lastBackPressTime;

    /**
     * A second back press within 2000 ms exits. Presses at 10 000 ms and 11 500 ms exit; presses
     * at 10 000 ms and 12 500 ms only show the toast again. Before exiting, the banner flag is
     * turned back on so the next launch shows banners.
     */
    public void exitApp(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtils.show(context, "再按一次退出程序");
            lastBackPressTime = currentTimeMillis;
        } else {
            AppPrefs.setBannerVisible(true);
            ActivityStack.getInstance().exitApp(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //筛选键码
        switch (keyCode) {
            // super.onKeyDown is skipped for the back key, so exitApp alone decides what a back
            // press does.
            case KeyEvent.KEYCODE_BACK: //表示按得是“返回键
                exitApp(context);
                return false;       //重新定义退出事件
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Each return restarts banner scrolling and re-applies banner visibility. It then reloads
        // the driver profile, the first order page, the promise state and the red packet.
        super.onResume();
        mViewPager.startAutoScroll();
        if (AppPrefs.isBannerVisible() && !bannerList.isEmpty()) {
            banner_rl.setVisibility(View.VISIBLE);
        } else {
            banner_rl.setVisibility(View.GONE);
        }
        presenter.loadDriverProfile();
        pageIndex = 1;
        loadOrders();
        presenter.loadPromise();
        presenter.loadRedPacket();
    }

    /**
     * 订单明细拉取
     */
    private void loadOrders() {
        // The request is skipped only when both stored coordinates are empty.
        if (StringUtils.isEmpty(UserSession.getLongitude()) && StringUtils.isEmpty(UserSession.getLatitude())) {
            return;
        }
        presenter.loadOrderPool(UserSession.getLatitude(), UserSession.getLongitude(), pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        // Scrolling is stopped and the IM receiver registered in initData is removed. The last
        // built gate dialog is dismissed.
        super.onDestroy();
        mViewPager.stopAutoScroll();
        JMessageClient.unRegisterEventReceiver(this);
        if (null != gpsDialog) {
            gpsDialog.dismiss();
        }
    }

    // 注销登录推送
    @Override
    public void onEvent(LoginStateChangeEvent event) {
        // Only a user_logout reason reacts, launching GlobalDialogActivity with the application
        // context; other reasons are ignored.
        final LoginStateChangeEvent.Reason reason = event.getReason();
        switch (reason) {
            case user_logout:
                GlobalDialogActivity.launch(getApplicationContext());
                break;
            default:
                break;
        }
    }

    public void onEvent(MessageEvent messageEvent) {
        // 发送消息给app，然后在每个接收消息的页面刷新消息红色数字
        EventBus.getDefault().post(new EventMessage(422));
    }

    /**
     * EventBus
     *
     * @param eventMessage 事件
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getId()) {
            case 10:
            // Events 10 and 178 share one block and reload page 1, but only while the login flag
            // is set.
            case 178: {
                if (SharedPrefUtil.isLogin(this)) {
                    // 刷新页面
                    pageIndex = 1;
                    loadOrders();
                }
            }
            break;
            case 1: {
                // Event 1 carries a position and an optional address text. The text updates the
                // location label whenever it is non-empty.
                double latitude = eventMessage.getLat();
                double longitude = eventMessage.getLng();
                String message = eventMessage.getMessage();
                //位置刷新
                if (!StringUtils.isEmpty(message)) {
                    currentTv.setText(message);
                }
                // 续单刷新位置
                if (SharedPrefUtil.isWorking()) {
                    // With working on, an empty token shows an expiry toast and returns before the
                    // throttle, so no upload slot is used.
                    if (StringUtils.isEmpty(UserSession.getToken())) {
                        showToast("您的账号登录已过期，请重新登陆");
                        return;
                    }
                    // Uploads pass at most once per 20 seconds through requestAppPermissions.
                    if (requestAppPermissions()) {
                        presenter.updateLocation(latitude, longitude);
                    }
                }
            }
            break;
            case 1031: {
                // This is how completed gates, dialog buttons and notice handling re-enter the
                // chain to reach the next check.
                checkAndProceed();
            }
            break;
            case 1120:
                // Event 1120 reloads the system notice bar.
                presenter.loadSystemNotice();
                break;
            case 179: {
                // Event 179 turns off the AppPrefs member flag.
                AppPrefs.setMemberVisible(false);
            }
            break;
        }
    }
}
