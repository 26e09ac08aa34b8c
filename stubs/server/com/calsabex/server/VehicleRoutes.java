package com.calsabex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicles: the driver's vehicle list, default vehicle, delete, the can-change check,
 * replacing a vehicle (multipart, licence photos), the older add-vehicle call, specifications.
 * State: "vehicles" (driverId, categoryId, license, licencePlateColor, vehicleLength, vehicleType,
 * specificationIds, status 0 under audit / 1 passed / 2 default / 3 failed, sticker, photo keys),
 * "vehicleCategories" (shared with OnboardingRoutes), "specifications" (categoryId each),
 * "orders" (an order of status 2..6 is unfinished and blocks a change).
 */
final class VehicleRoutes {

    private static final String[] STATUS_NAMES = {"审核中", "已通过", "默认车辆", "审核失败"};

    static void register(Backend b) {
        b.route("driver/driverVehicle/info", req -> withDriver(req, d -> {
            int page = Math.max(1, intParam(req, "pageNum", 1));
            int size = Math.max(1, intParam(req, "pageSize", 10));
            List<JSONObject> mine = vehiclesOf(b, d);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                rows.add(view(b, mine.get(i)));
            }
            return Backend.ok(rows);
        }));
        b.route("driver/driverVehicle/changeDefaultVehicle", req -> withDriver(req, d -> {
            JSONObject vehicle = own(b, d, req.param("driverVehicleId"));
            if (vehicle == null || vehicle.getIntValue("status") == 0 || vehicle.getIntValue("status") == 3) {
                return Backend.fail("该车辆未通过审核，不能设为默认");
            }
            for (JSONObject other : vehiclesOf(b, d)) {
                if (other.getIntValue("status") == 2) {
                    other.put("status", 1);
                }
            }
            vehicle.put("status", 2);
            return Backend.ok("设置成功", null);
        }));
        b.route("driver/driverVehicle/deleteVehicle", req -> withDriver(req, d -> {
            JSONObject vehicle = own(b, d, req.param("driverVehicleId"));
            if (vehicle == null) {
                return Backend.fail("车辆不存在");
            }
            if (vehicle.getIntValue("status") == 2) {
                return Backend.fail("默认车辆不能删除");
            }
            b.table("vehicles").remove(vehicle);
            return Backend.ok("删除成功", null);
        }));
        b.route("driver/driverVehicle/check/change", req -> withDriver(req, d -> {
            String reason = null;
            if (own(b, d, req.param("eneRelationId")) == null) {
                reason = "车辆不存在";
            } else if (pendingReplacement(b, req.param("eneRelationId")) != null) {
                reason = "该车辆的更换申请正在审核中";
            } else if (hasUnfinishedOrder(b, d)) {
                reason = "您有未完成的订单，暂不能更换车辆";
            }
            // VehicleDetailActivity.showChangeableVehicles reads check == false as "change allowed"
            return Backend.ok(new JSONObject(true).fluentPut("check", reason != null).fluentPut("reason", reason));
        }));
        b.route("driver/driverVehicle/submitVehicle/info", req -> withDriver(req, d -> submit(b, req, d)));
        b.route("driver/driverVehicle/addVehicle", req -> withDriver(req, d -> {
            String error = checkVehicle(b, req, null);
            if (error != null) {
                return Backend.fail(error);
            }
            JSONObject vehicle = newVehicle(b, req, d);
            return Backend.ok("添加成功", vehicle.getIntValue("id"));
        }));
        b.route("driver/biz/specification", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : b.table("specifications")) {
                JSONObject spec = (JSONObject) o;
                if (String.valueOf(req.param("categoryId")).equals(spec.getString("categoryId"))) {
                    rows.add(new JSONObject(true).fluentPut("id", spec.get("id"))
                            .fluentPut("specificationName", spec.get("specificationName"))
                            .fluentPut("composeIds", spec.get("composeIds")));
                }
            }
            return Backend.ok(rows);
        });
    }

    interface DriverHandler {
        Object handle(JSONObject driver) throws Exception;
    }

    private static Object withDriver(Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = req.driver();
        return driver == null ? Backend.fail("请先登录") : handler.handle(driver);
    }

    private static int intParam(Backend.Req req, String name, int fallback) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static List<JSONObject> vehiclesOf(Backend b, JSONObject driver) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : b.table("vehicles")) {
            if (driver.getString("id").equals(((JSONObject) o).getString("driverId"))) {
                rows.add((JSONObject) o);
            }
        }
        return rows;
    }

    private static JSONObject own(Backend b, JSONObject driver, String vehicleId) {
        JSONObject vehicle = b.find("vehicles", "id", vehicleId);
        return vehicle != null && driver.getString("id").equals(vehicle.getString("driverId")) ? vehicle : null;
    }

    private static JSONObject pendingReplacement(Backend b, String oldVehicleId) {
        for (Object o : b.table("vehicles")) {
            JSONObject v = (JSONObject) o;
            if (oldVehicleId != null && oldVehicleId.equals(v.getString("replaces")) && v.getIntValue("status") == 0) {
                return v;
            }
        }
        return null;
    }

    private static boolean hasUnfinishedOrder(Backend b, JSONObject driver) {
        for (Object o : b.table("orders")) {
            JSONObject order = (JSONObject) o;
            int status = order.getIntValue("status");
            if (driver.getString("id").equals(order.getString("driverId")) && status > 1 && status < 7) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject category(Backend b, Object categoryId) {
        for (Object o : b.table("vehicleCategories")) {
            JSONObject category = ((JSONObject) o).getJSONObject("category");
            if (String.valueOf(categoryId).equals(category.getString("categoryId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The row as the app's VehicleBean: name and business modules come from its category. */
    private static JSONObject view(Backend b, JSONObject vehicle) {
        JSONObject bean = new JSONObject(true);
        bean.putAll(vehicle);
        JSONObject category = category(b, vehicle.get("categoryId"));
        String name = category == null ? "" : category.getJSONObject("category").getString("categoryName");
        String length = vehicle.getString("vehicleLength");
        bean.put("name", length == null || length.isEmpty() ? name : name + "(" + length + "米)");
        bean.put("carBizModuleIds", category == null ? "" : category.getString("bizModelId"));
        bean.put("length", length);
        bean.put("statusName", STATUS_NAMES[vehicle.getIntValue("status")]);
        return bean;
    }

    /** Null when the form is complete and the plate is not used by another vehicle. */
    private static String checkVehicle(Backend b, Backend.Req req, String replacing) {
        JSONObject category = category(b, req.param("categoryId"));
        if (category == null) {
            return "请选择车型";
        }
        boolean plated = !category.getString("bizModelId").contains("3");
        String license = req.param("license");
        if (plated && (license == null || license.trim().isEmpty())) {
            return "请填写车牌号";
        }
        JSONObject same = license == null || license.isEmpty() ? null : b.find("vehicles", "license", license);
        if (same != null && !same.getString("id").equals(replacing)) {
            return "该车牌号已被使用";
        }
        return null;
    }

    private static JSONObject newVehicle(Backend b, Backend.Req req, JSONObject driver) {
        JSONObject vehicle = new JSONObject(true);
        vehicle.put("id", b.nextId("vehicles"));
        vehicle.put("driverId", driver.get("id"));
        for (String field : new String[]{"license", "licencePlateColor", "categoryId", "specificationIds", "vehicleLength", "vehicleType"}) {
            vehicle.put(field, req.param(field));
        }
        vehicle.put("status", 0);
        vehicle.put("sticker", 0);
        b.table("vehicles").add(vehicle);
        return vehicle;
    }

    /** Replace (eneRelationId = the old vehicle) or add (0): a new vehicle under audit. */
    private static Object submit(Backend b, Backend.Req req, JSONObject driver) {
        String old = req.param("eneRelationId");
        boolean replacing = old != null && !"0".equals(old);
        if (replacing && own(b, driver, old) == null) {
            return Backend.fail("车辆不存在");
        }
        String error = checkVehicle(b, req, replacing ? old : null);
        if (error == null && (req.files.get("drivingLicenseFile") == null || req.files.get("driver45files") == null)) {
            error = "请上传完整的车辆照片";
        }
        if (error != null) {
            return Backend.fail(error);
        }
        JSONObject vehicle = newVehicle(b, req, driver);
        vehicle.put("replaces", replacing ? old : null);
        vehicle.put("drivingLicense", req.files.get("drivingLicenseFile"));
        vehicle.put("driverLicense", req.files.get("driverLicenseFile"));
        vehicle.put("picUrl", req.files.get("driver45files"));
        return Backend.ok("提交成功，请等待审核", null);
    }
}
