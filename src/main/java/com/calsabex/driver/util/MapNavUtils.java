/*
 * Starts car navigation to a coordinate. It first tries a map app's route URI, restricted to that
 * app's package, and falls back to a web navigation page when the app is missing.
 */
package com.calsabex.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 说明：调起高德地图导航到目的地；未安装高德地图时打开网页版导航
 */
public class MapNavUtils {

    public static void navigate(Context context, String lat, String lng, String destName) {
        String name = Uri.encode(destName == null ? "" : destName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + lat
                + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0"));
        intent.setPackage("com.autonavi.minimap");
        // Needed because the caller passes a plain Context, which cannot start an activity without
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?to="
                    + lng + "," + lat + "," + name + "&mode=car"));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
