/*
 * Home screen for a driver. Each onResume asks DriverPresenter for the driver info and the
 * driver's rank, and initListener asks it for the system notice. The presenter answers through the
 * HomeView callbacks onDriverLoaded, onRankLoaded and onNoticeLoaded, which fill the views.
 * onDriverLoaded stores the driver status, the car-audit flag and skipPage; these decide which
 * authentication prompt is shown and whether the personal-center and start-working buttons open.
 * initData logs into JMessage and then uploads the avatar, and builds a dialog when notifications
 * are off. Bus events can reload the driver info, switch to OrderPoolActivity or reload the
 * notice.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.StringUtils;
import com.jauker.widget.BadgeView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.DriverRankInfo;
import com.calsabex.driver.entity.SystemNoticeInfo;
import com.calsabex.driver.ui.activity.main.contract.HomeView;
import com.calsabex.driver.ui.activity.main.presenter.DriverPresenter;
import com.calsabex.driver.ui.activity.my.HeatOrderMapActivity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.my.PerfectDataActivity;
import com.calsabex.driver.ui.activity.my.PersonCenterActivity;
import com.calsabex.driver.ui.activity.my.RankingActivity;
import com.calsabex.driver.ui.activity.order.MyTaskActivity;
import com.calsabex.driver.ui.activity.order.OrderListActivity;
import com.calsabex.driver.ui.activity.other.MessageListActivity;
import com.calsabex.driver.util.BitmapFileUtil;
import com.calsabex.driver.util.NotificationUtil;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.MarqueeTextView;

import java.io.File;

public class MainActivity extends BaseActivity<DriverPresenter>
        implements HomeView,View.OnClickListener {
    TextView titleName;
    ImageView leftImg;
    ImageView rightImg;
    LinearLayout authentication_ll;
    LinearLayout white_ly;
    TextView authentication_msg;
    ImageView authentication_image;
    ImageView unFinishOrderImg;
    RelativeLayout ranking_rl;
    TextView ranking_first_text;
    TextView ranking_income_text;
    TextView ranking_count_text;
    MarqueeTextView system_notice_content;
    RelativeLayout system_notice_rl;
    /**
     * Set from the driver info; together with driverStatus it decides whether the gated buttons
     * open.
     */
    boolean carAudited;
    /**
     * Stays -2 until the first successful driver load, so requestAppPermissions returns false
     * until then.
     */
    int driverStatus = -2;
    /**
     * Toasted when a gated button is refused; it stays empty if skipPage never matched 1, 2 or 3.
     */
    String statusMessage = "";
    /**
     * Static, so it is shared by every MainActivity instance and outlives a recreated screen. Its
     * start value of 0 means the first back press always shows the toast.
     */
    private static long lastBackPressTime ;
    BadgeView badgeHelper;
    /**
     * Set by event 401 so that the next driver load opens LoginActivity if the driver's status is
     * 3.
     */
    boolean pendingLogin = false;
    /**
     * Last skipPage from the driver info. onClick reads it again to choose the SubmitType extra.
     */
    private int skipPage;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must be created and attached before initListener and onResume call it.
        presenter = new DriverPresenter(this);
        presenter.attachView(this);

        // Hidden until onNoticeLoaded receives non-empty content.
        system_notice_rl.setVisibility(View.GONE);
        SharedPrefUtil.setFromPool(false);
        // The badge is only attached to rightImg and given a count in onDriverLoaded.
        badgeHelper = new BadgeView(this);
        titleName.setText("休息中");
        leftImg.setImageResource(R.mipmap.icon_header);
        JMessageClient.login(UserSession.getImUsername(), UserSession.getImPassword(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String s) {
                // The avatar upload is nested in the login callback so it starts after the login
                // reply. It runs for any response code, and its own result is ignored.
                JMessageClient.updateUserAvatar(new File(BitmapFileUtil.getAvatarPath()), new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        });

        if (!NotificationUtil.isNotificationEnabled((Context) this)) {
            showPermissionDialog();
        }

    }

    @Override
    public void onDriverLoaded(AppBean<DriverInfo> driverInfoAppBean) {
        if (driverInfoAppBean.isSuccess()) {
            DriverInfo driverInfo = driverInfoAppBean.getContent();
            // With status 3 none of the other views or fields are updated. LoginActivity opens
            // only when event 401 asked for the reload, and pendingLogin is cleared first so a
            // later reload won't open it again.
            if(driverInfo.getStatus()==3){
                if(pendingLogin){
                    pendingLogin = false;
                    openActivity(LoginActivity.class);
                }
                return;
            }
            driverInfo.isCarAuditStatus();
            // Runs on every load, so the unread count on rightImg follows the latest reload.
            badgeHelper.setTargetView(rightImg);
            badgeHelper.setBadgeCount(driverInfo.getUnReadMessageAmount());
            badgeHelper.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            int unFinishOrder = driverInfo.getUnFinishOrder();
            if (unFinishOrder > 0) {
                unFinishOrderImg.setVisibility(View.VISIBLE);
            } else {
                unFinishOrderImg.setVisibility(View.GONE);
            }
            driverStatus = driverInfo.getStatus();
            carAudited = driverInfo.isCarAuditStatus();

            skipPage = driverInfo.getSkipPage();
            // Persisted in AppPrefs as well as kept in the field.
            AppPrefs.setSkipPage(skipPage);
            // Hidden first; only branches 2 and 3 show it again, so a message left from an earlier
            // load can't linger.
            authentication_msg.setVisibility(View.INVISIBLE);
            // skipPage picks the prompt: 1 shows the button with no message, 2 shows only the
            // message, 3 shows both, and any other value hides the prompt and shows the ranking.
            if (skipPage == 1) {
                ranking_rl.setVisibility(View.GONE);
                authentication_ll.setVisibility(View.VISIBLE);
                authentication_image.setImageResource(R.mipmap.home_page_button_renzheng);
                authentication_image.setVisibility(View.VISIBLE);
                statusMessage = "您还未认证，请先认证再操作";
            } else if (skipPage == 2) {
                ranking_rl.setVisibility(View.GONE);
                authentication_msg.setVisibility(View.VISIBLE);
                authentication_ll.setVisibility(View.VISIBLE);
                authentication_msg.setText("您的认证资料正在审核中，请耐心等候");
                authentication_image.setVisibility(View.GONE);
                statusMessage = "资料正在审核中，请稍后重试";
            } else if (skipPage == 3) {
                ranking_rl.setVisibility(View.GONE);
                authentication_msg.setVisibility(View.VISIBLE);
                authentication_ll.setVisibility(View.VISIBLE);
                authentication_msg.setText("您的认证资料审核未通过，请重新认证");
                authentication_image.setImageResource(R.mipmap.home_page_button_recertification);
                authentication_image.setVisibility(View.VISIBLE);
                statusMessage = "资料审核未通过，请重新认证";
            } else {
                ranking_rl.setVisibility(View.VISIBLE);
                authentication_ll.setVisibility(View.GONE);
            }

        } else {
            showToast(driverInfoAppBean.getMessage());
        }
    }


    @Override
    public void onRankLoaded(AppBean<DriverRankInfo> driverRankInfoAppBean) {
        // On failure, or when the content is null, the rank texts keep whatever they showed
        // before.
        if (driverRankInfoAppBean.isSuccess()) {
            DriverRankInfo driverRankInfo = driverRankInfoAppBean.getContent();
            if (driverRankInfo == null) {
                return;
            }
            // For example, a first income of 350 gives "第1名收入350元".
            ranking_first_text.setText("第1名收入" + driverRankInfo.getFirstIncome() + "元");
            ranking_income_text.setText(driverRankInfo.getMyIncomeRank());
            ranking_count_text.setText(driverRankInfo.getMyReceiveRank());
        }
    }

    @Override
    public void onNoticeLoaded(AppBean<SystemNoticeInfo> noticeInfoAppBean) {
        if (noticeInfoAppBean.isSuccess()) {
            SystemNoticeInfo noticeInfo = noticeInfoAppBean.getContent();
            // A null notice counts as empty content, so the banner is hidden instead of showing
            // blank text.
            String content = noticeInfo == null ? null : noticeInfo.getContent();
            if (StringUtils.isNotEmpty(content)) {
                system_notice_content.setText(content);
                system_notice_rl.setVisibility(View.VISIBLE);
            } else {
                system_notice_rl.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initListener() {
        // The notice is loaded once here; it is only reloaded on event 1120, while driver and rank
        // data reload on every resume.
        presenter.loadSystemNotice();
    }

    @Override
    public void initOther() {
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        findViewById(R.id.system_notice_close).setOnClickListener(this);
        findViewById(R.id.start_working).setOnClickListener(this);
        findViewById(R.id.setting_ll).setOnClickListener(this);
        findViewById(R.id.task_ll).setOnClickListener(this);
        findViewById(R.id.authentication_text).setOnClickListener(this);
        findViewById(R.id.look_more_range).setOnClickListener(this);
        findViewById(R.id.heat_img).setOnClickListener(this);
        findViewById(R.id.authentication_image).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_main;
    }

    private boolean requestAppPermissions() {
        // True only when the status is 1 or 3 and the car is audited. For example, status 1 with
        // carAudited false gives false, and the default status -2 always gives false.
        if ((driverStatus == 1 || driverStatus == 3) && carAudited) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        Class<?> activity = null;
        // Cases that set activity are opened once after the switch. Cases that start something
        // themselves, or toast and return, leave activity null.
        switch (view.getId()) {
            case R.id.left_img:
                if (!requestAppPermissions()) {
                    showToast(statusMessage);
                    return;
                }
                activity = PersonCenterActivity.class;
                break;
            case R.id.right_img:
                activity = MessageListActivity.class;
                break;
            case R.id.start_working:
                if (!requestAppPermissions()) {
                    showToast(statusMessage);
                    return;
                }
                // Opened directly, and this screen is finished, so the user does not come back to
                // the home screen with the back key.
                openActivity(OrderPoolActivity.class);
                this.finish();
                break;
            case R.id.authentication_text:
                activity = PerfectDataActivity.class;
                break;
            case R.id.authentication_image:
                Intent intent = new Intent(context, PerfectDataActivity.class);
                // skipPage 1 sends SubmitType 1 and skipPage 3 sends SubmitType 2. Any other value
                // starts PerfectDataActivity with no SubmitType extra.
                if (skipPage == 1) {
                    intent.putExtra("SubmitType", 1);
                } else if (skipPage == 3) {
                    intent.putExtra("SubmitType", 2);
                }
                startActivity(intent);
                break;
            case R.id.setting_ll:
                activity = OrderListActivity.class;
                break;
            case R.id.look_more_range:
                activity = RankingActivity.class;
                break;
            case R.id.heat_img:
                activity = HeatOrderMapActivity.class;
                break;
            case R.id.task_ll:
                activity = MyTaskActivity.class;
                break;
            case R.id.system_notice_close:
                // Hidden only until the next notice load that returns content.
                system_notice_rl.setVisibility(View.GONE);
                break;
        }
        if (activity != null) {
            openActivity(activity);
        }
    }
    private CustomDialog permissionDialog = null;
    private void showPermissionDialog() {
        // Confirming opens this app's system settings page in a new task. Any exception from
        // starting it is caught and printed, so the screen stays as it is.
        permissionDialog = CustomDialog.builder(this).setMessage("检测到您没有打开通知权限，是否去打开").setPositiveButton(new CustomDialog.PositiveButton() {
            @Override
            public void positive(View view) {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Every API level is 9 or higher or 8 or lower, so exactly one branch always
                    // sets the action.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        if(permissionDialog!=null){
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        int id = message.getId();
        // pendingLogin is set before the reload so that onDriverLoaded sees it when the reply
        // comes back. Event ids other than 401, 180 and 1120 are ignored.
        if (id == 401) {
            pendingLogin = true;
            presenter.loadDriverInfo();
        } else if (id == 180) {
            // Same switch as the start-working button, but without the status check.
            openActivity(OrderPoolActivity.class);
            this.finish();
        } else if (id == 1120) {
            presenter.loadSystemNotice();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled only by exitApp and never reaches super.onKeyDown, so it does
        // not close this screen by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp(context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitApp(Context context) {
        long currentTime = System.currentTimeMillis();
        // A second press within 2000 ms exits through ActivityStack. For example, a press at 10000
        // ms sets the mark, and a press at 11500 ms gives a difference of 1500, so the app exits;
        // a press at 12500 ms instead shows the toast again and moves the mark.
        if ((currentTime - lastBackPressTime) > 2000) {
            ToastUtils.show(context, "再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            ActivityStack.getInstance().exitApp((Context) this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, so the badge, the unfinished-order icon and the button
        // gating follow any change made on other screens.
        presenter.loadDriverInfo();
        presenter.loadDriverRank();
    }
}
