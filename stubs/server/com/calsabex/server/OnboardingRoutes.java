package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding: the rent-a-car team page and its click log, certification uploads
 * (ID-card photos, vehicle photos, the audit form), vehicle categories, driver info by id.
 * State: "dstcarTeam" ({open, url below the H5 base}), "vehicleCategories" (VehicleListBean rows),
 * "drivers"; written here: "dstClicks", "vehicles" (one per driver: auditStatus 0 = under audit).
 * An audit submission moves the driver to skipPage 2 (under review).
 */
final class OnboardingRoutes {

    static void register(Backend b) {
        b.route("driver/common/team/dst/click", req -> {
            b.table("dstClicks").add(new JSONObject(true).fluentPut("driverId", idOf(req))
                    .fluentPut("from", req.param("from")).fluentPut("fromItem", req.param("fromItem"))
                    .fluentPut("explain", req.param("explain")));
            return Backend.ok(null);
        });
        b.route("driver/driverCenter/dstcarTeam", req -> {
            JSONObject team = b.state.getJSONObject("dstcarTeam");
            return Backend.ok(new JSONObject(true).fluentPut("open", team.getIntValue("open"))
                    .fluentPut("url", b.baseUrl() + "h5/" + team.getString("url")));
        });
        b.route("driver/biz/category", req -> {
            List<Object> rows = new ArrayList<>();
            for (Object row : b.table("vehicleCategories")) {
                if (String.valueOf(req.param("bizModuleId")).equals(((JSONObject) row).getString("bizModelId"))) {
                    rows.add(row);
                }
            }
            return Backend.ok(rows);
        });
        b.route("driver/driver/info/*", req -> {
            JSONObject driver = b.find("drivers", "id", req.rest);
            return driver == null ? Backend.fail("司机不存在") : Backend.ok(AccountRoutes.publicDriver(driver));
        });
        b.route("driver/file/uploadDriverInfo", req -> {
            JSONObject driver = driverOf(b, req);
            if (driver == null) {
                return Backend.fail("请先登录");
            }
            String[] fields = {"idCardFrontPic", "idCardBackPic", "idCardHandPic"};
            for (String field : fields) {
                if (req.files.get(field) == null) {
                    return Backend.fail("请上传完整的身份证照片");
                }
            }
            for (String field : fields) {
                driver.put(field + "Url", req.files.get(field));
            }
            return Backend.ok("上传成功", null);
        });
        b.route("driver/file/addVehicle", req -> {
            JSONObject driver = driverOf(b, req);
            if (driver == null) {
                return Backend.fail("请先登录");
            }
            JSONObject vehicle = b.find("vehicles", "id", req.param("driverVehicleId"));
            if (vehicle == null || !driver.getString("id").equals(vehicle.getString("driverId"))) {
                vehicle = vehicleOf(b, driver);
            }
            JSONObject urls = new JSONObject(true);
            for (String field : new String[]{"drivingLicense", "driverLicense", "picUrl"}) {
                if (req.files.get(field) != null) {
                    vehicle.put(field, req.files.get(field));
                    urls.put(field, req.files.get(field));
                }
            }
            vehicle.put("auditStatus", 0);
            driver.put("driverInfoStatus", 3);
            driver.put("skipPage", 2);
            return Backend.ok("上传成功，请等待审核", urls);
        });
        b.route("driver/driverVehicle/updateAuditInfo", req -> {
            JSONObject driver = driverOf(b, req);
            if (driver == null) {
                return Backend.fail("请先登录");
            }
            if ("1".equals(req.param("submitType")) && driver.getIntValue("skipPage") == 2) {
                return Backend.fail("资料审核中，请勿重复提交");
            }
            String idCard = req.param("idCard");
            if (isBlank(req.param("chineseName")) || idCard == null || !idCard.matches("\\d{17}[\\dX]")) {
                return Backend.fail("姓名或身份证号有误");
            }
            for (String field : new String[]{"chineseName", "idCard", "emergeContact", "emergeContactTel", "invitationUserName"}) {
                driver.put(field, req.param(field));
            }
            JSONObject vehicle = vehicleOf(b, driver);
            for (String field : new String[]{"license", "licencePlateColor", "categoryId", "specificationIds", "vehicleLength", "vehicleType"}) {
                vehicle.put(field, req.param(field));
            }
            for (String field : new String[]{"drivingLicenseFile", "driverLicenseFile", "driver45files"}) {
                if (req.files.get(field) != null) {
                    vehicle.put(field, req.files.get(field));
                }
            }
            for (String field : new String[]{"idCardFrontPic", "idCardBackPic", "idCardHandPic"}) {
                if (req.files.get(field) != null) {
                    driver.put(field + "Url", req.files.get(field));
                }
            }
            vehicle.put("auditStatus", 0);
            driver.put("skipPage", 2);
            return Backend.ok("提交成功，请等待审核", null);
        });
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Object idOf(Backend.Req req) {
        return req.driver() == null ? null : req.driver().get("id");
    }

    /** The driver of the token, else of the driverId field. */
    private static JSONObject driverOf(Backend b, Backend.Req req) {
        JSONObject driver = req.driver();
        return driver != null ? driver : b.find("drivers", "id", req.param("driverId"));
    }

    private static JSONObject vehicleOf(Backend b, JSONObject driver) {
        JSONObject vehicle = b.find("vehicles", "driverId", driver.get("id"));
        if (vehicle == null) {
            vehicle = new JSONObject(true).fluentPut("id", b.nextId("vehicles")).fluentPut("driverId", driver.get("id"));
            b.table("vehicles").add(vehicle);
        }
        return vehicle;
    }
}
