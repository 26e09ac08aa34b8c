package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stickers: the driver's sticker application and its page state, the two sticker photos
 * for audit, reimbursement of fines and the records; the common multi-file upload.
 * State: "stickers" (driverId, vehicleId, pageNo, tip), "reimburses" (driverId, vehicleId,
 * vehicleLicense, fineTime, fineMoney, finePic, payVoucherPic, status 0 under review / 1 passed /
 * 2 rejected, opRemark, createTime); reads "vehicles" and "vehicleCategories".
 * pageNo: -1 none, 0 applied, 1 approved (photos due), 3 photos under audit, 4 removal asked,
 * 5/7 in use, 6 photos rejected, 8 audit failed, 9 expiring, 10 expired.
 */
final class StickerRoutes {

    private static final String[] REIMBURSE_STATUS = {"审核中", "已通过", "未通过"};

    static void register(Backend b) {
        b.route("driver/sticker/hasPowerApply", req -> withDriver(req, d -> Backend.ok(power(b, d))));
        b.route("driver/sticker/applyStickerRequest", req -> withDriver(req, d -> apply(b, d, req)));
        b.route("driver/sticker/stickerSubmitAudit", req -> withDriver(req, d -> {
            JSONObject sticker = sticker(b, d);
            String page = sticker == null ? "-1" : sticker.getString("pageNo");
            if (!"1".equals(page) && !"6".equals(page) && !"8".equals(page) && !"9".equals(page) && !"10".equals(page)) {
                return Backend.fail("当前状态不能提交车贴照片");
            }
            if (!sticker.getString("vehicleId").equals(req.param("driverVehicleId"))
                    || isEmpty(req.param("stickerLeftPicUrl")) || isEmpty(req.param("stickerRightPicUrl"))) {
                return Backend.fail("请上传车贴照片");
            }
            sticker.put("leftPic", req.param("stickerLeftPicUrl"));
            sticker.put("rightPic", req.param("stickerRightPicUrl"));
            sticker.put("pageNo", "3");
            sticker.put("tip", "");
            return Backend.ok("提交成功", null);
        }));
        b.route("driver/sticker/applyReimburse", req -> withDriver(req, d -> {
            JSONObject sticker = sticker(b, d);
            String page = sticker == null ? "-1" : sticker.getString("pageNo");
            if (!"5".equals(page) && !"7".equals(page) && !"8".equals(page) && !"9".equals(page)) {
                return Backend.fail("车贴未在使用中，不能申请报销");
            }
            double money = Double.parseDouble(req.param("fineMoney") == null ? "0" : req.param("fineMoney"));
            if (money <= 0 || isEmpty(req.param("fineTime")) || isEmpty(req.param("finePic")) || isEmpty(req.param("payVoucherPic"))) {
                return Backend.fail("请填写完整的报销信息");
            }
            JSONObject vehicle = b.find("vehicles", "id", sticker.getString("vehicleId"));
            JSONObject row = new JSONObject(true);
            row.put("id", b.nextId("reimburses"));
            row.put("driverId", d.getIntValue("id"));
            row.put("vehicleId", sticker.getIntValue("vehicleId"));
            row.put("vehicleLicense", vehicle == null ? "" : vehicle.getString("license"));
            row.put("fineTime", req.param("fineTime"));
            row.put("fineMoney", money);
            row.put("finePic", req.param("finePic"));
            row.put("payVoucherPic", req.param("payVoucherPic"));
            row.put("status", 0);
            row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.table("reimburses").add(row);
            return Backend.ok("提交成功", null);
        }));
        // The last rejected application, to fill the form again; null when there is none.
        b.route("driver/sticker/reimburseIndex", req -> withDriver(req, d -> {
            List<JSONObject> mine = reimburses(b, d);
            JSONObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            return Backend.ok(last != null && last.getIntValue("status") == 2 ? last : null);
        }));
        b.route("driver/sticker/reimburseList", req -> withDriver(req, d -> {
            List<JSONObject> mine = reimburses(b, d);
            int page = Math.max(1, intParam(req, "pageNum", 1));
            int size = Math.max(1, intParam(req, "pageSize", 10));
            List<JSONObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && rows.size() < size; i--) {
                JSONObject row = (JSONObject) mine.get(i).clone();
                row.put("statusStr", REIMBURSE_STATUS[row.getIntValue("status")]);
                rows.add(row);
            }
            return Backend.ok(rows);
        }));
        // Multipart "file" fields (one or more) are stored; the content is their keys, comma-joined.
        b.route("driver/common/commonUpload", req -> {
            String keys = req.files.get("file");
            return keys == null ? Backend.fail("请选择上传的文件") : Backend.ok("上传成功", keys);
        });
    }

    private static Object apply(Backend b, JSONObject d, Backend.Req req) {
        JSONObject sticker = sticker(b, d);
        String page = sticker == null ? "-1" : sticker.getString("pageNo");
        if ("2".equals(req.param("stickerStatus"))) {
            // 注销车贴: only an expired sticker
            if (!"10".equals(page)) {
                return Backend.fail("车贴未过期，不能注销");
            }
            sticker.put("pageNo", "4");
            return Backend.ok("提交成功", null);
        }
        if (!"-1".equals(page)) {
            return Backend.fail("已申请过车贴");
        }
        JSONObject vehicle = b.find("vehicles", "id", req.param("driverVehicleId"));
        if (vehicle == null || vehicle.getIntValue("driverId") != d.getIntValue("id")
                || vehicle.getIntValue("status") == 0 || vehicle.getIntValue("status") == 3) {
            return Backend.fail("请选择已通过审核的车辆");
        }
        JSONObject row = new JSONObject(true);
        row.put("driverId", d.getIntValue("id"));
        row.put("vehicleId", vehicle.getIntValue("id"));
        row.put("pageNo", "0");
        row.put("tip", "");
        b.table("stickers").add(row);
        return Backend.ok("申请成功", null);
    }

    /** StickerBean: pageNo, stickerRecordVo (vehicleId, tip, vehicleLicense), driverVehicleList. */
    private static JSONObject power(Backend b, JSONObject d) {
        JSONObject sticker = sticker(b, d);
        JSONObject record = new JSONObject(true);
        JSONArray vehicles = new JSONArray();
        if (sticker != null) {
            JSONObject vehicle = b.find("vehicles", "id", sticker.getString("vehicleId"));
            record.put("vehicleId", sticker.getIntValue("vehicleId"));
            record.put("tip", sticker.getString("tip"));
            record.put("vehicleLicense", vehicle == null ? null : vehicle.getString("license"));
        } else {
            for (int i = 0; i < b.table("vehicles").size(); i++) {
                JSONObject v = b.table("vehicles").getJSONObject(i);
                if (v.getIntValue("driverId") == d.getIntValue("id") && (v.getIntValue("status") == 1 || v.getIntValue("status") == 2)) {
                    JSONObject item = new JSONObject(true);
                    JSONObject category = null;
                    for (int j = 0; j < b.table("vehicleCategories").size(); j++) {
                        JSONObject c = b.table("vehicleCategories").getJSONObject(j).getJSONObject("category");
                        if (c != null && c.getIntValue("categoryId") == v.getIntValue("categoryId")) {
                            category = c;
                        }
                    }
                    item.put("carName", category == null ? v.getString("vehicleLength") + "米" : category.getString("categoryName"));
                    item.put("driverVehicleId", v.getIntValue("id"));
                    item.put("license", v.getString("license"));
                    vehicles.add(item);
                }
            }
        }
        JSONObject bean = new JSONObject(true);
        bean.put("pageNo", sticker == null ? "-1" : sticker.getString("pageNo"));
        bean.put("stickerRecordVo", record);
        bean.put("driverVehicleList", vehicles);
        return bean;
    }

    private static JSONObject sticker(Backend b, JSONObject d) {
        return b.find("stickers", "driverId", d.getString("id"));
    }

    private static List<JSONObject> reimburses(Backend b, JSONObject d) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table("reimburses").size(); i++) {
            JSONObject row = b.table("reimburses").getJSONObject(i);
            if (row.getIntValue("driverId") == d.getIntValue("id")) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int intParam(Backend.Req req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    interface DriverHandler {
        Object handle(JSONObject driver) throws Exception;
    }

    static Object withDriver(Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = req.driver();
        return driver == null ? Backend.fail("请先登录") : handler.handle(driver);
    }
}
