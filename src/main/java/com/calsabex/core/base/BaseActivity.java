/*
 * Common base for the app's activities. onCreate fixes portrait orientation and keep-screen-on,
 * tints the status bar, registers with EventBus and the JMessage client, and sets the layout from
 * getLayout. It then binds views, configures dialogs, adds the activity to ActivityStack and
 * requests permissions, and finally calls initData, initListener and initOther in that order.
 * onDestroy undoes both registrations and detaches the presenter. A JMessage login-state event
 * saves the user name and avatar path to UserSession and then logs out.
 */
package com.calsabex.core.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calsabex.driver.R;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.StatusBarHelper;
import com.calsabex.driver.util.AvatarPathUtil;
import com.calsabex.driver.config.UserSession;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.calsabex.core.entity.EventMessage;
import com.calsabex.core.widget.dialog.util.DialogConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：Activity的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Assigned by subclasses; onDestroy calls detachView on it only when it is not null.
     */
    protected T presenter;

    private void requestAppPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);//设置log开关
        // RxPermissions emits one Boolean that is true only when all five permissions are granted,
        // so a single toast appears if any one is refused; the request is asynchronous, so
        // initData runs before the answer arrives.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            com.blankj.utilcode.util.ToastUtils.showLong("请打开权限设置允许应用权限！");
                        }
                    }
                });//发起对定位、SD卡读取和写入权限的获取

    }


    /**
     * Called from onCreate after the content view is set and bound, so bound views are usable
     * here.
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * Unlike the Bundle overload, this starts the activity for a result and passes no extras.
     */
    public void openActivity(Class<?> pClass, int requestCode) {
        openActivityForResult(pClass, null, requestCode);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String message) {
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    public void initListener() {

    }

    public void initOther() {

    }

    /**
     * Both references are assigned in onCreate and are null before it; onPause and onResume pass
     * context to the analytics agent.
     */
    public Context context;//上下文
    public Activity activity;//Activity引用

    /**
     * Must return an Integer layout resource id or a View; onCreate throws ClassCastException for
     * any other value, including null.
     */
    public abstract Object getLayout();//抽象方法

    /**
     * Static, so one debounce window is shared by every activity: a tap on one screen can make a
     * tap on another count as fast.
     */
    private static long lastClickTime;
    private static long minClickInterval = 800;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clearing first and then adding leaves FLAG_KEEP_SCREEN_ON set whatever the prior state
        // was.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置状态栏
        StatusBarHelper.setStatusBarColor(this, R.color.theme_color);
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //判断layout类型
        if (getLayout() instanceof Integer) {
            setContentView((int) getLayout());
        } else if (getLayout() instanceof View) {
            setContentView((View) getLayout());
        } else {
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        Log.e("Activity======", getLocalClassName());
        //DialogConfig初始化
        DialogConfig.init();//在Activity的onCreate()中调用，防止config没初始化
        DialogConfig.style = DialogConfig.DialogStyle.STYLE_IOS;
        //加入 Activity 管理栈
        ActivityStack.getInstance().addActivity(this);

        //友盟
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JMessageClient.registerEventReceiver(this);
        context = this;
        activity = this;
        //权限
        requestAppPermissions();
        initData(savedInstanceState);
        initListener();
        initOther();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // Clears the presenter's view reference so it no longer points at this destroyed
            // activity.
            presenter.detachView();
        }
    }

    // ----------------------------- 极光推送api ---------------------------------//
    // ----------------------- 基类 Activity 触发登陆状态变化的监听 ---------
    public void onEvent(LoginStateChangeEvent loginStateChangeEvent) {
        final LoginStateChangeEvent.Reason reason = loginStateChangeEvent.getReason();
        UserInfo myInfo = loginStateChangeEvent.getMyInfo();
        // Without user info nothing is saved and logout is not called.
        if (null != myInfo) {
            String path = myInfo.getAvatarFile() != null ? myInfo.getAvatarFile().getAbsolutePath() : "";
            //保存当前用户的头像
            File avatar = myInfo.getAvatarFile();
            // A missing or absent avatar file falls back to AvatarPathUtil's path for the
            // username.
            if (null == avatar || !avatar.exists()) {
                path = AvatarPathUtil.getAvatarPath(myInfo.getUserName());
            }
            UserSession.saveUserName(myInfo.getUserName());
            UserSession.saveAvatarPath(path);
            //退出登陆
            JMessageClient.logout();
        }
    }

    //---------------------------- EventBus ---------------------------//
    //所有继承BaseActivity的子类都将在这里接收到消息，方便统一处理，重写该类发送消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {

    }

    public static boolean isFastClick() {//点击防抖
        long currentClickTime = System.currentTimeMillis();
        long interval = currentClickTime - lastClickTime;
        // Example: a last tap at 1000 ms and a new tap at 1500 ms give 500, which is below 800, so
        // this returns true and lastClickTime stays 1000. A tap at 1900 ms gives 900, returns
        // false and moves lastClickTime to 1900. An interval of zero or less is not treated as
        // fast.
        if (0 < interval && interval < minClickInterval) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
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
