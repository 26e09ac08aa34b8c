package com.calsabex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Wallet, withdrawal and payments. The balance and the paid deposit are the driver's
 * "balance" and "deposit"; "payPwd" is the MD5 the app sends for the pay password.
 * State: "wallet" (settings: shouldPaydeposit, minWithdraw, maxWithdraw, feeRate, minFee, banks,
 * rule), "commissions" (driverId, amount), "cashAccounts" (id, driverId, accountType 1 Alipay / 2
 * bank, accountName, accountNumber, bankName, status), "walletDetails" (driverId, type 1 income /
 * 2 withdrawal / 3 other, title, amount, fee, doneTime); written here: "withdrawals" (id, driverId,
 * source 1 balance / 2 commission / 3 deposit refund, accountId, amount, fee, status 1 processing,
 * applyTime), "payOrders" (Alipay / WeChat orders made, never paid here), "smsCodes"
 * ("cashAccountAdd:tel" / "cashAccountDel:tel" -> code).
 * Alipay and WeChat answer unpaid (the stand-ins of their SDKs); the balance with the pay password pays.
 */
final class WalletRoutes {

    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface DriverHandler {
        Object handle(JSONObject driver) throws Exception;
    }

    static void register(Backend b) {
        b.route("driver/wallet/info/*", req -> withDriver(req, d -> Backend.ok(wallet(b, d))));
        b.route("driver_guild/member/withdrawLimit", req -> byMobile(b, req, d -> Backend.datum(200, "成功",
                Collections.singletonList(new JSONObject(true).fluentPut("min", settings(b).getDoubleValue("minWithdraw"))
                        .fluentPut("max", settings(b).getDoubleValue("maxWithdraw")).fluentPut("commission", commission(b, d))))));
        b.route("driver_guild/member/withdrawRule", req -> Backend.datum(200, "成功",
                Collections.singletonList(settings(b).getJSONObject("rule"))));
        b.route("driver_guild/member/withdrawCost", req -> byMobile(b, req, d -> {
            double amount = Double.parseDouble(req.param("amount"));
            double fee = fee(b, amount);
            return Backend.datum(200, "成功", Collections.singletonList(new JSONObject(true)
                    .fluentPut("arrival", "预计到账" + money(amount - fee) + "元")
                    .fluentPut("remind", "手续费" + money(fee) + "元")));
        }));
        b.route("driver/wallet/cashAccount/list/*", req -> withDriver(req, d -> Backend.ok(accounts(b, d))));
        b.route("pay/aliAppTransferPay/driverCashReuest", req -> withDriver(req, d -> withdrawBalance(b, req, d, true)));
        b.route("pay/bankTransfer/driverCashReuest", req -> withDriver(req, d -> withdrawBalance(b, req, d, false)));
        b.route("driver_guild/commissionPay/commissionCashReq", req -> withDriver(req, d -> withdrawCommission(b, req, d)));
        b.route("driver_guild/member/withdrawRecord/*", req -> byMobile(b, req, d -> records(b, req, d)));
        b.route("driver_guild/member/withdrawInfo/*", req -> {
            JSONObject w = b.find("withdrawals", "id", req.param("recordId"));
            return w == null ? Backend.datum(500, "记录不存在", null)
                    : Backend.datum(200, "成功", Collections.singletonList(recordInfo(b, w)));
        });
        b.route("driver/wallet/cashAccout/supportBank", req -> Backend.ok(settings(b).getJSONArray("banks")));
        b.route("driver/sms/activeDriverCashAccountMsg", req -> withDriver(req, d -> sendCode(b, "cashAccountAdd", d)));
        b.route("driver/wallet/cashAccout/add", req -> withDriver(req, d -> addAccount(b, req, d)));
        b.route("driver/sms/delDriverCashAccountMsg", req -> withDriver(req, d -> ownAccount(b, req.param("id"), d) == null
                ? Backend.fail("账户不存在") : sendCode(b, "cashAccountDel", d)));
        b.route("driver/wallet/cashAccout/del", req -> withDriver(req, d -> {
            JSONObject account = ownAccount(b, req.param("id"), d);
            if (account == null) {
                return Backend.fail("账户不存在");
            }
            if (!takeCode(b, "cashAccountDel", d, req.param("msgCode"))) {
                return Backend.fail("验证码错误");
            }
            b.table("cashAccounts").remove(account);
            return Backend.ok("删除成功", null);
        }));
        b.route("driver/wallet/detail", req -> withDriver(req, d -> Backend.ok(details(b, req, d))));
        b.route("pay/balanceAppPayDeposit/payDeposit", req -> withDriver(req, d -> payDepositByBalance(b, req, d)));
        b.route("pay/aliAppPayDeposit/payDeposit", req -> withDriver(req, d -> {
            JSONObject order = payOrder(b, d, "alipay", "deposit", req.param("amount"));
            // The returned order string has no sign or sign_type field, unlike the order string
            // the Alipay SDK signs on a server, so the Alipay app cannot start a payment with it.
            // The deposit therefore stays unchanged on this route.
            return Backend.ok("app_id=stand-in&biz_content={\"out_trade_no\":\"" + order.getString("outTradeNo")
                    + "\",\"total_amount\":\"" + order.getString("amount") + "\"}&method=alipay.trade.app.pay");
        }));
        b.route("pay/wxAppPayDeposit/payDeposit", req -> withDriver(req, d ->
                Backend.ok(wxPay(payOrder(b, d, "wechat", "deposit", req.param("amount"))))));
        b.route("pay/wxAppOrderPay/pay", req -> withDriver(req, d ->
                Backend.ok(wxPay(payOrder(b, d, "wechat", "order:" + req.param("orderNo"), null)))));
        b.route("pay/aliAppTransferRefundDeposit/refundReuest", req -> withDriver(req, d -> {
            JSONObject account = ownAccount(b, req.param("accountId"), d);
            if (account == null || account.getIntValue("accountType") != 1) {
                return Backend.fail("请选择支付宝账户");
            }
            return refundDeposit(b, d, account);
        }));
        b.route("pay/balanceAppRefundDeposit/refund", req -> withDriver(req, d -> refundDeposit(b, d, null)));
    }

