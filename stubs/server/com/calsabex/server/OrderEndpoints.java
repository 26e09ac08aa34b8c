package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * Order execution: detail, status steps, loading/unloading timers, photos, bill, fee collection,
 * rating, cancel. State: "orders" (the OrderDetail fields the app reads, plus "driverId",
 * "orderAddrVos" with the stops, "paid", "comment"), "cancelReasons", "impressions", "shareInfo".
 *
 * The order's step is its "pageNo" (the code OrderDetailActivity switches on) with its "status":
 * 100 contact customer -> (recordPage op 0) 101 go to pickup -> (op 1, navigation) 102
 * -> (status 2) 201 at pickup? -> (op 3) 202 start loading -> (status 3) 301 loading
 * -> (status 30, photos uploaded) 401 go to destination, or 203 bill first when prePay is 1
 * -> (op 1) 402 -> (status 6 with the stop's bizOrderAddrId) 701 unloading at that stop,
 * or (status 6 without a stop) 603 -> (status 7) 701
 * -> (status 70, middle stop) 601 go to next stop, or (status 71, last stop) 1301 extra fees when
 * prePaid (prePay 1/2), else 502 bill -> (confirmBill) 503 collect fee -> (customerPaid) 8 done;
 * 1301 -> (extraFee) 1302, or (status 12) 12 done; (customerPaid on 1302) 12 done.
 * A step asked for out of turn gets a failure reply, so the screen shows the message.
 * The pooled variant can reuse {@link #step}, {@link #detail} and {@link #customerPaid}.
 */
public final class OrderEndpoints {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        b.route("driver/bizOrder/poolDetail", req -> detailReply(b, req));
        b.route("driver/bizOrder/preParedRecive", req -> detailReply(b, req));
        b.route("driver/bizOrder/recordPage", req -> withOrder(b, req, o -> recordPage(o, req.param("operation"))));
        b.route("driver/bizOrder/updateOrderStatus", req -> withOrder(b, req, o -> step(o, intParam(req, "status"), intParam(req, "bizOrderAddrId"))));
        b.route("driver/bizOrder/loadingTimeOp", req -> withOrder(b, req, o -> pauseOrResume(o, intParam(req, "opStatus"))));
        b.route("driver/bizOrder/getOrderStartTime", req -> withOrder(b, req, OrderEndpoints::orderTime));
        b.route("driver/file/addLoadingPicUrls", req -> withOrder(b, req, o -> addPictures(o, "loadingPicUrls", req)));
        b.route("driver/file/addReceiptPicUrls", req -> withOrder(b, req, o -> addPictures(o, "receiptPicUrls", req)));
        b.route("driver/bizOrder/confirmBill", req -> withOrder(b, req, o -> confirmBill(o, req)));
        b.route("driver/bizOrder/extraFee", req -> withOrder(b, req, o -> extraFee(o, req)));
        b.route("driver/bizOrder/payQrCode", req -> withOrder(b, req, o -> payQrCode(o)));
        b.route("driver/bizOrder/commentUserDicts", req -> Backend.ok(b.state.getJSONObject("impressions")));
        b.route("driver/bizOrder/commentUser", req -> withOrder(b, req, o -> comment(b, o, req)));
        b.route("driver/biz/orderCancleConfig", req -> Backend.ok(b.table("cancelReasons")));
        b.route("driver/bizOrder/orderPushAgain", req -> withOrder(b, req, o -> pushAgain(o, req.param("reason"))));
        b.route("driver/biz/orderSharing", req -> withOrder(b, req, o -> {
            o.put("shareMode", intParam(req, "shareMode"));
            return Backend.ok("分享成功", null);
        }));
        b.route("driver/common/appShare/Info", req -> Backend.ok(b.state.getJSONObject("shareInfo")));
    }

    interface OrderAction {
        Object apply(JSONObject order) throws Exception;
    }

    /** The driver's own order named by "orderNo", or a failure reply. */
    static Object withOrder(Backend b, Backend.Req req, OrderAction action) throws Exception {
        JSONObject driver = req.driver();
        JSONObject order = b.find("orders", "orderNo", req.param("orderNo"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (driver == null || !driver.getString("id").equals(order.getString("driverId"))) {
            return Backend.fail("无权操作该订单");
        }
        return action.apply(order);
    }

    /**
     * Detail of the driver's order, or of a pool order no driver has yet (the grab screen), with
     * the distance from the driver's last uploaded position to the pickup.
     */
    private static Object detailReply(Backend b, Backend.Req req) throws Exception {
        JSONObject order = b.find("orders", "orderNo", req.param("orderNo"));
        if (order != null && order.get("driverId") == null) {
            return Backend.ok(located(detail(b, order), req.driver()));
        }
        return withOrder(b, req, o -> Backend.ok(located(detail(b, o), req.driver())));
    }

    private static JSONObject located(JSONObject detail, JSONObject driver) {
        if (driver != null && driver.get("lat") != null && detail.get("fromAddrLat") != null) {
            detail.put("fromAddrDistance", Math.round(PoolRoutes.distanceKm(driver.getDoubleValue("lat"), driver.getDoubleValue("lng"),
                    detail.getDoubleValue("fromAddrLat"), detail.getDoubleValue("fromAddrLng")) * 10) / 10.0);
        }
        return detail;
    }

    /** Kilometres from the pickup along the order's stops, in straight lines. */
    private static double mileage(JSONObject order, JSONArray stops) {
        double km = 0;
        double lat = order.get("fromAddrLat") != null ? order.getDoubleValue("fromAddrLat") : stops.getJSONObject(0).getDoubleValue("lat");
        double lng = order.get("fromAddrLng") != null ? order.getDoubleValue("fromAddrLng") : stops.getJSONObject(0).getDoubleValue("lng");
        for (int i = 0; i < stops.size(); i++) {
            JSONObject stop = stops.getJSONObject(i);
            km += PoolRoutes.distanceKm(lat, lng, stop.getDoubleValue("lat"), stop.getDoubleValue("lng"));
            lat = stop.getDoubleValue("lat");
            lng = stop.getDoubleValue("lng");
        }
        return Math.round(km * 10) / 10.0;
    }

    /** The order as OrderDetail: the row, its status name, and stop ids made final-aware. */
    static JSONObject detail(Backend b, JSONObject order) {
        if (order.get("driverId") != null && order.getString("pageNo") == null) {
            order.put("pageNo", "100");
        }
        JSONObject d = new JSONObject(true);
        d.putAll(order);
        d.remove("comment");
        if (order.getString("statusName") == null) {
            // an open order with no driver is still waiting in the pool
            d.put("statusName", statusName(order.get("driverId") == null && order.getIntValue("status") == 1 ? 0 : order.getIntValue("status")));
        }
        // an order that is not, or no longer, a driver's has no step: its status stands for it,
        // as for finished orders
        if (order.getString("pageNo") == null) {
            d.put("pageNo", order.getString("status"));
        }
        JSONArray stops = order.getJSONArray("orderAddrVos");
        if (!stops.isEmpty()) {
            d.put("expectedMileage", mileage(order, stops));
        }
        int unload = order.getIntValue("curUnloadBizOrderAddrId");
        d.put("curIsFinalDestination", stops.size() > 1 && stops.getJSONObject(stops.size() - 1).getIntValue("id") == unload);
        d.put("driverWaitGetMoney", order.getBooleanValue("paid") ? 0 : order.getDoubleValue("userShouldPay"));
        if (!d.containsKey("poolingOrderPicUrls")) {
            d.put("poolingOrderPicUrls", new JSONArray());
        }
        return d;
    }

    static String statusName(int status) {
        switch (status) {
            case 0: return "待接单";
            case 1: return "已接单";
            case 2: return "前往装货地";
            case 3: return "装货中";
            case 4: case 6: return "运输中";
            case 7: return "卸货中";
            case 5: return "待收款";
            case 13: return "待收尾款";
            case 8: case 12: return "已完成";
            default: return "已取消";
        }
    }

    private static Object recordPage(JSONObject order, String operation) {
        String page = order.getString("pageNo");
        switch (String.valueOf(operation)) {
            case "0":
                return page.equals("100") ? move(order, 1, "101") : stepFailed();
            case "1":
                if (page.equals("101") || page.equals("401") || page.equals("601")) {
                    order.put("pageNo", page.substring(0, 2) + "2");
                }
                return Backend.ok(null);
            case "2":
                return Backend.ok(null);
            case "3":
                if (!page.equals("201")) {
                    return stepFailed();
                }
                arrive(order.getJSONArray("orderAddrVos").getJSONObject(0));
                return move(order, 2, "202");
            default:
                return stepFailed();
        }
    }

    /** updateOrderStatus: the status the screen reports, checked against the order's step. */
    static Object step(JSONObject order, int status, int addrId) {
        String page = order.getString("pageNo");
        int prePay = order.getIntValue("prePay");
        switch (status) {
            case 2:
                return page.equals("101") || page.equals("102") ? move(order, 2, "201") : stepFailed();
            case 3:
                if (!page.equals("202")) {
                    return stepFailed();
                }
                order.put("startLoadTime", System.currentTimeMillis());
                return move(order, 3, "301");
            case 30:
                if (!page.equals("301")) {
                    return stepFailed();
                }
                if (order.getString("loadingPicUrls") == null || order.getString("loadingPicUrls").isEmpty()) {
                    return Backend.fail("请先上传装车照片");
                }
                return move(order, 4, prePay == 1 ? "203" : "401");
            case 6:
            case 7:
                if (!page.matches("40[12]|60[123]")) {
                    return stepFailed();
                }
                JSONObject stop = addrId > 0 ? stopById(order, addrId) : null;
                if (stop == null) {
                    return status == 6 ? move(order, 6, "603") : arriveAt(order, nextStop(order));
                }
                return arriveAt(order, stop);
            case 70:
            case 71:
                if (!page.equals("701")) {
                    return stepFailed();
                }
                JSONObject unloaded = stopById(order, order.getIntValue("curUnloadBizOrderAddrId"));
                unloaded.put("unloadTime", TIME.format(new Date()));
                if (status == 70) {
                    return move(order, 6, "601");
                }
                return prePay == 1 || prePay == 2 ? move(order, 13, "1301") : move(order, 5, "502");
            case 12:
                return page.equals("1301") ? move(order, 12, "12") : stepFailed();
            default:
                return stepFailed();
        }
    }

    private static Object arriveAt(JSONObject order, JSONObject stop) {
        if (stop == null) {
            return stepFailed();
        }
        arrive(stop);
        order.put("curUnloadBizOrderAddrId", stop.getIntValue("id"));
        order.put("startUnloadTime", System.currentTimeMillis());
        return move(order, 7, "701");
    }

    private static JSONObject stopById(JSONObject order, int id) {
        JSONArray stops = order.getJSONArray("orderAddrVos");
        for (int i = 1; i < stops.size(); i++) {
            if (stops.getJSONObject(i).getIntValue("id") == id) {
                return stops.getJSONObject(i);
            }
        }
        return null;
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

    private static void arrive(JSONObject stop) {
        stop.put("driverArrivedTime", TIME.format(new Date()));
    }

    static JSONObject move(JSONObject order, int status, String pageNo) {
        order.put("status", status);
        order.put("statusName", statusName(status));
        order.put("pageNo", pageNo);
        return Backend.ok(null);
    }

    static JSONObject stepFailed() {
        return Backend.fail("订单状态已变更，请刷新");
    }

    /** loadingTimeOp: opStatus 1 pauses the running wait timer, 2 resumes it. */
    private static Object pauseOrResume(JSONObject order, int opStatus) {
        if (!order.getString("pageNo").matches("301|701")) {
            return stepFailed();
        }
        boolean pause = opStatus == 1;
        if (order.getBooleanValue("pause") == pause) {
            return Backend.fail(pause ? "计时已暂停" : "计时进行中");
        }
        long now = System.currentTimeMillis();
        long start = order.getLongValue(order.getString("pageNo").equals("301") ? "startLoadTime" : "startUnloadTime");
        if (pause) {
            order.put("costTotalWait", now - start - order.getLongValue("pausedTotal"));
            order.put("pausedAt", now);
        } else {
            order.put("pausedTotal", order.getLongValue("pausedTotal") + now - order.getLongValue("pausedAt"));
        }
        order.put("pause", pause);
        return Backend.ok(null);
    }

    static Object orderTime(JSONObject order) {
        JSONObject time = new JSONObject(true);
        boolean unloading = order.getString("pageNo").equals("701");
        time.put("startLoadTime", order.getLongValue(unloading ? "startUnloadTime" : "startLoadTime") + order.getLongValue("pausedTotal"));
        time.put("startUnloadTime", order.getLongValue("startUnloadTime"));
        time.put("costTotalWait", order.getBooleanValue("pause") ? order.getLongValue("costTotalWait") : 0);
        time.put("feeWaitTime", order.getLongValue("feeWaitTime"));
        time.put("exceedTime", order.getIntValue("exceedTime"));
        time.put("exceedTimeCost", order.getString("exceedTimeCost"));
        time.put("pause", order.getBooleanValue("pause"));
        time.put("usable", true);
        return Backend.ok(time);
    }

    /** Multipart photos (any file field): their OSS keys are appended to the order's list. */
    private static Object addPictures(JSONObject order, String field, Backend.Req req) {
        if (req.files.isEmpty()) {
            return Backend.fail("请选择图片");
        }
        StringBuilder urls = new StringBuilder(order.getString(field) == null ? "" : order.getString(field));
        for (String key : req.files.values()) {
            urls.append(urls.length() == 0 ? "" : ",").append(key);
        }
        order.put(field, urls.toString());
        return Backend.ok("上传成功", urls.toString());
    }

    private static double fee(Backend.Req req, String name) {
        String value = req.param(name);
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    /** Bill confirmation: the extra fees join the amount the customer is to pay. */
    private static Object confirmBill(JSONObject order, Backend.Req req) {
        if (!order.getString("pageNo").matches("203|501|502")) {
            return stepFailed();
        }
        double extras = fee(req, "expresswayFee") + fee(req, "tollCharge") + fee(req, "parkingFee")
                + fee(req, "carryFee") + fee(req, "otherFee") + fee(req, "loadFee");
        order.put("addtionHighwayToll", fee(req, "expresswayFee"));
        order.put("addtionRoadToll", fee(req, "tollCharge"));
        order.put("addtionParkingToll", fee(req, "parkingFee"));
        order.put("addtionCarryToll", fee(req, "carryFee"));
        order.put("addtionOtherToll", fee(req, "otherFee"));
        order.put("totalAmount", order.getDoubleValue("totalAmount") + extras);
        order.put("userShouldPay", order.getDoubleValue("totalAmount"));
        order.put("paid", false);
        if (order.getIntValue("prePay") == 3) {
            return move(order, 8, "8");
        }
        return order.getString("pageNo").equals("203") ? Backend.ok(null) : move(order, 5, "503");
    }

    /** Extra fees after a prepaid order is delivered: the customer then pays them by QR. */
    private static Object extraFee(JSONObject order, Backend.Req req) {
        if (!order.getString("pageNo").equals("1301")) {
            return stepFailed();
        }
        return askExtraFees(order, fee(req, "expresswayFee") + fee(req, "tollCharge") + fee(req, "parkingFee")
                + fee(req, "carryFee") + fee(req, "otherFee") + fee(req, "loadFee"));
    }

    /** The customer is asked for the extra fees (otherCost2, shown on the QR screen), standard or pooled. */
    static Object askExtraFees(JSONObject order, double extras) {
        if (extras <= 0) {
            return Backend.fail("请输入附加费用");
        }
        order.put("totalAmount", order.getDoubleValue("totalAmount") + extras);
        order.put("userShouldPay", extras);
        order.put("otherCost2", extras);
        order.put("paid", false);
        order.put("pageNo", "1302");
        return Backend.ok(null);
    }

    /** The QR code the customer scans to pay: a PNG, Base64 in the content. */
    private static Object payQrCode(JSONObject order) throws Exception {
        if (order.getBooleanValue("paid") || order.getDoubleValue("userShouldPay") <= 0) {
            return Backend.fail("没有待收款项");
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.BLACK);
        int seed = order.getString("orderNo").hashCode();
        for (int i = 0; i < 64; i++) {
            if (((seed >> (i % 31)) & 1) == 1) {
                g.fillRect((i % 8) * 8, (i / 8) * 8, 8, 8);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Backend.ok(Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    /**
     * The customer paid (a test's own call; nothing in the app can say so). Moves the order on and
     * returns the push the app gets: type 110 (fee paid) or 116 (extra fees paid, go rate).
     */
    public static JSONObject customerPaid(Backend b, String orderNo) {
        JSONObject order = b.find("orders", "orderNo", orderNo);
        order.put("paid", true);
        order.put("driverHasGetMoney", order.getDoubleValue("driverHasGetMoney") + order.getDoubleValue("userShouldPay"));
        order.put("userShouldPay", 0);
        String type = order.getString("pageNo").equals("1302") ? "116" : "110";
        order.put(type.equals("116") ? "payTime2" : "payTime", TIME.format(new Date()));
        if (order.getString("pageNo").equals("203")) {
            move(order, 4, "401");
        } else {
            move(order, order.getString("pageNo").equals("1302") ? 12 : 8, order.getString("pageNo").equals("1302") ? "12" : "8");
        }
        return new JSONObject(true).fluentPut("type", type).fluentPut("orderNo", orderNo);
    }

    /** Without a score: the comment state; with one: rates the customer once the order is done. */
    private static Object comment(Backend b, JSONObject order, Backend.Req req) {
        if (req.param("score") == null) {
            return Backend.ok(order.getJSONObject("comment"));
        }
        int status = order.getIntValue("status");
        if (status != 8 && status != 12) {
            return Backend.fail("订单未完成，不能评价");
        }
        if (order.getJSONObject("comment") != null) {
            return Backend.fail("该订单已评价");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("score", Double.parseDouble(req.param("score")));
        comment.put("content", req.param("content"));
        comment.put("impressionDictIds", req.param("impressionDictIds"));
        order.put("comment", comment);
        order.put("status", 11);
        return Backend.ok("评价成功", b.state.getJSONObject("impressions"));
    }

    /** Cancel: the driver gives the order up with a reason and it goes back to the pool. */
    private static Object pushAgain(JSONObject order, String reason) {
        if (order.getIntValue("status") > 2) {
            return Backend.fail("订单已开始服务，不能取消");
        }
        if (reason == null || reason.isEmpty()) {
            return Backend.fail("请选择取消原因");
        }
        order.put("cancelReason", reason);
        order.remove("driverId");
        order.remove("pageNo");
        order.remove("statusName");
        order.put("status", 1);
        return Backend.ok("订单已重新推送", null);
    }

    private static int intParam(Backend.Req req, String name) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }
}
