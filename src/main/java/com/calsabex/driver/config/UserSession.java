/*
 * Holds process-wide session state for the driver app: static in-memory lists and maps for chat
 * users, contacts and messages, plus accessors for stored login, chat and location values. Getters
 * return the SharedPrefUtil value, or 0 or an empty string when the key is missing. Some use
 * MyApplication.getInstance() as context and others use AppContextHolder. fetchDeviceId requests
 * READ_PHONE_STATE through RxPermissions and sets the static imei field inside the permission
 * callback. The short getters getDriverId, getCity, getLat and getLng delegate to the full ones.
 */
package com.calsabex.driver.config;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.calsabex.driver.MyApplication;
import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.SharedPrefUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserSession {

    //设备id
    public static String imei;

    /**
     * Generated once per process at class load and never stored, so it differs on each app start.
     */
    public static final String uuid = UUID.randomUUID().toString();

    /**
     * A relative path with no leading slash.
     */
    public static String recvFilePath = "sdcard/JChatDemo/recvFiles/";

    static {
        // 创建后未保存
        new ArrayList<>();
    }

    /**
     * Mutable static collections shared by all callers; nothing here synchronizes access to them.
     */
    public static List<UserInfo> friendList = new ArrayList<>();

    public static List<UserInfo> contactList = new ArrayList<>();

    public static Map<Long, Boolean> userStatusMap = new HashMap<>();

    public static Map<Long, Boolean> groupStatusMap = new HashMap<>();

    public static List<Message> messageList = new ArrayList<>();

    /**
     * 获取用户id
     */
    public static int getUserId() {
        // 0 when no user id is stored.
        int userId = (int) SharedPrefUtil.getValue(MyApplication.getInstance(), "UserId", 0);
        return userId;
    }

    public static String getToken() {
        String token = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Token", "");
        return token;
    }

    public static String getImUsername() {
        String imUsername = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "im_Username", "");
        return imUsername;
    }

    public static String getImPassword() {
        String imPassword = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "im_Password", "");
        return imPassword;
    }

    /**
     * 获取latitude
     */
    public static String getLatitude() {
        // Returns the raw stored string with an empty default, unlike AppPrefs.getLatitude, which
        // parses a double with "0" as default.
        String latitude = (String) SharedPrefUtil.getValue(MyApplication.getInstance(), "Latitude", "");
        return latitude;
    }


    /**
     * 获取longitude
     */
    public static String getLongitude() {
        String longitude = (String) SharedPrefUtil.getValue(MyApplication.getInstance(), "Longitude", "");
        return longitude;
    }


    /**
     * 获取cityName城市名
     */
    public static String getCityName() {
        String cityName = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "CityName", "");
        return cityName;
    }


    /**
     * 获取nickname呢称
     */
    public static String getNickname() {
        String nickname = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Nickname", "");
        return nickname;
    }


    /**
     * 获取电话号
     */
    public static String getTelephone() {
        String telephone = (String) SharedPrefUtil.getValue(MyApplication.getInstance(), "Telephone", "");
        return telephone;
    }

    /**
     * 司机id，即登录时保存的 UserId
     */
    public static String getDriverId() {
        // Text form of getUserId, so with no stored user it yields "0".
        return String.valueOf(getUserId());
    }

    public static String getCity() {
        return getCityName();
    }

    public static String getLat() {
        return getLatitude();
    }

    public static String getLng() {
        return getLongitude();
    }

    /**
     * 保存即时通讯的用户名与头像路径
     */
    public static void saveUserName(String userName) {
        // Writes the key that getImUsername reads.
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "im_Username", userName);
    }

    public static void saveAvatarPath(String avatarPath) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "im_AvatarPath", avatarPath);
    }

    public static String getImei(Context ctx) {
        return fetchDeviceId(ctx);
    }

    /**
     * 获取手机唯一标示
     */
    public static String fetchDeviceId(Context ctx) {
        // 获取设备号
        TelephonyManager telephonyManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // ctx must be a FragmentActivity; any other Context makes this cast throw
            // ClassCastException.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) ctx);
            //开启日志方便排查问题
            rxPermissions.setLogging(true);
            //用RxPermission来请求权限
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @SuppressLint("MissingPermission")
                        public void accept(Boolean aBoolean) {
                            // Runs once the permission result is known; until then imei keeps its
                            // previous value.
                            if (aBoolean) {
                                // A non-null getDeviceId decides whether a telephony id is read;
                                // otherwise the device's ANDROID_ID is stored instead.
                                if (telephonyManager.getDeviceId() != null) {
                                    // The branches follow API level. O and above read getImei(),
                                    // older versions read getDeviceId(). Both use the default
                                    // slot.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        imei = telephonyManager.getImei();
                                        Log.e("log-->>", "getImei=" + imei);
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        imei = telephonyManager.getDeviceId();
                                        Log.e("log-->>", "getDeviceId=" + imei);
                                    } else {
                                        imei = telephonyManager.getDeviceId();
                                        Log.e("log-->>", "getDeviceId=" + imei);
                                    }
                                } else {
                                    imei = Settings.Secure.getString(
                                            AppContextHolder.getContext().getContentResolver(),
                                            Settings.Secure.ANDROID_ID);
                                }
                            } else {
                                // On denial imei is left unchanged and only a toast is shown.
                                com.blankj.utilcode.util.ToastUtils.showLong("请允许获取设备号权限！");
                            }
                        }
                    });
        }
        // Returns imei as it is at this moment, so while the permission dialog is still open the
        // result is null or a value from an earlier call.
        return imei;
    }
}
