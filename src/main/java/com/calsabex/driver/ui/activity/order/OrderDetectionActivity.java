/*
 * Runs a five-step readiness check before the driver takes orders and shows each step's outcome in
 * its own row: network, location, account, order-taking status and notifications. A Timer ticks
 * every 2 seconds on a background thread and posts the step number to countHandler, which runs
 * handleStep on the main thread. Steps 2 and 5 are checked on the device, while steps 1, 3 and 4
 * ask DetectPresenter when the network is up and finish later in onDetectionLoaded. Five boolean
 * flags carry each row's outcome to the summary line, and a non-null timer marks a run in
 * progress. Tapping a row opens the matching settings screen, permission request or start-work
 * call.
 */
package com.calsabex.driver.ui.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DetectEntity;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.order.contract.DetectView;
import com.calsabex.driver.ui.activity.order.presenter.DetectPresenter;
import com.calsabex.driver.util.LocationUtil;
import com.calsabex.driver.util.NetworkUtil;
import com.calsabex.driver.util.NotificationUtil;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 接单前检测模块
 */
public class OrderDetectionActivity extends BaseActivity<DetectPresenter> implements DetectView, View.OnClickListener {

    /**
     * Bound in initData, which must run before any method here touches them. Each row has an Img
     * for the result icon, a Text for its status (hidden once the icon shows) and an Explain line
     * for the hint.
     */
    TextView titleText;
    ImageView networkImg;
    ImageView locationImg;
    ImageView receivingImg;
    ImageView accountImg;
    ImageView noticeImg;
    TextView startCheckText;
    TextView networkText;
    TextView locationText;
    TextView accountText;
    TextView receivingText;
    TextView noticeText;
    TextView detectionText;
    TextView networkExplain;
    TextView locationExplain;
    TextView accountExplain;
    TextView receivingExplain;
    TextView noticeExplain;
    ImageView quanImg;
    TextView checkResultText;

    /**
     * Built only while SharedPrefUtil.isShowPermissionTip() is true; otherwise it stays null,
     * which is why onDestroy checks it before dismissing.
     */
    CustomDialog dialog = null;

    /**
     * Taken from quanImg's background in initData. It runs from the start of a run until step 5.
     */
    AnimationDrawable animation;
    /**
     * Set by step 2 and by a granted permission result. The location row's click handler reads it
     * to decide whether to open location settings.
     */
    private boolean locationEnabled;
    /**
     * Non-null from the start of a run until step 5 cancels and clears it. requestAppPermissions
     * uses this to ignore taps during a run, and onDetectionLoaded uses a null value to tell that
     * the summary is already on screen.
     */
    private Timer timer = null;
    /**
     * Next step number the timer will send. It is reset to 1 at the start of each run and
     * increased on the timer thread after each send.
     */
    private int currentCount = 1;

