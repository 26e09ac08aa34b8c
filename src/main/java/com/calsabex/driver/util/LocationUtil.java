/*
 * Checks whether location is switched on and opens the system location settings. isLocationEnabled
 * and openLocationSettings are aliases of the GPS-named methods.
 */
package com.calsabex.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 说明：定位服务开关
 */
public class LocationUtil {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is enabled; a missing location service
        // counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLocationEnabled(Context context) {
        return isGpsEnabled(context);
    }

    public static void openGpsSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openLocationSettings(Activity activity) {
        openGpsSettings(activity);
    }
}
