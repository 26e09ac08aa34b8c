// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be reached here. Reverse geocoding asks the
// backend stand-in (GET <calsabex.api.base>amap/regeo?lat=&lng=) when that property is set, on a background
// thread, and answers on the main looper; without it the answer is the SDK's network error code, as
// on a phone that cannot reach the server.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class GeocodeSearch {

    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String base = System.getProperty("calsabex.api.base");
        Handler main = new Handler(Looper.getMainLooper());
        if (base == null) {
            main.post(() -> answer(null, null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION));
            return;
        }
        new Thread(() -> {
            RegeocodeAddress address = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + "amap/regeo?lat=" + query.getPoint().getLatitude()
                        + "&lng=" + query.getPoint().getLongitude()).openConnection();
                try (InputStream in = c.getInputStream()) {
                    JSONObject a = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    address = new RegeocodeAddress(a.optString("formatAddress"), a.optString("province"), a.optString("city"),
                            a.optString("district"), new StreetNumber(a.optString("street"), a.optString("number")));
                }
            } catch (Exception e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            }
            RegeocodeAddress found = address;
            int rCode = code;
            main.post(() -> answer(query, found, rCode));
        }).start();
    }

    private void answer(RegeocodeQuery query, RegeocodeAddress address, int rCode) {
        if (listener != null) {
            listener.onRegeocodeSearched(address == null ? null : new RegeocodeResult(query, address), rCode);
        }
    }
}