    /**
     * Created with the no-argument constructor during construction on the main thread, so timer
     * ticks are handled on that thread, where views may be changed.
     */
    private Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int count = msg.getData().getInt("Count");
                // Every tick makes the network icon visible, whatever step it carries.
                networkImg.setVisibility(View.VISIBLE);
                handleStep(count);
            }
        }
    };
    /**
     * One flag per row. resetAllItems clears them all, the steps and server answers set them, and
     * showCheckResult requires all five to be true.
     */
    boolean networkOk = false;
    boolean locationOk = false;
    boolean accountOk = false;
    boolean receivingOk = false;
    boolean noticeOk = false;

    /**
     * Marks a row as in progress in blue; resetAllItems restores the grey pending state.
     */
    private void showChecking(TextView textView) {
        textView.setText("检测中…");
        textView.setTextColor(ContextCompat.getColor(OrderDetectionActivity.this, R.color.blue));
    }

    /**
     * Called once per tick with counts 1 to 5. With a 2000 ms period, step 1 runs at 0 ms, step 2
     * at 2000 ms, and so on until step 5 at 8000 ms ends the run. Counts above 5 match no case and
     * change nothing.
     */
    private void handleStep(int step) {
        // Marks the next row as in progress while this one is checked. For step 5 this passes 6,
        // which showStepProgress ignores. The first row is marked by requestAppPermissions
        // instead.
        showStepProgress(step + 1);
        switch (step) {
            case 1:
                networkImg.setVisibility(View.VISIBLE);
                showFailedStep(1);
                break;
            case 2:
                checkLocationPermission();
                break;
            case 3:
                showFailedStep(3);
                break;
            case 4:
                showFailedStep(4);
                break;
            case 5:
                // The notification check is local and needs no server answer, so noticeOk is final
                // by the time the summary shows.
                if (NotificationUtil.isNotificationEnabled(this)) {
                    noticeImg.setImageResource(R.mipmap.icn_wc);
                    noticeExplain.setVisibility(View.GONE);
                    noticeOk = true;
                } else {
                    noticeImg.setImageResource(R.mipmap.icn_yc);
                    noticeExplain.setVisibility(View.VISIBLE);
                    noticeExplain.setText("请通知状态设置为允许打开");
                    noticeOk = false;
                }
                noticeImg.setVisibility(View.VISIBLE);
                noticeText.setVisibility(View.GONE);
                startCheckText.setText("重新检测");
                detectionText.setText("检测结束");
                startCheckText.setVisibility(View.VISIBLE);
                detectionText.setVisibility(View.VISIBLE);
                // Cancelling stops further ticks, so the 10000 ms tick never fires. Setting the
                // field to null lets a new run start and tells onDetectionLoaded to refresh the
                // summary itself.
                timer.cancel();
                timer = null;
                animation.stop();
                // The summary reads the five flags as each step last set them. Steps 1, 3 and 4
                // set theirs in onDetectionLoaded, whose answer may arrive after step 5 has
                // already run; the summary is then shown again from there.
                showCheckResult();
                break;
        }
    }

    /**
     * The text is shown in both outcomes. onClick opens the order pool from it without looking at
     * the flags.
     */
    private void showCheckResult() {
        if (networkOk && locationOk && accountOk && receivingOk && noticeOk) {
            checkResultText.setVisibility(View.VISIBLE);
            checkResultText.setText("太棒了，您的账号一切正常！点击去接单吧>>");
        } else {
            checkResultText.setVisibility(View.VISIBLE);
            checkResultText.setText("您的账号存在异常，请根据检测结果进行操作设置");
        }
    }

    /**
     * 检测指定步骤，无网络时显示检测失败
     *
     * @param step
     */
    private void showFailedStep(int step) {
        // Despite its name, this sends the step to the presenter whenever the network is
        // available; the answer arrives in onDetectionLoaded. Only with no network does it mark
        // the row failed right away, and only for steps 1, 3 and 4.
        if (NetworkUtil.isNetworkAvailable(this)) {
            presenter.checkDetect(step);
        } else {
            switch (step) {
                case 1:
                    networkImg.setImageResource(R.mipmap.icn_yc);
                    networkText.setVisibility(View.GONE);
                    networkImg.setVisibility(View.VISIBLE);
                    networkExplain.setText("当前网络不佳，点此打开网络");
                    networkExplain.setVisibility(View.VISIBLE);
                    networkOk = false;
                    break;
                case 3:
                    accountImg.setImageResource(R.mipmap.icn_yc);
                    accountText.setVisibility(View.GONE);
                    accountImg.setVisibility(View.VISIBLE);
                    accountExplain.setText("账号异常,请联系客户服务4001234567");
                    accountExplain.setVisibility(View.VISIBLE);
                    accountOk = false;
                    break;
                case 4:
                    receivingImg.setImageResource(R.mipmap.icn_yc);
                    receivingText.setVisibility(View.GONE);
                    receivingImg.setVisibility(View.VISIBLE);
                    receivingExplain.setVisibility(View.VISIBLE);
                    receivingExplain.setText("请将接单状态设置为开工");
                    receivingOk = false;
                    break;
            }
        }
    }

    /**
     * 展示当前步骤进度
     *
     * @param step
     */
    private void showStepProgress(int step) {
        // Maps steps 1 to 5 onto the five status texts. Any other value returns without changing
        // the screen.
        TextView textView;
        switch (step) {
            case 1:
                textView = networkText;
                break;
            case 2:
                textView = locationText;
                break;
            case 3:
                textView = accountText;
                break;
            case 4:
                textView = receivingText;
                break;
            case 5:
                textView = noticeText;
                break;
            default:
                return;
        }
        showChecking(textView);
    }

    /**
     * 检测定位权限
     */
    private void checkLocationPermission() {
        // Both the coarse location permission and enabled location services are needed for the row
        // to pass. The service state is kept for the location row's click handler.
        locationEnabled = LocationUtil.isLocationEnabled(this);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && locationEnabled) {
            locationImg.setImageResource(R.mipmap.icn_wc);
            locationExplain.setVisibility(View.GONE);
            locationOk = true;
        } else {
            locationOk = false;
            locationImg.setImageResource(R.mipmap.icn_yc);
            locationExplain.setVisibility(View.VISIBLE);
            locationExplain.setText("定位准确性低，点击始终访问位置");
        }
        locationImg.setVisibility(View.VISIBLE);
        locationText.setVisibility(View.GONE);
    }

    /**
     * 条目重置
     */
    private void resetAllItems() {
        // Explanation lines keep their current visibility; only their text goes back to the
        // neutral prompt. Icon images are not reset either, but stay hidden until a step shows
        // them again.
        networkImg.setVisibility(View.GONE);
        locationImg.setVisibility(View.GONE);
        accountImg.setVisibility(View.GONE);
        receivingImg.setVisibility(View.GONE);
        noticeImg.setVisibility(View.GONE);
        networkText.setVisibility(View.VISIBLE);
        locationText.setVisibility(View.VISIBLE);
        accountText.setVisibility(View.VISIBLE);
        receivingText.setVisibility(View.VISIBLE);
        noticeText.setVisibility(View.VISIBLE);
        networkExplain.setText("检测手机网络状态......");
        locationExplain.setText("检测手机是否打开定位......");
        accountExplain.setText("检测账号是否异常......");
        receivingExplain.setText("检测接单状态是否异常......");
        noticeExplain.setText("检测通知状态是否异常......");
        networkText.setText("待检测");
        locationText.setText("待检测");
        accountText.setText("待检测");
        receivingText.setText("待检测");
        noticeText.setText("待检测");

        networkText.setTextColor(ContextCompat.getColor(OrderDetectionActivity.this, R.color.default_darkgray));
        locationText.setTextColor(ContextCompat.getColor(OrderDetectionActivity.this, R.color.default_darkgray));
        accountText.setTextColor(ContextCompat.getColor(OrderDetectionActivity.this, R.color.default_darkgray));
        receivingText.setTextColor(ContextCompat.getColor(OrderDetectionActivity.this, R.color.default_darkgray));
        noticeText.setTextColor(ContextCompat.getColor(OrderDetectionActivity.this, R.color.default_darkgray));
        // Flags start false, so a step whose answer never arrives counts as failed in the summary.
        networkOk = false;
        locationOk = false;
        accountOk = false;
        receivingOk = false;
        noticeOk = false;


    }

    /**
     * 应用权限
     */
    private void openPermissionsGuide() {
        startActivity(new Intent(this, PermissionsGuideActivity.class));
    }

    @Override
    public void onDetectionLoaded(int type, AppBean<DetectEntity> result) {
        if (result.isSuccess()) {
            // Read for every successful answer, whatever its type, although only type 3 uses it.
            int driverStatus = result.getContent().getDriverStatus();//账户状态
            switch (type) {
                case 1:
                    networkImg.setImageResource(R.mipmap.icn_wc);
                    networkImg.setVisibility(View.VISIBLE);
                    networkText.setVisibility(View.GONE);
                    networkExplain.setVisibility(View.GONE);
                    networkOk = true;
                    break;
                case 3:
                    // Status 1 passes, while 2 and 3 fail with their own hints. Any other value
                    // leaves the icon's last image and accountOk unchanged, which is false after a
                    // reset.
                    if (driverStatus == 1) {
                        accountImg.setImageResource(R.mipmap.icn_wc);
                        accountExplain.setVisibility(View.GONE);
                        accountOk = true;
                    } else if (driverStatus == 2) {
                        accountImg.setImageResource(R.mipmap.icn_yc);
                        accountExplain.setVisibility(View.VISIBLE);
                        accountExplain.setText("账号审核中,请联系客户服务400-123-4567");
                        accountOk = false;
                    } else if (driverStatus == 3) {
                        accountImg.setImageResource(R.mipmap.icn_yc);
                        accountExplain.setVisibility(View.VISIBLE);
                        accountExplain.setText("账号已被冻结,请联系客户服务400-123-4567");
                        accountOk = false;
                    }
                    accountImg.setVisibility(View.VISIBLE);
                    accountText.setVisibility(View.GONE);
                    break;
                case 4:
                    // Passes if either the locally saved working flag or the server's work status
                    // says the driver is working. The flag is saved by onStartWorkResult.
                    if (SharedPrefUtil.isWorking() || result.getContent().isWorkStatus()) {
                        receivingImg.setImageResource(R.mipmap.icn_wc);
                        receivingText.setVisibility(View.GONE);
                        receivingExplain.setVisibility(View.GONE);
                        receivingOk = true;
                    } else {
                        // The explanation shown is the text it already holds, normally the neutral
                        // prompt set by resetAllItems.
                        receivingImg.setImageResource(R.mipmap.icn_yc);
                        receivingExplain.setVisibility(View.VISIBLE);
                        receivingOk = false;
                    }
                    receivingImg.setVisibility(View.VISIBLE);
                    receivingText.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A failed response marks the row of its own type as failed.
            switch (type) {
                case 3:
                    accountImg.setImageResource(R.mipmap.icn_yc);
                    accountImg.setVisibility(View.VISIBLE);
                    accountText.setVisibility(View.GONE);
                    accountOk = false;
                    break;
                case 4:
                    receivingImg.setImageResource(R.mipmap.icn_yc);
                    receivingImg.setVisibility(View.VISIBLE);
                    receivingText.setVisibility(View.GONE);
                    receivingOk = false;
                    break;
                default:
                    // Covers type 1 and any other type besides 3 and 4.
                    networkImg.setImageResource(R.mipmap.icn_yc);
                    networkText.setVisibility(View.GONE);
                    networkOk = false;
                    break;
            }
        }
        // An answer arriving after step 5 updates the summary that step 5 already showed.
        if (timer == null) {
            showCheckResult();
        }
    }

    @Override
    public void onStartWorkResult(AppBean result) {
        // Changes only the order-taking row. receivingOk and the summary are left alone, and the
        // next run's step 4 picks up the saved flag.
        if (result != null) {
            if (result.isSuccess()) {
                // Persisted so a later step 4 passes even if the server's work status has not
                // changed.
                SharedPrefUtil.setWorking(true);
                receivingImg.setImageResource(R.mipmap.icn_wc);
                receivingText.setVisibility(View.GONE);
                receivingExplain.setVisibility(View.GONE);
            } else {
                receivingImg.setImageResource(R.mipmap.icn_yc);
                receivingExplain.setVisibility(View.VISIBLE);
                // The server's message is shown as a toast; the row's explanation keeps its
                // existing text.
                showToast(result.getMessage());
            }
            receivingImg.setVisibility(View.VISIBLE);
            receivingText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before any click can reach presenter.checkDetect
        // or presenter.startWork.
        presenter = new DetectPresenter();
        presenter.attachView(this);

        titleText = findViewById(R.id.title_name);
        networkImg = findViewById(R.id.network_img);
        locationImg = findViewById(R.id.location_img);
        receivingImg = findViewById(R.id.receiving_img);
        accountImg = findViewById(R.id.account_img);
        noticeImg = findViewById(R.id.notice_img);
        startCheckText = findViewById(R.id.start_check);
        networkText = findViewById(R.id.network_tv);
        locationText = findViewById(R.id.location_tv);
        accountText = findViewById(R.id.account_tv);
        receivingText = findViewById(R.id.receiving_tv);
        noticeText = findViewById(R.id.notice_tv);
        detectionText = findViewById(R.id.detection_text);
        networkExplain = findViewById(R.id.network_explain);
        locationExplain = findViewById(R.id.location_explain);
        accountExplain = findViewById(R.id.account_explain);
        receivingExplain = findViewById(R.id.receiving_explain);
        noticeExplain = findViewById(R.id.notice_explain);
        quanImg = findViewById(R.id.quan_img);
        checkResultText = findViewById(R.id.check_result_text);

        titleText.setText("接单检测");
        // The tip dialog is built only while the preference is set. Its positive button and the
        // permission row both clear it, so later visits build no dialog.
        if (SharedPrefUtil.isShowPermissionTip()) {
            dialog = CustomDialog.builder(this)
                    .setTitle("温馨提醒")
                    .setMessage("为了更好的体验接单，在检测前请动手开启权限设置。")
                    .setNegativeText("稍后设置")
                    .setPositiveText("立刻设置")
                    .setPositiveButton(new CustomDialog.PositiveButton() {
                        @Override
                        public void positive(View v) {
                            SharedPrefUtil.setShowPermissionTip(false);
                            openPermissionsGuide();
                        }
                    })
                    .build();
        }
        // The cast requires quanImg's background to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        animation = (AnimationDrawable) quanImg.getBackground();
    }

    @Override
    public void initOther() {

        // start_check and icn_wq both start a run; the other seven views open settings,
        // permissions, the order pool, start-work or close the screen.
        findViewById(R.id.start_check).setOnClickListener(this);
        findViewById(R.id.icn_wq).setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.permission_rl).setOnClickListener(this);
        findViewById(R.id.notice_rl).setOnClickListener(this);
        findViewById(R.id.check_result_text).setOnClickListener(this);
        findViewById(R.id.order_receiving_rl).setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        findViewById(R.id.network_rl).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_order_detection;
    }

    /**
     * 开启定时器
     */
    void requestAppPermissions() {
        // A run is already in progress, so repeated taps neither restart it nor add a second
        // timer.
        if (timer != null) {
            return;
        }
        checkResultText.setVisibility(View.GONE);
        detectionText.setText("检测中…");
        detectionText.setVisibility(View.VISIBLE);
        startCheckText.setVisibility(View.GONE);
        animation.start();
        currentCount = 1;
        // Clears all rows and flags before the first tick, so results from a previous run cannot
        // leak into this summary.
        resetAllItems();
        showStepProgress(currentCount);
        if (timer == null) {
            timer = new Timer();
        }
        // A first delay of 0 makes step 1 fire at once, then one step every 2000 ms.
        timer.schedule(new TimerTask() {
            public void run() {
                Log.i("Count", ">>>>" + currentCount);
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("Count", currentCount);
                msg.setData(bundle);
                // The bundle holds the value read before the increment, so the handler sees 1, 2,
                // 3 and so on in order.
                countHandler.sendMessage(msg);
                currentCount++;
            }
        }, 0, 2000);// 设定指定的时间time,此处为2000毫秒
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.icn_wq:
            case R.id.start_check:
                // Both views start the same run, and requestAppPermissions ignores the tap while
                // one is in progress.
                requestAppPermissions();

                break;
            case R.id.check_result_text:
                startActivity(new Intent(this, OrderPoolActivity.class));
                finish();
                break;
            case R.id.permission_rl:
                SharedPrefUtil.setShowPermissionTip(false);
                openPermissionsGuide();
                break;
            case R.id.network_rl:
                // Devices above API level 10 get the general settings screen; older ones get the
                // wireless settings screen.
                if (Build.VERSION.SDK_INT > 10) {
                    startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
                break;
            case R.id.location_rl:
                // locationEnabled reflects the last step 2 or permission grant. Before any run it
                // is false, so location settings open on the first tap.
                if (!locationEnabled) {
                    LocationUtil.openLocationSettings(this);
                }
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1002 routes the answer to onRequestPermissionsResult. That
                    // method only looks at the first result, which is for ACCESS_COARSE_LOCATION.
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                            1002);
                }
                break;
            case R.id.notice_rl:
                // Opens notification settings; the row is checked again only on the next run's
                // step 5.
                NotificationUtil.openNotificationSettings(this);
                break;
            case R.id.order_receiving_rl:
                // Submits the current position with work status 1. The answer arrives in
                // onStartWorkResult.
                presenter.startWork(UserSession.getLongitude(), UserSession.getLatitude(), 1);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if the tip preference was set when the screen opened.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (timer != null) {
            // Stops further ticks so the handler gets no new step messages after the screen is
            // destroyed.
            timer.cancel();
        }
    }

    /**
     * 权限授权的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the location request made from the location row uses code 1002; other codes are
        // passed to the superclass alone.
        if (requestCode == 1002) {
            // An empty result array, or a denial of the first requested permission, is treated as
            // a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                NotificationUtil.handlePermissionDenied(this);
            } else {
                // Location services are queried again here, as they may have been turned on in
                // settings since the last step 2.
                locationEnabled = LocationUtil.isLocationEnabled(this);
                if (locationEnabled) {
                    locationImg.setImageResource(R.mipmap.icn_wc);
                    locationExplain.setVisibility(View.GONE);
                    // Updates only the location row and its flag; the summary line is not redrawn
                    // until the next run.
                    locationOk = true;
                } else {
                    locationOk = false;
                    locationImg.setImageResource(R.mipmap.icn_yc);
                    locationExplain.setVisibility(View.VISIBLE);
                    locationExplain.setText("定位准确性低，点击始终访问位置");
                }
            }
        }
    }
}
