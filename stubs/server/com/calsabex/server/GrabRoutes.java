package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Getting orders: the pool order's detail, the grab (an order goes to the first driver
 * only: "driverId" and status 2 are set on the "orders" row), the fake-order reasons
 * ("orderConfigs" by type) and the report, written to "fakeReports".
 */
final class GrabRoutes {

    static void register(Backend b) {
        b.route("driver/bizOrder/poolDetail", req -> {
            JSONObject order = b.find("orders", "orderNo", req.param("orderNo"));
            return order == null ? Backend.fail("订单不存在") : Backend.ok(order);
        });
        b.route("driver/bizOrder/grapOrder", req -> PoolRoutes.withDriver(req, d -> grab(b, req, d)));
        b.route("driver/biz/orderConfigList2", req -> {
            List<JSONObject> reasons = new ArrayList<>();
            for (int i = 0; i < b.table("orderConfigs").size(); i++) {
                JSONObject row = b.table("orderConfigs").getJSONObject(i);
                if (row.getString("type").equals(req.param("type"))) {
                    reasons.add(row);
                }
            }
            return Backend.ok(reasons);
        });
        b.route("driver/bizOrder/reportFakeOrder", req -> PoolRoutes.withDriver(req, d -> {
            if (b.find("orders", "orderNo", req.param("orderNo")) == null) {
                return Backend.fail("订单不存在");
            }
            b.table("fakeReports").add(new JSONObject(true).fluentPut("id", b.nextId("fakeReports"))
                    .fluentPut("driverId", d.get("id")).fluentPut("orderNo", req.param("orderNo"))
                    .fluentPut("monitorType", req.param("monitorType")).fluentPut("reason", req.param("reason")));
            return Backend.ok("举报成功，我们会尽快核实", null);
        }));
    }

    private static Object grab(Backend b, Backend.Req req, JSONObject driver) {
        JSONObject order = b.find("orders", "orderNo", req.param("orderNo"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (order.get("driverId") != null || order.getIntValue("status") != 1) {
            return Backend.fail("手慢了，订单已被抢走");
        }
        order.put("driverId", driver.get("id"));
        order.put("driverTel", driver.getString("tel"));
        order.put("driverPosLat", req.param("driverLat"));
        order.put("driverPosLng", req.param("driverLng"));
        order.put("status", 2);
        order.put("statusName", "已接单");
        // the pool row names the pickup apart from its stops; the order's own screens read the
        // pickup as the first of orderAddrVos
        JSONArray addrs = order.getJSONArray("orderAddrVos");
        if (addrs != null && order.getString("fromAddr") != null) {
            addrs.add(0, new JSONObject().fluentPut("id", order.getIntValue("id") * 10)
                    .fluentPut("orderAddrName", order.getString("fromAddr")).fluentPut("shortAddr", order.getString("shortAddr"))
                    .fluentPut("fromAddrDetail", order.getString("fromAddrDetail")).fluentPut("lat", order.getString("fromAddrLat"))
                    .fluentPut("lng", order.getString("fromAddrLng")).fluentPut("contacts", order.getString("fromeContacts"))
                    .fluentPut("contactsNumber", order.getString("fromeContactNumber")));
        }
        return Backend.ok("抢单成功", null);
    }
}
