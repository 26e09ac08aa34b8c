package com.calsabex.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Personal centre and account: ban detail and appeal, avatar upload, phone change
 * (remark, number check, SMS, submit), nickname, income statistics and targets, feedback, and the
 * customer-service and ban-rules H5 pages.
 * State: "drivers" (a banned driver has status 3 and "accountFreezeReason", "accountFreezeTimeStr",
 * "unfreezeTimeStr"), "appealTypes", "incomeRecords" (driverId, daysAgo, amount, payType "online" /
 * "cash", award, entered), "settings.telRemark"; written here: "appeals" (appealStatus 1 = in
 * progress), "incomeTargets" (driverId + type 1 day / 2 week / 3 month), "feedbacks", "smsCodes"
 * ("updateTel:tel" -> code).
 */
final class PersonRoutes {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("driver/driver/titleDetail", req -> withDriver(req, d -> Backend.ok(closeDetail(b, d))));
        b.route("driver/biz/accountAppealTypeList", req -> Backend.ok(b.table("appealTypes")));
        b.route("driver/driver/accountAppeal", req -> withDriver(req, d -> appeal(b, req, d)));
        b.route("driver/file/singlefileUpload", req -> {
            JSONObject driver = b.find("drivers", "id", req.param("driverId"));
            if (driver == null || req.files.get("file") == null) {
                return Backend.fail("上传失败");
            }
            driver.put("picUrl", req.files.get("file"));
            return Backend.ok("上传成功", req.files.get("file"));
        });
        b.publicRoute("driver_guild/tel/alterTelRemark", req -> Backend.datum(200, "成功", Collections.singletonList(
                new JSONObject().fluentPut("remark", b.state.getJSONObject("settings").getString("telRemark")))));
        b.route("driver_guild/tel/changeTelCheck", req -> {
            boolean taken = b.find("drivers", "tel", req.param("tel")) != null;
            return Backend.datum(200, "成功", Collections.singletonList(new JSONObject()
                    .fluentPut("exit", taken).fluentPut("msg", taken ? "该手机号已注册" : "可以使用")));
        });
        b.route("driver/sms/updateTel", req -> {
            String tel = req.param("telephone");
            if (tel == null || !tel.matches("1\\d{10}") || b.find("drivers", "tel", tel) != null) {
                return Backend.fail("手机号不可用");
            }
            smsCodes(b).put("updateTel:" + tel, String.format("%06d", RANDOM.nextInt(1000000)));
            return Backend.ok("验证码已发送", null);
        });
        b.route("driver/driver/updateTel", req -> withDriver(req, d -> updateTel(b, req, d)));
        b.route("driver/driver/update/nickname", req -> withDriver(req, d -> {
            String nick = req.param("nick") == null ? "" : req.param("nick").trim();
            if (nick.isEmpty()) {
                return Backend.fail("昵称不能为空");
            }
            d.put("nick", nick);
            return Backend.ok("修改成功", null);
        }));
        b.route("driver/driverIncomeStat/day", req -> withDriver(req, d -> Backend.ok(income(b, d, 1))));
        b.route("driver/driverIncomeStat/week", req -> withDriver(req, d -> Backend.ok(income(b, d, 2))));
        b.route("driver/driverIncomeStat/month", req -> withDriver(req, d -> Backend.ok(income(b, d, 3))));
        b.route("driver/driverIncomeStat/set", req -> withDriver(req, d -> {
            JSONObject target = target(b, d, req.param("type"));
            target.put("nums", Integer.parseInt(req.param("receiptOrderTargetNums")));
            target.put("amount", Integer.parseInt(req.param("incomTargetAmount")));
            return Backend.ok("设置成功", null);
        }));
        b.route("driver/qa/add", req -> withDriver(req, d -> {
            if (req.param("content") == null || req.param("content").trim().isEmpty()) {
                return Backend.fail("请填写反馈内容");
            }
            b.table("feedbacks").add(new JSONObject(true).fluentPut("id", b.nextId("feedbacks"))
                    .fluentPut("driverId", d.get("id")).fluentPut("qaType", req.param("qaType"))
                    .fluentPut("content", req.param("content")));
            return Backend.ok("提交成功", null);
        }));
        b.publicRoute("h5/html/customerService/index.html", req -> page("客服中心",
                "<button onclick=\"goBack.goBack('')\">返回</button>"));
        b.publicRoute("h5/agreement/reasonsForSealing-driver.html", req -> page("封号规则",
                "<p>刷单、虚假订单、辱骂客户等行为将被封号。</p>"));
    }

    interface DriverHandler {
        Object handle(JSONObject driver) throws Exception;
    }

    private static Object withDriver(Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = req.driver();
        return driver == null ? Backend.fail("请先登录") : handler.handle(driver);
    }

    private static JSONObject smsCodes(Backend b) {
        JSONObject codes = b.state.getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            b.state.put("smsCodes", codes);
        }
        return codes;
    }

    /** The driver's freeze fields and the newest appeal (appealId 0: none yet). */
    private static JSONObject closeDetail(Backend b, JSONObject driver) {
        JSONObject detail = new JSONObject(true);
        detail.put("accountFreezeReason", driver.getString("accountFreezeReason"));
        detail.put("accountFreezeTimeStr", driver.getString("accountFreezeTimeStr"));
        detail.put("appealId", 0);
        for (Object row : b.table("appeals")) {
            JSONObject appeal = (JSONObject) row;
            if (driver.getString("id").equals(appeal.getString("driverId"))) {
                detail.put("appealId", appeal.get("id"));
                detail.put("appealStatus", appeal.get("appealStatus"));
                detail.put("appealType", appeal.get("appealType"));
                detail.put("appealContent", appeal.get("appealContent"));
                detail.put("appealOperatorRemark", appeal.get("appealOperatorRemark"));
            }
        }
        return detail;
    }

    private static Object appeal(Backend b, Backend.Req req, JSONObject driver) {
        if (driver.getIntValue("status") != 3) {
            return Backend.fail("账号未被封禁");
        }
        JSONObject type = b.find("appealTypes", "appealType", req.param("appealType"));
        if (type == null) {
            return Backend.fail("请选择申诉类型");
        }
        JSONObject open = closeDetail(b, driver);
        if (open.getIntValue("appealId") != 0 && open.getIntValue("appealStatus") == 1) {
            return Backend.fail("申诉处理中，请勿重复提交");
        }
        String content = type.getIntValue("appealType") == 4 ? req.param("reason") : type.getString("appealContent");
        if (content == null || content.trim().isEmpty()) {
            return Backend.fail("请填写申诉理由");
        }
        b.table("appeals").add(new JSONObject(true).fluentPut("id", b.nextId("appeals"))
                .fluentPut("driverId", driver.get("id")).fluentPut("appealType", type.get("appealType"))
                .fluentPut("appealContent", content).fluentPut("appealStatus", 1));
        return Backend.ok("申诉已提交", null);
    }

    private static Object updateTel(Backend b, Backend.Req req, JSONObject driver) {
        String newTel = req.param("newTel");
        if (!driver.getString("tel").equals(req.param("oldTel"))) {
            return Backend.fail("原手机号不正确");
        }
        if (b.find("drivers", "tel", newTel) != null) {
            return Backend.fail("该手机号已注册");
        }
        String code = smsCodes(b).getString("updateTel:" + newTel);
        if (code == null || !code.equals(req.param("msgCode"))) {
            return Backend.fail("短信验证码错误");
        }
        smsCodes(b).remove("updateTel:" + newTel);
        driver.put("tel", newTel);
        driver.put("userName", newTel);
        b.newToken(driver);
        return Backend.ok("修改成功", null);
    }

    private static JSONObject target(Backend b, JSONObject driver, String type) {
        for (Object row : b.table("incomeTargets")) {
            JSONObject t = (JSONObject) row;
            if (driver.getString("id").equals(t.getString("driverId")) && String.valueOf(type).equals(t.getString("type"))) {
                return t;
            }
        }
        JSONObject t = new JSONObject(true).fluentPut("driverId", driver.get("id")).fluentPut("type", type)
                .fluentPut("nums", 0).fluentPut("amount", 0);
        b.table("incomeTargets").add(t);
        return t;
    }

    /** The last 7 days, weeks or months (type 1/2/3), oldest first; x the label, y the total. */
    private static List<JSONObject> income(Backend b, JSONObject driver, int type) {
        LocalDate today = LocalDate.now();
        WeekFields week = WeekFields.ISO;
        JSONObject target = target(b, driver, String.valueOf(type));
        List<JSONObject> rows = new ArrayList<>();
        for (int back = 6; back >= 0; back--) {
            LocalDate start = type == 1 ? today.minusDays(back)
                    : type == 2 ? today.minusWeeks(back).with(week.dayOfWeek(), 1) : today.minusMonths(back).withDayOfMonth(1);
            LocalDate end = type == 1 ? start : type == 2 ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
            double online = 0, cash = 0, award = 0, notEntered = 0;
            int orders = 0;
            for (Object o : b.table("incomeRecords")) {
                JSONObject r = (JSONObject) o;
                LocalDate day = today.minusDays(r.getIntValue("daysAgo"));
                if (!driver.getString("id").equals(r.getString("driverId")) || day.isBefore(start) || day.isAfter(end)) {
                    continue;
                }
                orders++;
                award += r.getDoubleValue("award");
                if ("cash".equals(r.getString("payType"))) {
                    cash += r.getDoubleValue("amount");
                } else {
                    online += r.getDoubleValue("amount");
                    notEntered += r.getBooleanValue("entered") ? 0 : r.getDoubleValue("amount");
                }
            }
            double total = online + cash + award;
            JSONObject row = new JSONObject(true);
            row.put("x", type == 3 ? start.format(DateTimeFormatter.ofPattern("yyyy-MM")) : start.format(DateTimeFormatter.ofPattern("MM-dd")));
            row.put("y", money(total));
            row.put("totalIncomAmount", money(total));
            row.put("completeOrderNums", String.valueOf(orders));
            row.put("onlineIncomAmount", money(online));
            row.put("onlineNoEntryAccountAmount", money(notEntered));
            row.put("cashIncomAmount", money(cash));
            row.put("receiptOrderAwardAmount", money(award));
            row.put("receiptOrderTargetActualNums", String.valueOf(orders));
            row.put("receiptOrderTargetActualAmount", money(total));
            row.put("receiptOrderTargetSetNums", target.getString("nums"));
            row.put("receiptOrderTargetSetAmount", target.getString("amount"));
            rows.add(row);
        }
        return rows;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static Backend.Reply page(String title, String body) {
        return Backend.Reply.bytes("text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
