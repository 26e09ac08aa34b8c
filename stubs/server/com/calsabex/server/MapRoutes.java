package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map search the AMap search stand-in asks (reverse geocoding, input tips), answered from the
 * known addresses: the orders' loading addresses and stops (name, detail "district street number",
 * lat/lng), each in the city of "cities" whose centre (lat/lng) is nearest.
 * amap/regeo?lat=&lng= gives the nearest address {formatAddress, province, city, district, street,
 * number, name}; amap/inputtips?keywords=&city= the addresses whose name holds the keyword (in that
 * city when given) as [{name, district, address, lat, lng}].
 */
final class MapRoutes {

    static void register(Backend b) {
        b.publicRoute("amap/regeo", req -> {
            double lat = Double.parseDouble(req.param("lat")), lng = Double.parseDouble(req.param("lng"));
            JSONObject nearest = null;
            for (JSONObject a : addresses(b)) {
                if (nearest == null || distance(a, lat, lng) < distance(nearest, lat, lng)) {
                    nearest = a;
                }
            }
            return nearest == null ? Backend.status(404, "no address known") : nearest;
        });
        b.publicRoute("amap/inputtips", req -> {
            String keywords = String.valueOf(req.param("keywords")), city = req.param("city");
            List<JSONObject> tips = new ArrayList<>();
            for (JSONObject a : addresses(b)) {
                if (a.getString("name").contains(keywords) && (city == null || city.isEmpty() || city.equals(a.getString("city")))) {
                    tips.add(new JSONObject(true).fluentPut("name", a.getString("name"))
                            .fluentPut("district", a.getString("province") + a.getString("city") + a.getString("district"))
                            .fluentPut("address", a.getString("street") + a.getString("number"))
                            .fluentPut("lat", a.getDouble("lat")).fluentPut("lng", a.getDouble("lng")));
                }
            }
            return tips;
        });
    }

    /** One row per address name, first seen first. */
    private static List<JSONObject> addresses(Backend b) {
        Map<String, JSONObject> byName = new LinkedHashMap<>();
        for (int i = 0; i < b.table("orders").size(); i++) {
            JSONObject o = b.table("orders").getJSONObject(i);
            add(b, byName, o.getString("fromAddr"), o.getString("fromAddrDetail"), o.getString("fromAddrLat"), o.getString("fromAddrLng"));
            JSONArray stops = o.getJSONArray("orderAddrVos");
            for (int j = 0; stops != null && j < stops.size(); j++) {
                JSONObject s = stops.getJSONObject(j);
                add(b, byName, s.getString("orderAddrName"), s.getString("fromAddrDetail"), s.getString("lat"), s.getString("lng"));
            }
        }
        return new ArrayList<>(byName.values());
    }

    private static void add(Backend b, Map<String, JSONObject> byName, String name, String detail, String lat, String lng) {
        if (name == null || detail == null || lat == null || lng == null || byName.containsKey(name)) {
            return;
        }
        JSONObject a = new JSONObject(true).fluentPut("name", name)
                .fluentPut("lat", Double.parseDouble(lat)).fluentPut("lng", Double.parseDouble(lng));
        JSONObject city = null;
        for (int i = 0; i < b.table("cities").size(); i++) {
            JSONObject c = b.table("cities").getJSONObject(i);
            if (c.containsKey("lat") && (city == null || distance(c, a.getDoubleValue("lat"), a.getDoubleValue("lng"))
                    < distance(city, a.getDoubleValue("lat"), a.getDoubleValue("lng")))) {
                city = c;
            }
        }
        // "上城区天城路1号": district up to 区 or 县, then the street, then the house number.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.*?[区县])?(.*?)(\\d+号)?").matcher(detail);
        m.matches();
        String province = city == null ? "" : city.getString("province"), cityName = city == null ? "" : city.getString("city");
        a.fluentPut("province", province).fluentPut("city", cityName)
                .fluentPut("district", m.group(1) == null ? "" : m.group(1)).fluentPut("street", m.group(2))
                .fluentPut("number", m.group(3) == null ? "" : m.group(3))
                .fluentPut("formatAddress", (province.equals(cityName) ? "" : province) + cityName + detail + name);
        byName.put(name, a);
    }

    /** Degrees, with longitude shrunk by the latitude: enough to order nearby points. */
    private static double distance(JSONObject p, double lat, double lng) {
        double dLat = p.getDoubleValue("lat") - lat;
        double dLng = (p.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
