/*
 * A full-screen ad shown at startup, with a countdown before the app moves on to its next screen.
 * initData reads the cached banner JSON, shows the first entry's image and uses its playing time
 * as the countdown length. A Timer ticks once a second on a background thread and hands each tick
 * to the UI thread, which updates the "skip N" label. When the count reaches zero, goNext picks
 * login, order pool or main from the stored driver status, the login flag and the skip-page role.
 * The countdown runs only between onResume and onPause.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.StartPageEntity;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.my.WebViewActivity;
import com.calsabex.driver.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：广告页
 */
public class AdvertisementActivity extends BaseActivity {

    ImageView mImageView;
    TextView mCountDown;

    Timer timer;
    CountDownTask countDownTask;
    /**
     * Default length in seconds, used when there is no banner entry to supply a playing time.
     */
    int countDown = 5;
    private String adTitle = "";
    private String adUrl = "";
    private int driverStatus;
    private int roleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content view is set, so both window
        // calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        super.onCreate(savedInstanceState);

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        List<StartPageEntity> data = new ArrayList<>();
        String banner = AppPrefs.getBannerData();
        // With no cached banner, or a response that is not a success, data stays empty and no ad
        // fields are set.
        if(!StringUtils.isEmpty(banner)) {
            AppBeans<StartPageEntity> appBeans = JSON.parseObject(banner, new TypeReference<AppBeans<StartPageEntity>>() {
            });
            if (appBeans!=null && appBeans.isSuccess()) {
                data.addAll(appBeans.getContent());
            }
        }
        // 初始化driverStatus
        if(SharedPrefUtil.getObject(this, "driver", Driver.class) != null){
            Driver   driver = (Driver) SharedPrefUtil.getObject(this, "driver", Driver.class);
            driverStatus = driver.getStatus();
        } else {
            driverStatus = 0;
        }

        // Skip page 4 sends a logged-in active driver to the order pool instead of the main
        // screen.
        roleType = AppPrefs.getSkipPage();

        if (!data.isEmpty()) {
            // Only the first banner entry is used.
            StartPageEntity item = data.get(0);
            adTitle = item.getScreenName();
            adUrl = item.getHrefUrl();
            countDown = item.getPlayingTime();
            // The image URL is the storage base URL followed by the entry's relative picture path.
            Glide.with(this).load(ApiEndpoints.ossBaseUrl+item.getPicUrl()).into(mImageView);
        }
    }

    /**
     * Called for clicks on both the image and the countdown label, which the view binding wires
     * here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down:
                goNext();
                break;
            case R.id.mImageView:
                // 跳转到广告点击界面
                Bundle bundle = new Bundle();
                bundle.putString("Title",adTitle);
                bundle.putString("Url",adUrl);
                openActivity(WebViewActivity.class,bundle);
                // Stops the countdown so it cannot navigate away while the ad page is open;
                // onResume restarts it from the remaining count.
                stopCountDown();
                break;
        }
    }

    /**
     * 跳转到相应页面。
     */
    private void goNext() {
        Intent intent;
        // Either a status other than 1 or no login flag sends the driver to login.
        if (driverStatus != 1 || !SharedPrefUtil.isLogin(context)){//跳转登录页
            intent = new Intent(context, LoginActivity.class);
        }else{
            if(roleType == 4){//跳转接单页面
                intent = new Intent(context, OrderPoolActivity.class);
            }else{
                intent = new Intent(context, MainActivity.class);
            }
        }
        startActivity(intent);
        finish();
        // Stops the timer as well, so a later tick cannot call goNext a second time.
        stopCountDown();
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // A fresh Timer is made on each start because a cancelled Timer cannot schedule again.
        timer = new Timer();
        countDownTask = new CountDownTask();
        // 立即执行，之后每隔1秒执行1次task。
        timer.schedule(countDownTask, 0, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        // Nulls the timer so that calling this again, as onResume does, is harmless.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (countDownTask !=null){
            countDownTask.cancel();
        }
    }
    /**
     * 倒计时task
     */
    class CountDownTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs off the main thread, so the label update and navigation are posted to
            // the UI thread.
            runOnUiThread(new Runnable() {// UI thread
                @Override
                public void run() {
                    // Decrements before showing. From 5, the first tick at once shows 4, then 3, 2
                    // and 1, and the fifth tick, about 4 s after start, reaches 0 and calls
                    // goNext.
                    countDown--;
                    if (countDown > 0) {
                        mCountDown.setText("跳过 " + countDown);
                    } else if (countDown <= 0) {
                        goNext();

                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any running timer first, so a resume never leaves two timers ticking.
        stopCountDown();
        startCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCountDown();
    }

}
