package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Credit, rankings, team, invitations and membership.
 * State: "drivers" (creditScore, ontimeRate, refuseRate, operationScore, balance, memberLevel,
 * memberName, memberExpire), "creditRecords" (driverId, curScore, str, time), "rankings" (driverId,
 * income, orders), "teamMembers" (tel, chineseName, picUrl, inviterTel, lastLoginTime): a member's
 * level is how many inviter steps lead to the asking driver (1..3), "teamProfits" (tel earner,
 * fromTel, commission, time yyyy-MM-dd HH:mm:ss), "invitation" (url, qrImg: file key of the QR
 * picture, sent as Base64, prize, description),
 * "memberLevels" (configId, level, name, img, powers, prices (id, day, price, discountPrice));
 * written here: "smsCodes" ("payMember:tel" -> code), "payOrders" (see WalletRoutes).
 */
final class CreditRoutes {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("driver/integration/creditScore/center/info", req -> StickerRoutes.withDriver(req, d -> {
            List<JSONObject> records = rows(b, "creditRecords", "driverId", d.getString("id"));
            JSONObject bean = new JSONObject(true);
            bean.put("comment", d.getDoubleValue("creditScore"));
            bean.put("ontime", d.getDoubleValue("ontimeRate") * 100);
            bean.put("operation", d.getDoubleValue("operationScore"));
            bean.put("refuse", d.getDoubleValue("refuseRate"));
            int lower = 0;
            for (int i = 0; i < b.table("drivers").size(); i++) {
                lower += b.table("drivers").getJSONObject(i).getDoubleValue("creditScore") < d.getDoubleValue("creditScore") ? 1 : 0;
            }
            bean.put("scoreOverPercent", b.table("drivers").size() <= 1 ? 100.0 : lower * 100.0 / (b.table("drivers").size() - 1));
            bean.put("newScore", records.isEmpty() ? null : records.get(records.size() - 1));
            return Backend.ok(bean);
        }));
        b.route("driver/integration/creditScore/record", req -> StickerRoutes.withDriver(req, d -> {
            List<JSONObject> records = rows(b, "creditRecords", "driverId", d.getString("id"));
            Collections.reverse(records);
            return Backend.ok(records);
        }));
        b.route("driver/integration/creditScore/detail", req -> StickerRoutes.withDriver(req, d -> {
            List<JSONObject> records = rows(b, "creditRecords", "driverId", d.getString("id"));
            List<JSONObject> all = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                JSONObject r = records.get(i);
                JSONObject e = new JSONObject(true);
                e.put("id", i + 1);
                e.put("account", d.getString("tel"));
                e.put("accountType", 1);
                e.put("creditScore", r.getDoubleValue("curScore"));
                e.put("lastCreditScoreChange", i == 0 ? 0 : r.getDoubleValue("curScore") - records.get(i - 1).getDoubleValue("curScore"));
                e.put("lastEvaluationTime", r.getString("time"));
                e.put("updateTime", r.getString("time"));
                all.add(e);
            }
            return Backend.ok(page(all, StickerRoutes.intParam(req, "pageNum", 1), StickerRoutes.intParam(req, "pageSize", 10)));
        }));
        b.route("driver/driverRank/infoList", req -> StickerRoutes.withDriver(req, d -> ranking(b, d, req)));
        b.route("driver_guild/memberAccountRecord/getHomeInfo", req -> withMobile(b, req, d -> {
            String today = LocalDate.now().toString();
            double todayProfit = 0;
            int todayOrders = 0;
            for (JSONObject p : rows(b, "teamProfits", "tel", d.getString("tel"))) {
                if (p.getString("time").startsWith(today)) {
                    todayProfit += p.getDoubleValue("commission");
                    todayOrders++;
                }
            }
            int team = 0;
            int todayNew = 0;
            for (int i = 0; i < b.table("teamMembers").size(); i++) {
                JSONObject m = b.table("teamMembers").getJSONObject(i);
                if (level(b, m, d.getString("tel")) > 0) {
                    team++;
                    todayNew += String.valueOf(m.getString("createTime")).startsWith(today) ? 1 : 0;
                }
            }
            JSONObject bean = new JSONObject(true);
            bean.put("profitRecord", !rows(b, "teamProfits", "tel", d.getString("tel")).isEmpty());
            bean.put("teamPersonTotal", team);
            bean.put("todayProfit", String.format("%.2f", todayProfit));
            bean.put("todayOrderTotal", todayOrders);
            bean.put("todayNewPerson", todayNew);
            bean.put("doneTeam", team > 0);
            bean.put("doneTeamStr", "邀请好友加入车队，好友接单您也有收益");
            return Collections.singletonList(bean);
        }));
        b.route("driver_guild/memberAccountRecord/teamPersonTotal", req -> withMobile(b, req, d -> {
            int[] counts = new int[4];
            for (int i = 0; i < b.table("teamMembers").size(); i++) {
                counts[level(b, b.table("teamMembers").getJSONObject(i), d.getString("tel"))]++;
            }
            return Collections.singletonList(new JSONObject(true).fluentPut("level1", counts[1])
                    .fluentPut("level2", counts[2]).fluentPut("level3", counts[3]));
        }));
        b.route("driver_guild/memberAccountRecord/teamInfoByLevel", req -> withMobile(b, req, d -> {
            int wanted = StickerRoutes.intParam(req, "level", 1);
            List<JSONObject> members = new ArrayList<>();
            for (int i = 0; i < b.table("teamMembers").size(); i++) {
                JSONObject m = b.table("teamMembers").getJSONObject(i);
                if (level(b, m, d.getString("tel")) == wanted) {
                    JSONObject row = new JSONObject(true);
                    row.put("tel", m.getString("tel"));
                    row.put("userStr", m.getString("chineseName") + " " + m.getString("tel"));
                    row.put("imgUrl", m.getString("picUrl"));
                    row.put("remindStr", "加入时间：" + m.getString("createTime"));
                    row.put("lastLoginTime", m.getString("lastLoginTime"));
                    members.add(row);
                }
            }
            return page(members, StickerRoutes.intParam(req, "currentPage", 1), StickerRoutes.intParam(req, "pageSize", 12));
        }));
        b.route("driver_guild/memberAccountRecord/earningRecord", req -> withMobile(b, req, d -> earnings(b, d, req)));
        b.route("driver/distribution/profitDetail", req -> StickerRoutes.withDriver(req, d -> {
            String day = req.param("time") == null || req.param("time").isEmpty() ? LocalDate.now().toString() : req.param("time");
            List<JSONObject> details = new ArrayList<>();
            double total = 0;
            double dayTotal = 0;
            for (JSONObject p : rows(b, "teamProfits", "tel", d.getString("tel"))) {
                total += p.getDoubleValue("commission");
                if (p.getString("time").startsWith(day)) {
                    dayTotal += p.getDoubleValue("commission");
                    details.add(new JSONObject(true).fluentPut("commission", p.getString("commission"))
                            .fluentPut("driver", member(b, p.getString("fromTel"))).fluentPut("time", p.getString("time")));
                }
            }
            JSONObject vo = new JSONObject(true);
            vo.put("date", day);
            vo.put("dateStr", day);
            vo.put("todayProfit", String.format("%.2f", dayTotal));
            vo.put("commissionTotal", String.format("%.2f", total));
            vo.put("commissionDetail", page(details, StickerRoutes.intParam(req, "pageNum", 1), StickerRoutes.intParam(req, "pageSize", 12)));
            return Backend.ok(vo);
        }));
        b.route("driver/invitation/info", req -> StickerRoutes.withDriver(req, d -> {
            JSONObject config = b.state.getJSONObject("invitation");
            int invited = 0;
            for (int i = 0; i < b.table("teamMembers").size(); i++) {
                invited += level(b, b.table("teamMembers").getJSONObject(i), d.getString("tel")) == 1 ? 1 : 0;
            }
            double total = 0;
            for (JSONObject p : rows(b, "teamProfits", "tel", d.getString("tel"))) {
                total += p.getDoubleValue("commission");
            }
            JSONObject bean = new JSONObject(true);
            bean.put("invitationNum", String.valueOf(invited));
            bean.put("invitationPrize", config.getDoubleValue("prize") * invited);
            bean.put("invitationUrl", b.baseUrl() + "h5/" + config.getString("url") + "?code=" + d.getString("tel"));
            bean.put("invitationUrlImg", java.util.Base64.getEncoder().encodeToString(b.file(config.getString("qrImg"))));
            bean.put("prizeUrl", b.baseUrl() + "h5/" + config.getString("url"));
            bean.put("todayCommission", "0.00");
            bean.put("totalCommission", String.format("%.2f", total));
            bean.put("ranking", commissionRanking(b));
            return Backend.ok(bean);
        }));
        b.route("driver/invitation/description", req -> Backend.ok("成功", b.state.getJSONObject("invitation").getString("description")));
        b.route("driver/invitation/list", req -> StickerRoutes.withDriver(req, d -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < b.table("teamMembers").size(); i++) {
                JSONObject m = b.table("teamMembers").getJSONObject(i);
                if (level(b, m, d.getString("tel")) == StickerRoutes.intParam(req, "type", 0) + 1) {
                    rows.add(new JSONObject(true).fluentPut("userType", "司机").fluentPut("username", m.getString("chineseName"))
                            .fluentPut("remark", "已注册").fluentPut("showTime", m.getString("createTime")));
                }
            }
            return Backend.ok(page(rows, StickerRoutes.intParam(req, "pageNum", 1), StickerRoutes.intParam(req, "pageSize", 10)));
        }));
        registerMember(b);
    }

    private static void registerMember(Backend b) {
        b.route("driver/member/info", req -> StickerRoutes.withDriver(req, d -> {
            List<JSONObject> levels = new ArrayList<>();
            for (int i = 0; i < b.table("memberLevels").size(); i++) {
                JSONObject level = (JSONObject) b.table("memberLevels").getJSONObject(i).clone();
                boolean current = d.getIntValue("memberStatus") == 1 && d.getIntValue("memberLevel") == level.getIntValue("level");
                level.put("canBuy", d.getIntValue("memberStatus") != 1 || level.getIntValue("level") >= d.getIntValue("memberLevel"));
                level.put("expireTime", current ? d.getString("memberExpire") : null);
                levels.add(level);
            }
            return Backend.ok(levels);
        }));
        b.route("driver/member/getBalance", req -> StickerRoutes.withDriver(req, d -> {
            double price = Double.parseDouble(req.param("price") == null ? "0" : req.param("price"));
            JSONObject balance = new JSONObject(true);
            balance.put("status", d.getDoubleValue("balance") < price ? 1 : 0);
            balance.put("balance", String.format("%.2f", d.getDoubleValue("balance")));
            return Backend.ok(balance);
        }));
        b.route("driver/sms/payMsgCode", req -> StickerRoutes.withDriver(req, d -> {
            JSONObject codes = b.state.getJSONObject("smsCodes");
            if (codes == null) {
                codes = new JSONObject();
                b.state.put("smsCodes", codes);
            }
            codes.put("payMember:" + d.getString("tel"), String.format("%06d", RANDOM.nextInt(1000000)));
            return Backend.ok("验证码已发送", null);
        }));
        b.route("pay/balanceAppPayMember/pay", req -> StickerRoutes.withDriver(req, d -> {
            JSONObject[] found = price(b, req.param("memberPriceId"));
            if (found == null) {
                return Backend.fail("请选择购买期限");
            }
            JSONObject codes = b.state.getJSONObject("smsCodes");
            String expected = codes == null ? null : codes.getString("payMember:" + d.getString("tel"));
            if (expected == null || !expected.equals(req.param("code"))) {
                return Backend.fail("验证码错误");
            }
            double amount = found[1].getDoubleValue("discountPrice");
            if (amount > d.getDoubleValue("balance")) {
                return Backend.fail("余额不足");
            }
            codes.remove("payMember:" + d.getString("tel"));
            d.put("balance", WalletRoutes.money(d.getDoubleValue("balance") - amount));
            LocalDate from = d.getIntValue("memberStatus") == 1 && d.getIntValue("memberLevel") == found[0].getIntValue("level")
                    && d.getString("memberExpire") != null && d.getString("memberExpire").matches("\\d{4}-\\d{2}-\\d{2}.*")
                    ? LocalDate.parse(d.getString("memberExpire").substring(0, 10)) : LocalDate.now();
            d.put("memberStatus", 1);
            d.put("memberLevel", found[0].getIntValue("level"));
            d.put("memberName", found[0].getString("name"));
            d.put("memberExpire", from.plusDays(found[1].getIntValue("day")) + "到期");
            return Backend.ok("购买成功", null);
        }));
        b.route("pay/aliAppPayMember/pay", req -> StickerRoutes.withDriver(req, d -> {
            JSONObject[] found = price(b, req.param("memberPriceId"));
            if (found == null) {
                return Backend.fail("请选择购买期限");
            }
            JSONObject order = WalletRoutes.payOrder(b, d, "alipay", found[0].getString("name"), found[1].getString("discountPrice"));
            return Backend.ok("成功", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + order.getString("outTradeNo")
                    + "\",\"total_amount\":\"" + order.getString("amount") + "\"}");
        }));
        b.route("pay/wxAppPayMember/pay", req -> StickerRoutes.withDriver(req, d -> {
            JSONObject[] found = price(b, req.param("memberPriceId"));
            if (found == null) {
                return Backend.fail("请选择购买期限");
            }
            return Backend.ok(WalletRoutes.wxPay(WalletRoutes.payOrder(b, d, "wechat", found[0].getString("name"), found[1].getString("discountPrice"))));
        }));
    }

    /** The member level and its price row of a price id; or null. */
    private static JSONObject[] price(Backend b, String priceId) {
        for (int i = 0; i < b.table("memberLevels").size(); i++) {
            JSONObject level = b.table("memberLevels").getJSONObject(i);
            for (int j = 0; j < level.getJSONArray("prices").size(); j++) {
                JSONObject price = level.getJSONArray("prices").getJSONObject(j);
                if (price.getString("id").equals(priceId)) {
                    return new JSONObject[]{level, price};
                }
            }
        }
        return null;
    }

    /** Rank type 1 income, 2 orders, 3 credit score, over the "rankings" rows. */
    private static Object ranking(Backend b, JSONObject d, Backend.Req req) {
        int type = StickerRoutes.intParam(req, "rankingType", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table("rankings").size(); i++) {
            JSONObject r = (JSONObject) b.table("rankings").getJSONObject(i).clone();
            JSONObject driver = b.find("drivers", "id", r.getString("driverId"));
            r.put("score", driver == null ? 0 : driver.getDoubleValue("creditScore"));
            r.put("driver", driver);
            rows.add(r);
        }
        String key = type == 2 ? "orders" : type == 3 ? "score" : "income";
        rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue(key)).reversed());
        List<JSONObject> infos = new ArrayList<>();
        String mine = "暂无排名";
        for (int i = 0; i < rows.size(); i++) {
            JSONObject r = rows.get(i);
            JSONObject driver = r.getJSONObject("driver");
            JSONObject info = new JSONObject(true);
            info.put("driverId", r.getIntValue("driverId"));
            info.put("rank", i + 1);
            info.put("chineseName", driver == null ? "司机" + r.getString("driverId") : driver.getString("chineseName"));
            info.put("tel", driver == null ? "" : driver.getString("tel"));
            info.put("picUrl", driver == null ? null : driver.getString("picUrl"));
            info.put("infoStr", type == 2 ? r.getIntValue("orders") + "单" : type == 3 ? r.getDoubleValue("score") + "分"
                    : String.format("%.2f元", r.getDoubleValue("income")));
            infos.add(info);
            if (d.getString("id").equals(r.getString("driverId"))) {
                mine = "我的排名：第" + (i + 1) + "名";
            }
        }
        JSONObject bean = new JSONObject(true);
        bean.put("myRankStr", mine);
        bean.put("cycleTimeStr", "统计周期：本月");
        bean.put("infoList", page(infos, StickerRoutes.intParam(req, "pageNum", 1), StickerRoutes.intParam(req, "pageSize", 10)));
        return Backend.ok(bean);
    }

    /** Newest first; level "" all or 1..3; specifiedDate yyyy-MM keeps that month and older. */
    private static List<JSONObject> earnings(Backend b, JSONObject d, Backend.Req req) {
        String wanted = req.param("level");
        String month = req.param("specifiedDate");
        List<JSONObject> mine = rows(b, "teamProfits", "tel", d.getString("tel"));
        mine.sort(Comparator.comparing((JSONObject p) -> p.getString("time")).reversed());
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : mine) {
            String time = p.getString("time");
            JSONObject from = b.find("teamMembers", "tel", p.getString("fromTel"));
            if (month != null && !month.isEmpty() && time.substring(0, 7).compareTo(month) > 0
                    || wanted != null && !wanted.isEmpty() && from != null && !wanted.equals(String.valueOf(level(b, from, d.getString("tel"))))) {
                continue;
            }
            double monthTotal = 0;
            double total = 0;
            for (JSONObject q : mine) {
                total += q.getDoubleValue("commission");
                monthTotal += q.getString("time").startsWith(time.substring(0, 7)) ? q.getDoubleValue("commission") : 0;
            }
            JSONObject e = new JSONObject(true);
            e.put("commission", String.format("%.2f", p.getDoubleValue("commission")));
            e.put("commissionTotal", String.format("%.2f", total));
            e.put("monthEarning", String.format("%.2f", monthTotal));
            e.put("dateStr", time.substring(0, 4) + "年" + Integer.parseInt(time.substring(5, 7)) + "月");
            e.put("year", Integer.parseInt(time.substring(0, 4)));
            e.put("month", Integer.parseInt(time.substring(5, 7)));
            e.put("driver", member(b, p.getString("fromTel")));
            e.put("imgUrl", from == null ? null : from.getString("picUrl"));
            e.put("time", time);
            all.add(e);
        }
        return page(all, StickerRoutes.intParam(req, "currentPage", 1), StickerRoutes.intParam(req, "pageSize", 12));
    }

    /** Earners by total commission: rank, user, invitationNum (members they invited), totalCommission. */
    private static JSONArray commissionRanking(Backend b) {
        java.util.Map<String, Double> totals = new java.util.LinkedHashMap<>();
        for (int i = 0; i < b.table("teamProfits").size(); i++) {
            JSONObject p = b.table("teamProfits").getJSONObject(i);
            totals.merge(p.getString("tel"), p.getDoubleValue("commission"), Double::sum);
        }
        List<String> tels = new ArrayList<>(totals.keySet());
        tels.sort(Comparator.comparing(totals::get).reversed());
        JSONArray ranking = new JSONArray();
        for (String tel : tels) {
            JSONObject driver = b.find("drivers", "tel", tel);
            ranking.add(new JSONObject(true).fluentPut("rank", String.valueOf(ranking.size() + 1))
                    .fluentPut("user", driver != null ? driver.getString("chineseName") : member(b, tel))
                    .fluentPut("invitationNum", String.valueOf(rows(b, "teamMembers", "inviterTel", tel).size()))
                    .fluentPut("totalCommission", String.format("%.2f", totals.get(tel))));
        }
        return ranking;
    }

    private static String member(Backend b, String tel) {
        JSONObject m = b.find("teamMembers", "tel", tel);
        return m == null ? tel : m.getString("chineseName");
    }

    /** 1..3 when the member's inviter chain reaches tel in that many steps, else 0. */
    private static int level(Backend b, JSONObject member, String tel) {
        JSONObject m = member;
        for (int level = 1; level <= 3 && m != null; level++) {
            if (tel.equals(m.getString("inviterTel"))) {
                return level;
            }
            m = b.find("teamMembers", "tel", m.getString("inviterTel"));
        }
        return 0;
    }

    interface DriverHandler {
        List<?> handle(JSONObject driver) throws Exception;
    }

    /** Manager host (DriversBean envelope): the driver of the "mobile" parameter. */
    private static Object withMobile(Backend b, Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = b.find("drivers", "tel", req.param("mobile"));
        return driver == null ? Backend.datum(500, "用户不存在", null) : Backend.datum(200, "成功", handler.handle(driver));
    }

    private static List<JSONObject> rows(Backend b, String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table(table).size(); i++) {
            if (value != null && value.equals(b.table(table).getJSONObject(i).getString(field))) {
                rows.add(b.table(table).getJSONObject(i));
            }
        }
        return rows;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(1, page) - 1) * Math.max(1, size));
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(1, size), all.size())));
    }
}
