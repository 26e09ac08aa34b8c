package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Main screens, on/off duty, the order pool. State: "orders" (a pool order has status 1
 * and no "driverId"; the grab in GrabRoutes sets both), "workPageAds", "cityNotices",
 * "systemNotices", "rankings" (driverId, income, orders), "listenerSettings", "heatPoints"; on the
 * driver: "promised", "lotteryTime", and written here "working", "lat", "lng".
 */
final class PoolRoutes {

    static void register(Backend b) {
        b.route("driver/settings/startWork", req -> startWork(b, req));
        b.route("driver/settings/stopWork", req -> withDriver(req, d -> {
            d.put("working", false);
            return Backend.ok("收车成功", null);
        }));
        b.route("driver/settings/uploadPos", req -> withDriver(req, d -> {
            d.put("lat", req.param("lat"));
            d.put("lng", req.param("lng"));
            return Backend.ok(null);
        }));
        b.route("driver/bizOrder/findOrderPool", req -> withDriver(req, d -> orderPool(b, req)));
        b.route("driver/driverCenter/info/*", req -> driverInfo(b, req));
        b.route("driver/driverRank/myRank", req -> withDriver(req, d -> rank(b, d)));
        b.route("driver/ad/workPage/start", req -> withDriver(req, d -> Backend.ok(byCity(b, "workPageAds", d))));
        b.route("driver/notice/listNotice", req -> Backend.ok(byCity(b, "cityNotices", req.param("city"))));
        b.route("driver/appMessage/systemMessage", req -> {
            JSONArray all = b.table("systemNotices");
            JSONObject newest = all.isEmpty() ? new JSONObject().fluentPut("content", "") : all.getJSONObject(all.size() - 1);
            return Backend.ok(newest);
        });
        b.route("driver/biz/driverLotteryList", req -> withDriver(req, d ->
                Backend.ok(new JSONObject().fluentPut("time", d.getIntValue("lotteryTime")))));
        b.route("driver/driver/isAlreadyPromise", req -> withDriver(req, d -> Backend.ok(new JSONObject()
                .fluentPut("promise", d.getBooleanValue("promised"))
                .fluentPut("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date())))));
        b.route("driver/driver/promise", req -> withDriver(req, d -> {
            d.put("promised", "1".equals(req.param("status")));
            return Backend.ok(null);
        }));
        b.route("driver/driverCenter/orderHeatMap", req -> withDriver(req, d -> heatMap(b, req)));
        b.route("driver/settings/info/*", req -> withDriver(req, d -> Backend.ok(listenerSetting(b, d))));
        b.route("driver/settings/order", req -> withDriver(req, d -> {
            JSONObject setting = listenerSetting(b, d);
            for (String key : new String[]{"listenStatus", "listenerType", "listenerRange", "preferenceStatus",
                    "preferenceOrderType", "dimAddr", "dimAddrLat", "dimAddrLng", "startTime", "endTime"}) {
                if (req.param(key) != null) {
                    setting.put(key, req.param(key));
                }
            }
            return Backend.ok("设置成功", null);
        }));
        b.route("driver/settings/detect", req -> withDriver(req, d -> Backend.ok(new JSONObject()
                .fluentPut("workStatus", d.getBooleanValue("working"))
                .fluentPut("driverStatus", d.getIntValue("status")))));
        b.route("driver/androidCrashUpload/upload", req -> Backend.ok(req.files.get("file")));
    }

    interface DriverHandler {
        Object handle(JSONObject driver) throws Exception;
    }

    static Object withDriver(Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = req.driver();
        return driver == null ? Backend.status(401, "未登录") : handler.handle(driver);
    }

    /** 出车: only an approved driver (status 1) with an audited car. */
    private static Object startWork(Backend b, Backend.Req req) throws Exception {
        return withDriver(req, d -> {
            if (d.getIntValue("status") != 1 || !d.getBooleanValue("carAuditStatus")) {
                return Backend.fail("您的资料尚未审核通过，暂不能出车");
            }
            d.put("working", true);
            if (req.param("lat") != null && !req.param("lat").isEmpty()) {
                d.put("lat", req.param("lat"));
                d.put("lng", req.param("lng"));
            }
            return Backend.ok("出车成功", null);
        });
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Orders still in the pool, nearest pick-up first from (lat, lng), one page of pageSize. */
    private static Object orderPool(Backend b, Backend.Req req) throws ParseException {
        double lat = number(req.param("lat"), 0);
        double lng = number(req.param("lng"), 0);
        List<JSONObject> open = new ArrayList<>();
        for (int i = 0; i < b.table("orders").size(); i++) {
            JSONObject order = b.table("orders").getJSONObject(i);
            if (order.getIntValue("status") == 1 && order.get("driverId") == null) {
                JSONObject row = new JSONObject(true);
                row.putAll(order);
                row.put("fromAddrDistance", Math.round(distanceKm(lat, lng,
                        order.getDoubleValue("fromAddrLat"), order.getDoubleValue("fromAddrLng")) * 10) / 10.0);
                // moved, not shared: fastjson writes a second reference to one array as "$ref"
                row.put("orderAddrsDistance", row.remove("orderAddrVos"));
                row.put("additionalDemands", order.get("additionalDemandNames"));
                Date schedule = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("scheduleTime"));
                row.put("scheduleTimeDateAndWeekStr", new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA).format(schedule));
                row.put("scheduleTimeTimeStr", new SimpleDateFormat("HH:mm").format(schedule));
                open.add(row);
            }
        }
        open.sort(Comparator.comparingDouble(o -> o.getDoubleValue("fromAddrDistance")));
        int page = Math.max(1, (int) number(req.param("pageNum"), 1));
        int size = Math.max(1, (int) number(req.param("pageSize"), 10));
        int from = Math.min(open.size(), (page - 1) * size);
        return Backend.ok(open.subList(from, Math.min(open.size(), from + size)));
    }

    private static Object driverInfo(Backend b, Backend.Req req) {
        JSONObject driver = b.find("drivers", "id", req.rest);
        if (driver == null) {
            return Backend.fail("司机不存在");
        }
        JSONObject info = AccountRoutes.publicDriver(driver);
        int unfinished = 0;
        for (int i = 0; i < b.table("orders").size(); i++) {
            JSONObject order = b.table("orders").getJSONObject(i);
            int status = order.getIntValue("status");
            if (driver.getString("id").equals(order.getString("driverId")) && status > 1 && status < 7) {
                unfinished++;
            }
        }
        int unread = 0;
        for (int i = 0; i < b.table("messages").size(); i++) {
            JSONObject message = b.table("messages").getJSONObject(i);
            if (driver.getString("id").equals(message.getString("driverId")) && !message.getBooleanValue("read")) {
                unread++;
            }
        }
        info.put("unFinishOrder", unfinished);
        info.put("unReadMessageAmount", unread);
        return Backend.ok(info);
    }

    /** First place's income and the driver's places by income and by order count. */
    private static Object rank(Backend b, JSONObject driver) {
        JSONArray rows = b.table("rankings");
        if (rows.isEmpty()) {
            return Backend.ok(null);
        }
        double first = 0;
        JSONObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            first = Math.max(first, rows.getJSONObject(i).getDoubleValue("income"));
            if (driver.getString("id").equals(rows.getJSONObject(i).getString("driverId"))) {
                mine = rows.getJSONObject(i);
            }
        }
        JSONObject rank = new JSONObject(true);
        rank.put("firstIncome", String.format("%.2f", first));
        if (mine == null) {
            rank.put("myIncomeRank", "暂无排名");
            rank.put("myReceiveRank", "暂无排名");
        } else {
            int byIncome = 1;
            int byOrders = 1;
            for (int i = 0; i < rows.size(); i++) {
                JSONObject other = rows.getJSONObject(i);
                byIncome += other.getDoubleValue("income") > mine.getDoubleValue("income") ? 1 : 0;
                byOrders += other.getIntValue("orders") > mine.getIntValue("orders") ? 1 : 0;
            }
            rank.put("myIncomeRank", "收入第" + byIncome + "名");
            rank.put("myReceiveRank", "接单第" + byOrders + "名");
        }
        rank.put("bShow", true);
        return Backend.ok(rank);
    }

    private static List<JSONObject> byCity(Backend b, String table, JSONObject driver) {
        return byCity(b, table, driver.getString("bizCityName"));
    }

    private static List<JSONObject> byCity(Backend b, String table, String city) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table(table).size(); i++) {
            JSONObject row = b.table(table).getJSONObject(i);
            if (row.getString("city") == null || row.getString("city").equals(city)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Heat points within 50 km of the driver, centred on the driver. */
    private static Object heatMap(Backend b, Backend.Req req) {
        double lat = number(req.param("driverLat"), 0);
        double lng = number(req.param("driverLng"), 0);
        JSONArray points = new JSONArray();
        int size = 0;
        for (int i = 0; i < b.table("heatPoints").size(); i++) {
            JSONObject p = b.table("heatPoints").getJSONObject(i);
            if (distanceKm(lat, lng, p.getDoubleValue("y"), p.getDoubleValue("x")) <= 50) {
                points.add(p);
                size += p.getIntValue("count");
            }
        }
        return Backend.ok(new JSONObject(true).fluentPut("points", points).fluentPut("size", size)
                .fluentPut("x", lng).fluentPut("y", lat));
    }

    private static JSONObject listenerSetting(Backend b, JSONObject driver) {
        JSONObject setting = b.find("listenerSettings", "driverId", driver.get("id"));
        if (setting == null) {
            setting = new JSONObject(true).fluentPut("id", b.nextId("listenerSettings"))
                    .fluentPut("driverId", driver.get("id")).fluentPut("listenStatus", 0)
                    .fluentPut("listenerType", "").fluentPut("listenerRange", 0).fluentPut("preferenceStatus", 0);
            b.table("listenerSettings").add(setting);
        }
        return setting;
    }
}
