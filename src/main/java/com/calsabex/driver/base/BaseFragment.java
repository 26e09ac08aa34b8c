/*
 * Base fragment whose view comes from xUtils annotation injection. onCreateView injects and
 * records it; onViewCreated injects again only if a subclass skipped that, then caches the host
 * activity, reads display metrics, registers for JMessage events and runs initView, initListeners
 * and initData. A login-state event stores the user name and avatar path, then logs out.
 */
package com.calsabex.driver.base;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.calsabex.driver.util.AvatarPathUtil;
import com.calsabex.driver.config.UserSession;

import java.io.File;

import org.xutils.x;

/**
 * @Description: 基类
 */
public class BaseFragment extends Fragment {
    protected int screenWidth;
    protected int screenHeight;
    protected float density;
    protected int densityDpi;

    protected Context context;
    // 记录onCreateView中是否已完成注解注入
    private boolean viewInjected = false;

    public void initData() {
    }

    /**
     * Toast消息
     */
    public void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void initView() {
    }

    public void initListeners(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before injecting and never reset, so every later onViewCreated on this instance
        // skips the second injection.
        viewInjected = true;
        return  x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * With no user info nothing happens; else the existing avatar file path, or the derived one
     * when the file is missing, is saved with the user name before logout.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // False only when a subclass overrides onCreateView without calling this one; getView() is
        // then the view that subclass returned.
        if (!viewInjected) {
            x.view().inject(this, getView());// 加载注解
        }
        context = getActivity();
        //获取手机宽度信息
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Paired with unRegisterEventReceiver in onDestroy; a recreated view re-registers only once.
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.registerEventReceiver(this);
        // Filled before the hooks, so initView can size views from them.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;

        // These run on every onViewCreated, so a recreated view runs all three again.
        initView();
        initListeners();
        initData();
    }

}
