// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be reached here. Suggestions come from the
// backend stand-in (GET <calsabex.api.base>amap/inputtips?keywords=&city=, city only when the query is
// limited to it) when that property is set, on a background thread, answered on the main looper;
// without it the answer is the SDK's network error code, as on a phone that cannot reach the server.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String base = System.getProperty("calsabex.api.base");
        Handler main = new Handler(Looper.getMainLooper());
        if (base == null) {
            main.post(() -> answer(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION));
            return;
        }
        new Thread(() -> {
            List<Tip> tips = new ArrayList<>();
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                String city = query.getCityLimit() && query.getCity() != null ? query.getCity() : "";
                HttpURLConnection c = (HttpURLConnection) new URL(base + "amap/inputtips?keywords="
                        + URLEncoder.encode(query.getKeyword(), "UTF-8") + "&city=" + URLEncoder.encode(city, "UTF-8")).openConnection();
                try (InputStream in = c.getInputStream()) {
                    JSONArray rows = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject t = rows.getJSONObject(i);
                        tips.add(new Tip(t.optString("name"), t.optString("district"), t.optString("address"),
                                new LatLonPoint(t.optDouble("lat"), t.optDouble("lng"))));
                    }
                }
            } catch (Exception e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            }
            int rCode = code;
            main.post(() -> answer(tips, rCode));
        }).start();
    }

    private void answer(List<Tip> tips, int rCode) {
        if (listener != null) {
            listener.onGetInputtips(tips, rCode);
        }
    }
}
