/*
 * Splash screen that decides where the app goes at start-up. While a two-second delayed handler
 * message is pending, the presenter loads start pages into pageEntities and a timer counts down
 * the skip button's label. When the message fires, a first launch goes to the guide and loaded
 * start pages go to the advertisement screen. Otherwise, saved credentials and the stored
 * skip-page value choose between the order pool and the login screen. Tapping skip routes at once,
 * logging in over HTTP when credentials are saved, and the resumed flag kept by onResume and
 * onPause gates several of these navigation paths.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.StartPageEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.other.contract.StartPageView;
import com.calsabex.driver.ui.activity.other.presenter.StartPagePresenterImpl;
import com.calsabex.driver.util.SharedPrefUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页
 */

public class WelcomeActivity extends BaseActivity<StartPagePresenterImpl> implements StartPageView, View.OnClickListener {

    /**
     * Created in initData and cleared in onDestroy, so a delayed message cannot route after the
     * activity is gone.
     */
    Handler handler;

    /**
     * Read from the "is_first" preference with a default of true; both guide paths store false, so
     * the guide is shown once.
     */
    private boolean isFirst;
    private TextView skipButton;

    /**
     * Milliseconds until the routing message fires; countdown starts at the matching number of
     * seconds.
     */
    private int splashDelay = 2 * 1000;
    private int countdown = 2;
    Timer timer = new Timer();
    private boolean resumed = false;
    /**
     * Filled by showStartPages; routing reads whatever has arrived when it runs, so a response
     * slower than the delay leaves it empty.
     */
    List<StartPageEntity> pageEntities = new ArrayList<>();
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ticks run on the UI thread because they change the button text. With
                    // countdown 2, the tick at 1 s shows "跳过 1", and the tick at 2 s shows "跳过"
                    // and cancels the timer.
                    countdown--;
                    if (countdown > 0) {
                        skipButton.setText("跳过 " + countdown);
                    }
                    if (countdown <= 0) {
                        skipButton.setText("跳过");
                        timer.cancel();
                    }
                }
            });
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new StartPagePresenterImpl();
        presenter.attachView(this);
        isFirst = (Boolean) SharedPrefUtil.getValue(this, "is_first", true);

        // Already running and only brought to the front again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        skipButton = findViewById(R.id.num);
        skipButton.setOnClickListener(this);
        // First tick after 1000 ms, then one every 1000 ms until the countdown reaches zero.
        timer.schedule(countdownTask, 1000, 1000);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The guide receives the start pages too, and storing false here sends the next
                // launch down the other branch.
                if (isFirst) {
                    SharedPrefUtil.putValue(WelcomeActivity.this, "is_first", false);
                    Intent intent = new Intent(WelcomeActivity.this, WelcomeGuideActivity.class);
                    intent.putExtra("pageEntityList", (java.io.Serializable) pageEntities);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent;
                    // Credentials are consulted only when no start pages were loaded.
                    if (!pageEntities.isEmpty()) {
                        intent = new Intent(context, AdvertisementActivity.class);
                        intent.putExtra("pageEntityList", (java.io.Serializable) pageEntities);
                    } else {
                        String username = (String) SharedPrefUtil.getValue(WelcomeActivity.this, "UserName", "");
                        String password = (String) SharedPrefUtil.getValue(WelcomeActivity.this, "PassWord", "");
                        if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password)) {
                            int status = AppPrefs.getSkipPage();
                            // If the activity is paused at this moment, the handler returns
                            // without starting anything, and no other message is queued.
                            if (!resumed) return;
                            // A stored skip-page value of 4 is the only one that opens the order
                            // pool; any other value goes to login.
                            if (status == 4) {
                                intent = new Intent(WelcomeActivity.this, OrderPoolActivity.class);
                            } else {
                                intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                            }
                        } else {
                            if (!resumed) return;
                            intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        }
                    }

                    startActivity(intent);
                    finish();
                }
            }
        };
        // handleMessage does not inspect the message code 3; only the delay matters.
        handler.sendEmptyMessageDelayed(3, splashDelay);
    }

    @Override
    public void showStartPages(AppBeans<StartPageEntity> bean) {
        // Cleared first so a repeated load replaces rather than appends; on failure the list stays
        // empty and the server message is shown as a toast.
        pageEntities.clear();
        if (bean.isSuccess()) {
            pageEntities.addAll(bean.getContent());
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void initListener() {
        presenter.loadStartPages();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onClick(View view) {
        // Unlike the timed route, the skip button ignores start pages and, with saved credentials,
        // logs in before choosing a screen.
        String username = (String) SharedPrefUtil.getValue(this, "UserName", "");
        String password = (String) SharedPrefUtil.getValue(this, "PassWord", "");
        Intent intent;
        if (isFirst) {
            SharedPrefUtil.putValue(context, "is_first", false);
            intent = new Intent(WelcomeActivity.this, WelcomeGuideActivity.class);
        } else {
            if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password)) {
                login(username, password);
                return;
            } else {
                intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Posts the saved username and password to the login endpoint; the activity finishes on every
     * reply except a failed result received while paused.
     */
    private void login(String username, String password) {
        HttpClient.builder().url("driver/driver/login").params("username", username).params
                ("password", password).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                AppBean<Driver> bean = JSON.parseObject(response, new TypeReference<AppBean<Driver>>
                        () {
                });
                Intent intent;
                if (bean == null || !bean.isSuccess()) {
                    if (!resumed) return;
                    intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Driver driver = bean.getContent();
                    // Token, status and skip page are saved to preferences before routing.
                    SharedPrefUtil.putValue(context, "Token", bean.getContent()
                            .getToken());
                    bean.getContent().getTel();
                    AppPrefs.setSkipPage(driver.getSkipPage());
                    intent = new Intent();
                    int status = bean.getContent()
                            .getStatus();
                    boolean auditingPassCount = driver.isCarAuditStatus();
                    SharedPrefUtil.putValue(context, "Status", status);
                    if (pageEntities != null && pageEntities.isEmpty()) {
                        intent = new Intent(context, AdvertisementActivity.class);
                        intent.putExtra("pageEntityList", (Serializable) pageEntities);
                    } else {
                        // Status 1 with a passed car audit opens the order pool, status 3 returns
                        // to login, and any other status opens MainActivity with the status and
                        // audit flag as extras.
                        if (status == 1 && auditingPassCount) {
                            intent.setClass(context, OrderPoolActivity.class);
                        } else if (status == 3) {
                            intent.setClass(context, LoginActivity.class);
                        } else {
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("Status", status);
                            intent.putExtra("auditingPassCount", auditingPassCount);
                        }
                    }
                    startActivity(intent);
                }
                finish();
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure(Throwable cause) {
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }).build().post();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the no-title and
        // full-screen setup runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dropping pending messages stops both the countdown and the
        // delayed routing once the activity is destroyed.
        timer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush is told of each pause and resume, alongside the flag that navigation checks.
        JPushInterface.onPause(this);
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        resumed = true;
    }
}
