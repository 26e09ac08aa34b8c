/*
 * Registers every route here as public on the Backend, so none of them is refused with 401 for a
 * retired token. Handlers read request parameters, look drivers up by "userName" or "tel" and
 * reply through Backend's envelopes. The calls chain through shared state: a GET captcha stores a
 * code under imei:phoneNo, which sendSms checks only while captchaRequired is set. sendSms then
 * stores a six-digit code that register or updatePassword consume once through takeSmsCode. A
 * successful login or register issues a new token and returns the driver without its password.
 */
package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Start flow, login, register, SMS and picture captcha, password reset, city list, app version.
 * State: "drivers" (a "password" each, never sent back), "startupPages", "cities", "appVersions",
 * "settings.captchaRequired"; written here: "smsCodes" ("register:tel" / "updatePwd:tel" -> code)
 * and "captchas" ("imei:phoneNo" -> the code of the last captcha image).
 */
final class AccountRoutes {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.publicRoute("driver/appStartupPage/list", req -> Backend.ok(b.table("startupPages")));
        b.publicRoute("driver/driver/login", req -> login(b, req));
        b.publicRoute("driver/driver/register", req -> register(b, req));
        b.publicRoute("driver/driver/updatePwd", req -> updatePassword(b, req));
        b.publicRoute("driver/sms/register", req -> sendSms(b, req, "register", false));
        b.publicRoute("driver/sms/updatePwd", req -> sendSms(b, req, "updatePwd", true));
        b.publicRoute("common/captcha/state", req -> Backend.datum(200, "成功",
                Collections.singletonList(new JSONObject().fluentPut("captchaState",
                        b.state.getJSONObject("settings").getBooleanValue("captchaRequired") ? 1 : 0))));
        b.publicRoute("common/captcha", req -> captcha(b, req));
        b.publicRoute("driver/driverVehicle/cities", req -> cities(b, req));
        b.publicRoute("driver/app/version", req -> version(b, req));
    }

    /** The driver as the app sees it: every field but the password. */
    static JSONObject publicDriver(JSONObject driver) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(driver);
        copy.remove("password");
        return copy;
    }

    private static Object login(Backend b, Backend.Req req) {
        String username = req.param("username");
        if (username == null || req.param("password") == null) {
            return Backend.status(400, "缺少参数 username/password");
        }
        JSONObject driver = b.find("drivers", "userName", username);
        if (driver == null) {
            driver = b.find("drivers", "tel", username);
        }
        if (driver == null || !SettingsRoutes.loginPasswordMatches(driver, req.param("password"))) {
            return Backend.fail("用户名或密码错误");
        }
        b.newToken(driver);
        return Backend.ok("登录成功", publicDriver(driver));
    }

    /** Checks and uses up the SMS code sent for type:tel. */
    private static boolean takeSmsCode(Backend b, String type, String tel, String code) {
        JSONObject codes = b.state.getJSONObject("smsCodes");
        if (codes == null || code == null || !code.equals(codes.getString(type + ":" + tel))) {
            return false;
        }
        codes.remove(type + ":" + tel);
        return true;
    }

    private static Object register(Backend b, Backend.Req req) {
        String tel = req.param("telephone");
        if (b.find("drivers", "tel", tel) != null) {
            return Backend.fail("该手机号已注册");
        }
        if (!takeSmsCode(b, "register", tel, req.param("msgCode"))) {
            return Backend.fail("短信验证码错误");
        }
        JSONObject driver = new JSONObject(true);
        driver.put("id", b.nextId("drivers"));
        driver.put("userName", tel);
        driver.put("tel", tel);
        driver.put("nick", tel);
        driver.put("picUrl", "");
        driver.put("password", req.param("pwd"));
        driver.put("bizCityName", req.param("city"));
        driver.put("status", 0);
        driver.put("skipPage", 1);
        driver.put("carAuditStatus", false);
        b.table("drivers").add(driver);
        b.newToken(driver);
        return Backend.ok("注册成功", publicDriver(driver));
    }

    private static Object updatePassword(Backend b, Backend.Req req) {
        JSONObject driver = b.find("drivers", "tel", req.param("telephone"));
        if (driver == null) {
            return Backend.fail("该手机号未注册");
        }
        if (!takeSmsCode(b, "updatePwd", driver.getString("tel"), req.param("pwdMsgCode"))) {
            return Backend.fail("短信验证码错误");
        }
        driver.put("password", req.param("pwd"));
        return Backend.ok("密码修改成功", null);
    }

    private static Object sendSms(Backend b, Backend.Req req, String type, boolean mustExist) {
        String tel = req.param("phoneNo");
        if (tel == null || !tel.matches("1\\d{10}")) {
            return Backend.fail("手机号格式不正确");
        }
        if (mustExist != (b.find("drivers", "tel", tel) != null)) {
            return Backend.fail(mustExist ? "该手机号未注册" : "该手机号已注册");
        }
        if (b.state.getJSONObject("settings").getBooleanValue("captchaRequired")) {
            JSONObject captchas = b.state.getJSONObject("captchas");
            String expected = captchas == null ? null : captchas.getString(req.param("imei") + ":" + tel);
            if (expected == null || !expected.equalsIgnoreCase(req.param("captchaStr"))) {
                return Backend.fail("图形验证码错误");
            }
        }
        JSONObject codes = b.state.getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            b.state.put("smsCodes", codes);
        }
        codes.put(type + ":" + tel, String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.ok("验证码已发送", null);
    }

    /** GET: a new captcha image for imei:phoneNo. POST (JSON): checks captchaStr against it. */
    private static Object captcha(Backend b, Backend.Req req) throws Exception {
        JSONObject captchas = b.state.getJSONObject("captchas");
        if (captchas == null) {
            captchas = new JSONObject();
            b.state.put("captchas", captchas);
        }
        String key = req.param("imei") + ":" + req.param("phoneNo");
        if ("POST".equals(req.method)) {
            String expected = captchas.getString(key);
            return expected != null && expected.equalsIgnoreCase(req.param("captchaStr"))
                    ? Backend.datum(200, "验证成功", new ArrayList<>())
                    : Backend.datum(400, "图形验证码错误", new ArrayList<>());
        }
        String code = Integer.toString(1000 + RANDOM.nextInt(9000));
        captchas.put(key, code);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.BLACK);
        g.drawString(code, 30, 25);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Backend.Reply.bytes("image/png", png.toByteArray());
    }

    /** status 0: every city; otherwise the cities with that status. keyword: part of the name. */
    private static Object cities(Backend b, Backend.Req req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        int status = req.param("status") == null ? 0 : Integer.parseInt(req.param("status"));
        List<JSONObject> result = new ArrayList<>();
        JSONArray cities = b.table("cities");
        for (int i = 0; i < cities.size(); i++) {
            JSONObject city = cities.getJSONObject(i);
            if (city.getString("city").contains(keyword) && (status == 0 || city.getIntValue("status") == status)) {
                result.add(city);
            }
        }
        return Backend.ok(result);
    }

    /** The newest version of the platform; fileUrl points at the OSS base. */
    private static Object version(Backend b, Backend.Req req) {
        String platform = req.param("platform") == null ? "android" : req.param("platform");
        JSONObject newest = null;
        JSONArray versions = b.table("appVersions");
        for (int i = 0; i < versions.size(); i++) {
            JSONObject v = versions.getJSONObject(i);
            if (platform.equals(v.getString("platform"))
                    && (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                newest = v;
            }
        }
        if (newest == null) {
            return Backend.fail("暂无版本信息");
        }
        JSONObject reply = new JSONObject(true);
        reply.putAll(newest);
        reply.put("fileUrl", b.ossUrl(newest.getString("fileUrl")));
        return Backend.ok(reply);
    }
}
