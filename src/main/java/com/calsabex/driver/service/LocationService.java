/*
 * Runs as a foreground service that requests repeated high-accuracy location fixes and shares them
 * with the rest of the app. onCreate posts the ongoing notification, builds the location client
 * and reads the interval from preferences, and onStartCommand starts locating. Each successful fix
 * writes the city, latitude and longitude into shared preferences. When isUploadDue allows it, the
 * fix is also posted as an EventMessage with code 1 on the default EventBus. onDestroy stops and
 * releases the client.
 */
package com.calsabex.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.LogUtil2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends Service {

    String channelId = "channelId";
    String channelName = "channelName";
    NotificationManager notificationManager;

    /**
     * Static, so the upload throttle is shared by every instance in the process and survives a
     * service restart. The initial 0 makes the first successful fix due at once.
     */
    private static long lastLocateTime = 0;
    //上传坐标的时间间隔，单位，毫秒
    private int uploadGapMillis;

    AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    //定位回调监听
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Null or failed fixes are logged and dropped without touching the stored position or
            // the upload timer.
            if (aMapLocation == null) {
                LogUtil2.log("LocationService", "amapLocation is null!");
                return;
            } else if (aMapLocation.getErrorCode() != 0) {
                LogUtil2.log("LocationService", "amapLocation has exception errorCode:" + aMapLocation.getErrorCode());
                return;
            }
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //获取信息
                    String strAddressName = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName();
                    Double dbLng = aMapLocation.getLongitude();
                    Double dbLat = aMapLocation.getLatitude();

                    String strCityName = aMapLocation.getCity();
                    // These preferences hold the latest known position and are rewritten on every
                    // successful fix, even when no upload is due.
                    SharedPrefUtil.putValue(AppContextHolder.getContext(), "CityName", strCityName);
                    SharedPrefUtil.putValue(AppContextHolder.getContext(), "Latitude", dbLat);
                    SharedPrefUtil.putValue(AppContextHolder.getContext(), "Longitude", dbLng);
                    LogUtil2.log("LocationService", "定位成功:" + "当前城市为：" + aMapLocation.getCity() + "Lat:" + dbLat + "     Lng:" + dbLng);

                    // Checked after the preferences are written, so throttling limits only the
                    // events, not the stored coordinates.
                    if (isUploadDue()) {
                        //上传坐标
                        EventBus.getDefault().post(new EventMessage(1, strAddressName, dbLat, dbLng));
                    }
                } else {
                    ToastUtils.showToast(AppContextHolder.getContext(), "网络异常，请检查网络连接！");
                }

            }
        }
    };

    private Notification buildNotification() {
        Notification.Builder builder = null;
        // From API 26 a notification must carry a channel id; this is the channel created in
        // startForegroundNotification.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(this)
                    .setContentTitle("定位服务")
                    .setContentText("定位服务正在启动...");
            builder.setChannelId(channelId);
        }else{
            builder = new Notification.Builder(this);
            builder.setContentTitle("定位服务");
            builder.setContentText("定位服务正在启动...");
        }
        return builder.build();
    }

    private void startForegroundNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before startForeground posts a notification that refers to it.
        if(Build.VERSION.SDK_INT >= 26) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        //启动前台服务
        startForeground(1, buildNotification());
    }


    /**
     * Applies locationOption again before starting, so any change made to it since onCreate takes
     * effect.
     */
    public void startLocation() {
        //异步获取定位结果
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /**
     * 判定是否是上传当前坐标的时间了
     *
     * @return 距上次上传已超过时间间隔时返回true
     */
    public boolean isUploadDue() {
        long currentSystemTime = System.currentTimeMillis();
        // With the default 20000 ms and a last upload at T, a fix at T+15000 returns false and
        // leaves T unchanged. A fix at T+20000 returns true and records T+20000. Only a true
        // result moves the timestamp.
        if (currentSystemTime - lastLocateTime >= uploadGapMillis) {
            lastLocateTime = currentSystemTime;
            return true;
        }

        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();

        LogUtil2.log("LocationService", "start LocationService!");

        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //读取上传坐标的时间间隔，为0时使用默认值
        uploadGapMillis = (int) SharedPrefUtil.getValue(AppContextHolder.getContext(), "nextUploadPosGap", 20000);
        if (uploadGapMillis == 0) {
            uploadGapMillis = 20000;
        }
        //设置定位间隔，设置定位模式为Hight_Accuracy高精度模式
        locationOption.setInterval(uploadGapMillis);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil2.log("LocationService", "StartCommand LocationService!");
        // Every start command, repeats included, calls startLocation again with the current
        // option.
        startLocation();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            // Stops updates before releasing the client. The null check and the reset let a
            // repeated teardown pass without effect.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

}
