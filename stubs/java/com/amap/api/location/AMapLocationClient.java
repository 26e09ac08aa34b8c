// Stand-in for the AMap location SDK (com.amap.api.location), which needs the phone's GPS and AMap's servers. The client keeps its
// option and listener; started, it reports nothing (a phone without a fix) until a fix is given through
// deliver(...), which stands for the device: it reaches every started client, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> started = new ArrayList<>();

    private final Context app;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        app = context.getApplicationContext();
        synchronized (started) {
            // A new Application is a new process: clients of the one before are gone.
            if (!started.isEmpty() && started.get(0).app != app) {
                started.clear();
            }
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
    }

    public void stopLocation() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The device's fix: a good fix (error code 0) at lat/lng in city; address is "district street",
     * split after the first 区. A client set to locate once stops after it.
     */
    public static void deliver(double lat, double lng, String city, String address) {
        List<AMapLocationClient> clients;
        synchronized (started) {
            clients = new ArrayList<>(started);
        }
        int split = address.indexOf('区') + 1;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AMapLocationClient client : clients) {
                AMapLocation fix = new AMapLocation("gps");
                fix.setLatitude(lat);
                fix.setLongitude(lng);
                fix.setTime(System.currentTimeMillis());
                fix.setCity(city);
                fix.setDistrict(address.substring(0, split));
                fix.setStreet(address.substring(split));
                fix.setAddress(city + address);
                if (client.option.isOnceLocation()) {
                    client.stopLocation();
                }
                if (client.listener != null) {
                    client.listener.onLocationChanged(fix);
                }
            }
        });
    }
}
