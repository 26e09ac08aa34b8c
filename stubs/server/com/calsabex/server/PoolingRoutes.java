package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pooled orders (bizModuleId 2) on the "orders" rows of OrderEndpoints, whose detail,
 * wait timer (loadingTimeOp), photos, QR code and comment they share. Each step is an "opNo" of
 * driver/bizOrder/poolingCar/process, checked against the order's "pageNo"; the pooled order is
 * billed and paid at pickup, once its share of the car is priced:
 * 100 contact -> (op 100) 101 -> (op 101, navigation) 102; (op 102) 201 at pickup
 * -> (op 201) 203 bill and bargain -> (op 203) 503 collect -> ({@link #customerPaid}) 403
 * -> (op 403) 301 loading -> (op 301, photos uploaded) 601 -> (op 601, navigation) 602;
 * (op 602) 603 -> (op 603 with the next stop not yet reached) 701 unloading there
 * -> (op 701) 601 for a middle stop, 1301 after the last -> (op 1301, collectType 2) 12 done, or
 * (collectType 1 with the extra fees) 1302, paid by QR as in the standard flow.
 * Bargain: the platform price of the pooled share is max(weight x "poolingTonPrice", volume x
 * "poolingCubicPrice"); a negotiated price is the new total the driver enters. Calculating
 * (bargainMode 1) answers the share; confirming (2) spends one of the order's "discussRestTime".
 */
final class PoolingRoutes {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        b.route("driver/bizOrder/poolingCar/process", req -> OrderEndpoints.withOrder(b, req, o -> process(o, req)));
        b.route("driver/bizOrder/poolingCar/getOrderStartTime", req -> OrderEndpoints.withOrder(b, req, OrderEndpoints::orderTime));
        b.route("driver/bizOrder/poolingCar/bargain", req -> OrderEndpoints.withOrder(b, req, o -> bargain(b, o, req)));
    }

    private static Object process(JSONObject order, Backend.Req req) {
        String page = order.getString("pageNo");
        String op = String.valueOf(req.param("opNo"));
        if (order.getIntValue("bizModuleId") != 2) {
            return Backend.fail("非拼车订单");
        }
        switch (op) {
            case "100":
                return page.equals("100") ? OrderEndpoints.move(order, 1, "101") : OrderEndpoints.stepFailed();
            case "101":
            case "102":
                return page.matches("10[12]") ? OrderEndpoints.move(order, op.equals("101") ? 1 : 2, op.equals("101") ? "102" : "201")
                        : OrderEndpoints.stepFailed();
            case "201":
                if (!page.equals("201")) {
                    return OrderEndpoints.stepFailed();
                }
                order.getJSONArray("orderAddrVos").getJSONObject(0).put("driverArrivedTime", TIME.format(new Date()));
                return OrderEndpoints.move(order, 2, "203");
            case "203":
                if (!page.equals("203")) {
                    return OrderEndpoints.stepFailed();
                }
                order.put("bargainType", req.param("bargainType"));
                order.put("userShouldPay", order.getDoubleValue("totalAmount"));
                order.put("paid", false);
                return OrderEndpoints.move(order, 5, "503");
            case "403":
                return page.equals("403") ? startTimer(order, "startLoadTime", 3, "301") : OrderEndpoints.stepFailed();
            case "301":
                if (!page.equals("301")) {
                    return OrderEndpoints.stepFailed();
                }
                if (order.getString("loadingPicUrls") == null || order.getString("loadingPicUrls").isEmpty()) {
                    return Backend.fail("请先上传装车照片");
                }
                return OrderEndpoints.move(order, 6, "601");
            case "601":
            case "602":
                return page.matches("60[12]") ? OrderEndpoints.move(order, 6, op.equals("601") ? "602" : "603") : OrderEndpoints.stepFailed();
            case "603":
                if (!page.matches("60[123]")) {
                    return OrderEndpoints.stepFailed();
                }
                JSONObject stop = nextStop(order);
                if (stop == null || !stop.getString("id").equals(req.param("bizOrderAddrId"))) {
                    return Backend.fail("请按顺序前往卸货地");
                }
                stop.put("driverArrivedTime", TIME.format(new Date()));
                order.put("curUnloadBizOrderAddrId", stop.getIntValue("id"));
                return startTimer(order, "startUnloadTime", 7, "701");
            case "701":
                if (!page.equals("701")) {
                    return OrderEndpoints.stepFailed();
                }
                order.put("pause", false);
                return nextStop(order) != null ? OrderEndpoints.move(order, 6, "601") : OrderEndpoints.move(order, 13, "1301");
            case "1301":
                return page.equals("1301") ? extraFees(order, req) : OrderEndpoints.stepFailed();
            default:
                return OrderEndpoints.stepFailed();
        }
    }

    /** Loading or unloading begins: its wait timer starts afresh. */
    private static Object startTimer(JSONObject order, String field, int status, String pageNo) {
        order.put(field, System.currentTimeMillis());
        order.put("pausedTotal", 0);
        order.put("pause", false);
        return OrderEndpoints.move(order, status, pageNo);
    }

    private static JSONObject nextStop(JSONObject order) {
        JSONArray stops = order.getJSONArray("orderAddrVos");
        for (int i = 1; i < stops.size(); i++) {
            if (stops.getJSONObject(i).getString("driverArrivedTime") == null) {
                return stops.getJSONObject(i);
            }
        }
        return null;
    }

    private static double number(Backend.Req req, String name) {
        String value = req.param(name);
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    /** collectType 2 completes the order; 1 adds the six extra fees for the customer to pay. */
    private static Object extraFees(JSONObject order, Backend.Req req) {
        if ("2".equals(req.param("collectType"))) {
            return OrderEndpoints.move(order, 12, "12");
        }
        double extras = 0;
        for (String fee : new String[]{"expresswayFee", "tollCharge", "parkingFee", "carryFee", "otherFee", "loadFee"}) {
            extras += number(req, fee);
        }
        return OrderEndpoints.askExtraFees(order, extras);
    }

    private static Object bargain(Backend b, JSONObject order, Backend.Req req) {
        if (!order.getString("pageNo").equals("203")) {
            return OrderEndpoints.stepFailed();
        }
        double weight = number(req, "weight") > 0 ? number(req, "weight") : order.getDoubleValue("weight");
        double volume = number(req, "volume") > 0 ? number(req, "volume") : order.getDoubleValue("volume");
        double base = order.getDoubleValue("totalAmount") - order.getDoubleValue("extraPoolingCarCost");
        double share = "2".equals(req.param("priceType")) ? number(req, "price") - base
                : Math.max(weight * order.getDoubleValue("poolingTonPrice"), volume * order.getDoubleValue("poolingCubicPrice"));
        if (share <= 0) {
            return Backend.fail("议价金额不能低于基础运费" + base + "元");
        }
        if ("1".equals(req.param("bargainMode"))) {
            return Backend.ok(share);
        }
        if (order.getIntValue("discussRestTime") <= 0) {
            return Backend.fail("重算次数已用完");
        }
        order.put("discussRestTime", order.getIntValue("discussRestTime") - 1);
        order.put("weight", weight);
        order.put("volume", volume);
        order.put("extraPoolingCarCost", share);
        order.put("totalAmount", base + share);
        return Backend.ok(OrderEndpoints.detail(b, order));
    }

    /**
     * The customer paid (a test's own call): as OrderEndpoints.customerPaid, but a pooled order paid
     * at pickup goes on to loading (403).
     */
    static JSONObject customerPaid(Backend b, String orderNo) {
        JSONObject order = b.find("orders", "orderNo", orderNo);
        boolean atPickup = order.getIntValue("bizModuleId") == 2 && order.getString("pageNo").equals("503");
        JSONObject push = OrderEndpoints.customerPaid(b, orderNo);
        if (atPickup) {
            OrderEndpoints.move(order, 3, "403");
        }
        return push;
    }
}
