package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Order history and search: driver/bizOrder/list2 pages through the signed-in driver's
 * "orders", newest first. orderStatus picks the tab: 1 in progress (status 1-7 and 13), 2 signed
 * (8, 11, 12), 3 the others (cancelled ...), 0 and 4 all; "keyword" keeps the orders whose number
 * or any address contains it. Each row carries its stops as "bizOrderAddrs" ({addr}).
 */
final class OrderListRoutes {

    static void register(Backend b) {
        b.route("driver/bizOrder/list2", req -> PoolRoutes.withDriver(req, d -> list(b, d, req)));
    }

    private static int number(Backend.Req req, String name, int otherwise) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
    }

    private static boolean inTab(int tab, int status) {
        boolean running = status >= 1 && status <= 7 || status == 13;
        boolean signed = status == 8 || status == 11 || status == 12;
        switch (tab) {
            case 1: return running;
            case 2: return signed;
            case 3: return !running && !signed;
            default: return true;
        }
    }

    private static boolean matches(JSONObject order, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        StringBuilder text = new StringBuilder(order.getString("orderNo")).append(order.getString("fromAddr"));
        JSONArray stops = order.getJSONArray("orderAddrVos");
        for (int i = 0; stops != null && i < stops.size(); i++) {
            text.append(stops.getJSONObject(i).getString("orderAddrName"));
        }
        return text.toString().contains(keyword.trim());
    }

    private static Object list(Backend b, JSONObject driver, Backend.Req req) {
        int tab = number(req, "orderStatus", 0);
        int pageNum = Math.max(1, number(req, "pageNum", 1));
        int pageSize = Math.max(1, number(req, "pageSize", 10));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table("orders").size(); i++) {
            JSONObject order = b.table("orders").getJSONObject(i);
            if (driver.getString("id").equals(order.getString("driverId")) && inTab(tab, order.getIntValue("status"))
                    && matches(order, req.param("keyword"))) {
                JSONObject row = OrderEndpoints.detail(b, order);
                JSONArray addrs = new JSONArray();
                for (int k = 0; k < order.getJSONArray("orderAddrVos").size(); k++) {
                    addrs.add(new JSONObject().fluentPut("addr", order.getJSONArray("orderAddrVos").getJSONObject(k).getString("orderAddrName")));
                }
                row.put("bizOrderAddrs", addrs);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return Backend.ok(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
