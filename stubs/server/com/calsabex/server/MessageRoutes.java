package com.calsabex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Messages, notices and activities.
 * State: "messages" (id, driverId, no, title, content, body (HTML of the detail), createTime,
 * newMessage (1: has a detail link), extraContent, orderNo, read), "activities" (id, city, title,
 * createTime, picUrl, content (HTML; may hold dy:// links)), "coupons" (id, name, amount, stock);
 * written here: "messages" read flags and deletions, "driverCoupons" (driverId, couponId).
 */
final class MessageRoutes {

    interface DriverHandler {
        Object handle(JSONObject driver) throws Exception;
    }

    static void register(Backend b) {
        b.route("driver/appMessage/list", req -> withDriver(req, d -> Backend.ok(page(messages(b, d),
                req.param("pageNum"), req.param("pageSize")))));
        b.route("driver/appMessage/batchOp", req -> withDriver(req, d -> {
            int op = Integer.parseInt(req.param("opType"));
            List<JSONObject> hit = own(b, d, req.param("ids"));
            if (hit.isEmpty()) {
                return Backend.fail("消息不存在");
            }
            for (JSONObject m : hit) {
                if (op == 2) {
                    b.table("messages").remove(m);
                } else {
                    m.put("read", true);
                }
            }
            return Backend.ok(op == 2 ? "删除成功" : "操作成功", null);
        }));
        b.route("driver/appMessage/item/detail", req -> withDriver(req, d -> {
            List<JSONObject> hit = own(b, d, req.param("id"));
            if (hit.isEmpty()) {
                return Backend.fail("消息不存在");
            }
            hit.get(0).put("read", true);
            return Backend.ok(hit.get(0).getString("body"));
        }));
        // the older message centre: messageType 1 lists the driver's messages as MessageDto
        b.route("driver/message/user", req -> withDriver(req, d -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : messages(b, d)) {
                JSONObject dto = new JSONObject(true).fluentPut("id", m.getIntValue("id")).fluentPut("messageType", 2)
                        .fluentPut("title", m.getString("title")).fluentPut("content", m.getString("content"))
                        .fluentPut("createTime", m.getString("createTime"));
                // type 1 is a group of order messages: here each message stands in its own group
                list.add("1".equals(req.param("messageType")) ? new JSONObject(true).fluentPut("id", m.getIntValue("id"))
                        .fluentPut("messageType", 1).fluentPut("title", m.getString("title"))
                        .fluentPut("createTime", m.getString("createTime")).fluentPut("orderMessages", java.util.Collections.singletonList(dto)) : dto);
            }
            return Backend.ok(page(list, req.param("pageNum"), req.param("pageSize")));
        }));
        b.route("driver/message/hasRead", req -> withDriver(req, d -> {
            for (JSONObject m : own(b, d, req.param("ids"))) {
                m.put("read", true);
            }
            return Backend.ok("操作成功", null);
        }));
        b.route("driver/activity/listActivities", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = b.table("activities").size() - 1; i >= 0; i--) {
                JSONObject a = b.table("activities").getJSONObject(i);
                String city = req.param("city");
                if (city == null || city.isEmpty() || city.equals(a.getString("city"))) {
                    list.add(a);
                }
            }
            return Backend.ok(page(list, req.param("pageNum"), req.param("pageSize")));
        });
        b.route("driver/activity/info/*", req -> {
            JSONObject a = b.find("activities", "id", req.rest);
            return a == null ? Backend.fail("活动不存在") : Backend.ok(a);
        });
        b.route("driver/coupon/getCoupon", req -> withDriver(req, d -> {
            JSONObject coupon = b.find("coupons", "id", req.param("couponId"));
            if (coupon == null) {
                return Backend.fail("优惠券不存在");
            }
            for (int i = 0; i < b.table("driverCoupons").size(); i++) {
                JSONObject got = b.table("driverCoupons").getJSONObject(i);
                if (d.getString("id").equals(got.getString("driverId")) && coupon.getString("id").equals(got.getString("couponId"))) {
                    return Backend.fail("您已领取过该优惠券");
                }
            }
            if (coupon.getIntValue("stock") <= 0) {
                return Backend.fail("优惠券已领完");
            }
            coupon.put("stock", coupon.getIntValue("stock") - 1);
            b.table("driverCoupons").add(new JSONObject(true).fluentPut("driverId", d.getIntValue("id"))
                    .fluentPut("couponId", coupon.getIntValue("id")));
            return Backend.ok("领取成功", null);
        }));
    }

    private static Object withDriver(Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = req.driver();
        return driver == null ? Backend.fail("请先登录") : handler.handle(driver);
    }

    /** The driver's messages, newest first. */
    private static List<JSONObject> messages(Backend b, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = b.table("messages").size() - 1; i >= 0; i--) {
            JSONObject m = b.table("messages").getJSONObject(i);
            if (d.getString("id").equals(m.getString("driverId"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** The driver's messages among the comma-separated ids. */
    private static List<JSONObject> own(Backend b, JSONObject d, String ids) {
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        List<JSONObject> hit = new ArrayList<>();
        for (JSONObject m : messages(b, d)) {
            if (wanted.contains(m.getString("id"))) {
                hit.add(m);
            }
        }
        return hit;
    }

    private static <T> List<T> page(List<T> list, String pageNum, String pageSize) {
        int page = Integer.parseInt(pageNum);
        int size = Integer.parseInt(pageSize);
        return new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
    }
}
