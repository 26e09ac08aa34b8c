/*
 * Generic base activity for screens driven by a presenter of type T. onCreate applies portrait,
 * keep-screen-on and the status bar colour, sets the content view from getLayout, joins the
 * activity stack, analytics and the JMessage event bus, asks for five runtime permissions, then
 * calls initViews, initListeners and initData. onDestroy removes the event receiver and detaches
 * the presenter. A login-state event stores the user name and avatar path, then logs out.
 */
package com.calsabex.driver.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.core.base.BaseView;
import com.calsabex.driver.R;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.AvatarPathUtil;
import com.calsabex.driver.util.StatusBarHelper;
import com.calsabex.driver.config.UserSession;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * @Description: 基类
 */

public abstract class BasicActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    public Context context;

    /**
     * 初始化布局，返回布局资源ID或View
     */
    public abstract Object getLayout();


    /**
     * @param savedInstanceState 初始化视图
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState);
    /**
     * Toast消息
     */
    public void showToast(String msg){
        // Uses the utility toast, so it does not depend on this activity staying alive.
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }

    /**
     * 设置是否状态栏透明
     *
     * @param on true 时添加 FLAG_TRANSLUCENT_STATUS，false 时清除
     */
    public void setTranslucentStatus(boolean on) {
        // OR sets only the translucent bit and AND with its complement clears only that bit; every
        // other window flag is kept, and setAttributes applies the change.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 初始化监听器
     */
    public void initListeners() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * Subclasses assign it; onDestroy detaches it only when non-null.
     */
    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置窗口不息屏
        // 先取消以前的配置
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 再重新设置为当前配置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置状态栏样式
        StatusBarHelper.setStatusBarColor(this, R.color.theme_color);
        super.onCreate(savedInstanceState);
        // getLayout is called once for the check and again for the cast, so it must return the
        // same kind both times. A resource id such as R.layout.x arrives boxed as Integer; null or
        // any other type throws ClassCastException.
        if (getLayout() instanceof Integer) {
            setContentView((Integer) getLayout());
        } else if (getLayout() instanceof View) {
            setContentView((View) getLayout());
        } else {
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        //将activity添加到ActivityCollector集合中
        ActivityStack.getInstance().addActivity(this);
        // 友盟数据收集
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JMessageClient.registerEventReceiver(this);

        context = this;
        // Permissions are requested each time onCreate runs, before the subclass builds its views.
        applyPermissions();
        // Runs after setContentView, so views can be found; savedInstanceState is passed for
        // restoring state.
        initViews(savedInstanceState);
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Without user info nothing happens; otherwise the avatar file path, or the derived path when
     * that file is missing, is stored with the user name before logout.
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

    /**
     * 权限申请
     */
    private void applyPermissions() {
        // request emits one Boolean, true only when all five permissions are granted; any denial
        // shows the long toast asking the user to allow them.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE

        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    com.blankj.utilcode.util.ToastUtils.showLong("请打开权限设置允许应用权限！");
                }
            }
        });
    }
}
