package com.calsabex.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

/**
 * Settings, passwords and web pages, and the push alias reset: login and pay
 * password change (old password or SMS code), pay password check and state, charging standards per
 * city and business, the settings H5 pages, DELETE jpush/aliases.
 * State: "drivers" ("payPwd" = MD5 of the pay password, absent when not set; "password" as login
 * sends it, or "passwordMd5" once changed here), "cities" (status 1 open, "bizModuleIds"),
 * "priceStandards" (bizCityName + bizModuleId -> PriceStandardEntity); written here: "smsCodes"
 * ("updatePayPwd:tel" -> code), "deletedAliases".
 */
final class SettingsRoutes {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("driver/driver/updatePwd2", req -> updatePassword(b, req));
        b.route("driver/driver/checkPwd", req -> withDriver(b, req, d -> Backend.ok(
                "2".equals(req.param("pwdType")) ? req.param("pwd") != null && req.param("pwd").equals(d.getString("payPwd"))
                        : req.param("pwd") != null && req.param("pwd").equals(loginMd5(d)))));
        b.route("driver/driver/hasPayPwd", req -> withDriver(b, req, d -> Backend.ok(d.getString("payPwd") != null)));
        b.route("driver/driver/updatePayPwdMsg", req -> withDriver(b, req, d -> {
            codes(b).put("updatePayPwd:" + d.getString("tel"), String.format("%06d", RANDOM.nextInt(1000000)));
            return Backend.ok("验证码已发送至" + d.getString("tel"), null);
        }));
        b.route("driver/biz/priceStandard", req -> priceStandard(b, req));
        b.route("jpush/aliases", req -> {
            if (!"DELETE".equals(req.method) || req.param("aliasValue") == null) {
                return Backend.status(400, "DELETE with aliasValue");
            }
            b.table("deletedAliases").add(new JSONObject(true).fluentPut("client", req.param("client"))
                    .fluentPut("aliasValue", req.param("aliasValue")));
            return Backend.ok(null);
        });
        page(b, "html/code-provision/index.html", "司机服务守则");
        page(b, "html/driver-agreement/index.html", "司机用户协议");
        page(b, "html/driver-privacy-policy/index.html", "隐私政策");
        page(b, "agreement/Insurance-agreement.html", "货物保险协议");
        // the seed's "pages": notices, activities, shared and invitation pages, by their path below h5/
        b.publicRoute("h5/*", req -> {
            JSONObject page = b.find("pages", "path", req.rest);
            return page == null ? Backend.status(404, "no page /h5/" + req.rest) : html(page.getString("title"), page.getString("body"));
        });
    }

    /** Login: the password as sent matches "password", or its MD5 matches "passwordMd5" after a change. */
    static boolean loginPasswordMatches(JSONObject d, String password) {
        return d.getString("password") != null ? d.getString("password").equals(password)
                : md5(password).equals(d.getString("passwordMd5"));
    }

    private static String loginMd5(JSONObject d) {
        return d.getString("password") != null ? md5(d.getString("password")) : d.getString("passwordMd5");
    }

    /** pwdType 1 login / 2 pay; updatePwdWay 1 SMS code (msgCode) / 2 old password (oldPwd). */
    private static Object updatePassword(Backend b, Backend.Req req) throws Exception {
        return withDriver(b, req, d -> {
            boolean pay = "2".equals(req.param("pwdType"));
            String newPwd = req.param("newPwd");
            if (newPwd == null || newPwd.isEmpty()) {
                return Backend.fail("新密码不能为空");
            }
            if ("1".equals(req.param("updatePwdWay"))) {
                String key = "updatePayPwd:" + d.getString("tel");
                if (!pay || req.param("msgCode") == null || !req.param("msgCode").equals(codes(b).getString(key))) {
                    return Backend.fail("验证码错误");
                }
                codes(b).remove(key);
            } else {
                String old = pay ? d.getString("payPwd") : loginMd5(d);
                // a pay password not yet set needs no old one
                if (old != null && !old.equals(req.param("oldPwd"))) {
                    return Backend.fail("原密码错误");
                }
            }
            if (pay) {
                d.put("payPwd", newPwd);
                return Backend.ok("支付密码设置成功", null);
            }
            d.remove("password");
            d.put("passwordMd5", newPwd);
            return Backend.ok("密码修改成功，请重新登录", null);
        });
    }

    private static Object priceStandard(Backend b, Backend.Req req) throws Exception {
        String city = req.param("bizCityName");
        String module = req.param("bizModuleId");
        JSONObject c = b.find("cities", "city", city);
        if (c == null || c.getIntValue("status") != 1) {
            return Backend.fail(city + "暂未开通");
        }
        if (!Arrays.asList(c.getString("bizModuleIds").split(",")).contains(module)) {
            return Backend.fail(city + "暂未开通该业务");
        }
        for (Object o : b.table("priceStandards")) {
            JSONObject row = (JSONObject) o;
            if (city.equals(row.getString("bizCityName")) && module.equals(row.getString("bizModuleId"))) {
                return Backend.ok(row);
            }
        }
        return Backend.fail("暂无收费标准");
    }

    private interface DriverAction {
        Object apply(JSONObject driver) throws Exception;
    }

    /** The driver named by driverId, who must be the one signed in with the token. */
    private static Object withDriver(Backend b, Backend.Req req, DriverAction action) throws Exception {
        JSONObject d = req.driver();
        if (d == null) {
            return Backend.status(401, "not signed in");
        }
        if (req.param("driverId") != null && !req.param("driverId").equals(d.getString("id"))) {
            return Backend.fail("用户不存在");
        }
        return action.apply(d);
    }

    private static JSONObject codes(Backend b) {
        JSONObject codes = b.state.getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            b.state.put("smsCodes", codes);
        }
        return codes;
    }

    private static void page(Backend b, String path, String title) {
        b.publicRoute("h5/" + path, req -> html(title, ""));
    }

    private static Backend.Reply html(String title, String body) {
        return Backend.Reply.bytes("text/html; charset=utf-8", ("<html><head><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
