/*
 * Base screen for activities whose layout is bound through xUtils annotation injection. onCreate
 * locks portrait, keeps the screen on, tints the status bar, joins the activity stack, analytics
 * and the JMessage event bus, caches display metrics, then runs initConfig, initView and initData
 * in that order. The JMessage receiver added in onCreate is removed in onDestroy.
 */
package com.calsabex.driver.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.calsabex.driver.R;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.AvatarPathUtil;
import com.calsabex.driver.util.StatusBarHelper;
import com.calsabex.driver.config.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.xutils.x;

/**
 * @Description: 基类
 */
public class BaseActivity extends AppCompatActivity{
    /**
     * Pixel size of the default display, filled in onCreate before any init hook, so hooks can
     * read them; they are 0 before that.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * dp = px / density, so a 1080 px wide screen at density 3.0 (480 dpi) is 360 dp wide.
     */
    protected float density;
    protected int densityDpi;

    /**
     * Set in onCreate, which runs before onResume, so the analytics calls in onPause and onResume
     * get a non-null context.
     */
    public Context context;

    /**
     * Toast消息
     */
    public void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initConfig() {
    }

    /**
     * Window and status bar settings go before super.onCreate; the stack, event registration and
     * injection need the created activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置窗口不息屏
        // 先取消以前的配置
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 再重新设置为当前配置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StatusBarHelper.setStatusBarColor(this, R.color.theme_color);
        super.onCreate(savedInstanceState);
        //将activity添加到ActivityCollector集合中
        ActivityStack.getInstance().addActivity(this);
        // 友盟数据收集
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JMessageClient.registerEventReceiver(this);

        context = this;
        // Injection runs before the hooks so initView can use the bound views.
        x.view().inject(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;

        initConfig();

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Login-state events arrive here while registered. Without user info nothing is saved and no
     * logout happens; otherwise the avatar path is the existing avatar file, else the path
     * AvatarPathUtil derives from the user name, and both values are stored before logging out.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        event.getReason();
        UserInfo myInfo = event.getMyInfo();
        if (null != myInfo) {
            File avatarFile = myInfo.getAvatarFile();
            String avatarPath = null;
            if (avatarFile != null && avatarFile.exists()) {
                avatarPath = avatarFile.getAbsolutePath();
            } else
                avatarPath = AvatarPathUtil.getAvatarPath(myInfo.getUserName());
            UserSession.saveUserName(myInfo.getUserName());
            UserSession.saveAvatarPath(avatarPath);
            JMessageClient.logout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }
}