    private static Object withDriver(Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = req.driver();
        return driver == null ? Backend.fail("请先登录") : handler.handle(driver);
    }

    /** The manager host names the driver by "mobile". */
    private static Object byMobile(Backend b, Backend.Req req, DriverHandler handler) throws Exception {
        JSONObject driver = b.find("drivers", "tel", req.param("mobile"));
        return driver == null ? Backend.datum(500, "用户不存在", null) : handler.handle(driver);
    }

    private static JSONObject settings(Backend b) {
        return b.state.getJSONObject("wallet");
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double fee(Backend b, double amount) {
        return money(Math.max(settings(b).getDoubleValue("minFee"), amount * settings(b).getDoubleValue("feeRate")));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JSONObject commissionRow(Backend b, JSONObject d) {
        JSONObject row = b.find("commissions", "driverId", d.getString("id"));
        if (row == null) {
            row = new JSONObject(true).fluentPut("driverId", d.getIntValue("id")).fluentPut("amount", 0);
            b.table("commissions").add(row);
        }
        return row;
    }

    private static double commission(Backend b, JSONObject d) {
        return commissionRow(b, d).getDoubleValue("amount");
    }

    private static JSONObject wallet(Backend b, JSONObject d) {
        double processing = 0;
        for (JSONObject w : rows(b, "withdrawals", d)) {
            if (w.getIntValue("status") == 1 && w.getIntValue("source") == 1) {
                processing += w.getDoubleValue("amount");
            }
        }
        double should = settings(b).getDoubleValue("shouldPaydeposit");
        JSONObject wallet = new JSONObject(true);
        wallet.put("balance", money(d.getDoubleValue("balance")));
        wallet.put("freezeBalance", money(processing));
        wallet.put("processingWithdraw", money(processing));
        wallet.put("deposit", money(d.getDoubleValue("deposit")));
        wallet.put("payedDeposit", money(d.getDoubleValue("deposit")));
        wallet.put("shouldPaydeposit", should);
        wallet.put("enoungh", d.getDoubleValue("deposit") >= should);
        wallet.put("commission", commission(b, d));
        return wallet;
    }

    private static List<JSONObject> rows(Backend b, String table, JSONObject d) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table(table).size(); i++) {
            JSONObject row = b.table(table).getJSONObject(i);
            if (d.getString("id").equals(row.getString("driverId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JSONObject> accounts(Backend b, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : rows(b, "cashAccounts", d)) {
            JSONObject shown = new JSONObject(true);
            shown.putAll(a);
            String number = a.getString("accountNumber");
            shown.put("accountShowNumber", number.length() > 4 ? "****" + number.substring(number.length() - 4) : number);
            list.add(shown);
        }
        return list;
    }

    private static JSONObject ownAccount(Backend b, String id, JSONObject d) {
        JSONObject account = b.find("cashAccounts", "id", id);
        return account != null && d.getString("id").equals(account.getString("driverId")) ? account : null;
    }

    private static Object withdrawBalance(Backend b, Backend.Req req, JSONObject d, boolean alipay) {
        JSONObject account = ownAccount(b, req.param("accountId"), d);
        if (account == null || (account.getIntValue("accountType") == 1) != alipay) {
            return Backend.fail("提现账户不存在");
        }
        double amount = Double.parseDouble(req.param("amount"));
        if (amount < settings(b).getDoubleValue("minWithdraw")) {
            return Backend.fail("申请金额不能小于" + settings(b).getDoubleValue("minWithdraw") + "元");
        }
        if (amount > settings(b).getDoubleValue("maxWithdraw")) {
            return Backend.fail("申请金额不能大于" + settings(b).getDoubleValue("maxWithdraw") + "元");
        }
        if (amount > d.getDoubleValue("balance")) {
            return Backend.fail("申请金额已超过可提现金额");
        }
        d.put("balance", money(d.getDoubleValue("balance") - amount));
        addWithdrawal(b, d, 1, account, amount, fee(b, amount));
        return Backend.ok("提现申请已提交", null);
    }

    private static Object withdrawCommission(Backend b, Backend.Req req, JSONObject d) {
        JSONObject account = ownAccount(b, req.param("accountId"), d);
        if (account == null || account.getIntValue("accountType") != 1) {
            return Backend.datum(500, "奖金提现仅支持支付宝提现！", null);
        }
        double amount;
        try {
            amount = Double.parseDouble(req.param("amount"));
        } catch (RuntimeException e) {
            return Backend.datum(500, "请输入提现金额", null);
        }
        JSONObject row = commissionRow(b, d);
        if (amount <= 0 || amount > row.getDoubleValue("amount")) {
            return Backend.datum(500, "申请金额已超过可提现奖金", null);
        }
        row.put("amount", money(row.getDoubleValue("amount") - amount));
        addWithdrawal(b, d, 2, account, amount, 0);
        return Backend.datum(200, "奖金提现申请已提交", null);
    }

    private static JSONObject addWithdrawal(Backend b, JSONObject d, int source, JSONObject account, double amount, double fee) {
        JSONObject w = new JSONObject(true);
        w.put("id", b.nextId("withdrawals"));
        w.put("driverId", d.getIntValue("id"));
        w.put("source", source);
        w.put("accountId", account == null ? 0 : account.getIntValue("id"));
        w.put("amount", money(amount));
        w.put("fee", fee);
        w.put("status", 1);
        w.put("applyTime", now());
        b.table("withdrawals").add(w);
        return w;
    }

    private static final String[] SOURCES = {"", "余额提现", "奖金提现", "保证金退还"};

    private static Object records(Backend b, Backend.Req req, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : rows(b, "withdrawals", d)) {
            JSONObject account = b.find("cashAccounts", "id", w.getString("accountId"));
            JSONObject r = new JSONObject(true);
            r.put("recordId", w.getIntValue("id"));
            r.put("source", w.getIntValue("source"));
            r.put("amount", w.getDoubleValue("amount"));
            r.put("accountType", account == null ? "余额" : account.getIntValue("accountType") == 1 ? "支付宝" : account.getString("bankName"));
            r.put("icon", "");
            r.put("opTime", w.getString("applyTime"));
            r.put("status", w.getIntValue("status"));
            r.put("statusName", w.getIntValue("status") == 1 ? "处理中" : "已到账");
            list.add(0, r);
        }
        int page = Integer.parseInt(req.param("currentPage"));
        int size = Integer.parseInt(req.param("pageSize"));
        return Backend.datum(200, "成功", list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
    }

    private static JSONObject recordInfo(Backend b, JSONObject w) {
        JSONObject account = b.find("cashAccounts", "id", w.getString("accountId"));
        JSONObject r = new JSONObject(true);
        r.put("amount", w.getDoubleValue("amount"));
        r.put("fee", w.getDoubleValue("fee"));
        r.put("accountNumber", account == null ? "余额" : account.getString("accountNumber"));
        r.put("accoutType", account == null ? 0 : account.getIntValue("accountType"));
        r.put("applyTime", w.getString("applyTime"));
        r.put("planArriveTime", "预计2个工作日内到账");
        r.put("status", w.getIntValue("status"));
        r.put("statusName", w.getIntValue("status") == 1 ? "处理中" : "已到账");
        r.put("sourceStr", SOURCES[w.getIntValue("source")]);
        r.put("tradeNo", "TX" + (100000 + w.getIntValue("id")));
        return r;
    }

    private static Object sendCode(Backend b, String type, JSONObject d) {
        JSONObject codes = b.state.getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            b.state.put("smsCodes", codes);
        }
        codes.put(type + ":" + d.getString("tel"), String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.ok("验证码已发送", null);
    }

    private static boolean takeCode(Backend b, String type, JSONObject d, String code) {
        JSONObject codes = b.state.getJSONObject("smsCodes");
        String key = type + ":" + d.getString("tel");
        if (codes == null || code == null || !code.equals(codes.getString(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private static Object addAccount(Backend b, Backend.Req req, JSONObject d) {
        int type = Integer.parseInt(req.param("accountType"));
        String number = req.param("accountNumber");
        if (number == null || number.isEmpty() || req.param("accountName") == null || req.param("accountName").isEmpty()) {
            return Backend.fail("请填写完整的账户信息");
        }
        if (type != 1 && !settings(b).getJSONArray("banks").contains(req.param("bankName"))) {
            return Backend.fail("暂不支持该银行");
        }
        for (JSONObject a : rows(b, "cashAccounts", d)) {
            if (number.equals(a.getString("accountNumber"))) {
                return Backend.fail("该账户已添加");
            }
        }
        if (!takeCode(b, "cashAccountAdd", d, req.param("msgCode"))) {
            return Backend.fail("验证码错误");
        }
        JSONObject a = new JSONObject(true);
        a.put("id", b.nextId("cashAccounts"));
        a.put("driverId", d.getIntValue("id"));
        a.put("accountType", type);
        a.put("accountName", req.param("accountName"));
        a.put("accountNumber", number);
        a.put("bankName", type == 1 ? "支付宝" : req.param("bankName"));
        a.put("isSameCity", req.param("isSameCity"));
        a.put("status", 1);
        a.put("createTime", now());
        b.table("cashAccounts").add(a);
        return Backend.ok("添加成功", null);
    }

    /** Rows for both readers of this endpoint: the balance detail and the 3 transaction tabs (orderStatus). */
    private static List<JSONObject> details(Backend b, Backend.Req req, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows(b, "walletDetails", d)) {
            if (req.param("orderStatus") == null || req.param("orderStatus").equals(row.getString("type"))) {
                JSONObject r = new JSONObject(true);
                r.put("id", row.getIntValue("id"));
                r.put("title", row.getString("title"));
                r.put("icon", "");
                r.put("amount", row.getDoubleValue("amount"));
                r.put("totalAmount", row.getDoubleValue("amount"));
                r.put("withdrawFee", row.getDoubleValue("fee"));
                r.put("feeStr", row.getDoubleValue("fee") > 0 ? "手续费" + row.getDoubleValue("fee") + "元" : "");
                r.put("doneTime", row.getString("doneTime"));
                r.put("createTime", row.getString("doneTime"));
                r.put("payTime", row.getString("doneTime"));
                r.put("userName", row.getString("title"));
                list.add(0, r);
            }
        }
        int page = Integer.parseInt(req.param("pageNum"));
        int size = Integer.parseInt(req.param("pageSize"));
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    private static Object payDepositByBalance(Backend b, Backend.Req req, JSONObject d) throws Exception {
        if (d.getString("payPwd") == null) {
            return Backend.fail("请先设置支付密码");
        }
        if (!d.getString("payPwd").equals(req.param("payPwd"))) {
            return Backend.fail("支付密码错误");
        }
        double amount = Double.parseDouble(req.param("amount"));
        double owed = settings(b).getDoubleValue("shouldPaydeposit") - d.getDoubleValue("deposit");
        if (amount <= 0 || amount > owed) {
            return Backend.fail("缴纳金额不正确");
        }
        if (amount > d.getDoubleValue("balance")) {
            return Backend.fail("余额不足");
        }
        d.put("balance", money(d.getDoubleValue("balance") - amount));
        d.put("deposit", money(d.getDoubleValue("deposit") + amount));
        return Backend.ok("保证金缴纳成功", null);
    }

    static JSONObject payOrder(Backend b, JSONObject d, String channel, String subject, String amount) {
        JSONObject order = new JSONObject(true);
        order.put("driverId", d.getIntValue("id"));
        order.put("channel", channel);
        order.put("subject", subject);
        order.put("amount", amount);
        order.put("outTradeNo", UUID.randomUUID().toString().replace("-", ""));
        // Nothing in this class ever sets paid to true, and no Alipay or WeChat payment
        // notification is handled. Each order made by the deposit and order-pay routes therefore
        // stays unpaid, and the driver's deposit and balance never change through these channels.
        order.put("paid", false);
        b.table("payOrders").add(order);
        return order;
    }

    static JSONObject wxPay(JSONObject order) {
        // Unlike the WeChat Pay app-payment parameters, appid and partnerid are fixed values here.
        // The prepayid is built locally from the trade number instead of coming from the WeChat
        // Pay order API. The sign is just the trade number in upper case, not a signature over the
        // other fields, so the WeChat client cannot complete a payment with this object.
        return new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "1900000109")
                .fluentPut("prepayid", "wx" + order.getString("outTradeNo")).fluentPut("noncestr", order.getString("outTradeNo").substring(0, 16))
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("package", "Sign=WXPay")
                .fluentPut("sign", order.getString("outTradeNo").toUpperCase());
    }

    /** The whole paid deposit goes back: to the balance, or as a withdrawal to the Alipay account. */
    private static Object refundDeposit(Backend b, JSONObject d, JSONObject alipayAccount) {
        double deposit = d.getDoubleValue("deposit");
        if (deposit <= 0) {
            return Backend.fail("无保证金可退还");
        }
        d.put("deposit", 0);
        if (alipayAccount == null) {
            d.put("balance", money(d.getDoubleValue("balance") + deposit));
        } else {
            addWithdrawal(b, d, 3, alipayAccount, deposit, 0);
        }
        return Backend.ok("保证金退还申请已提交", null);
    }
}
