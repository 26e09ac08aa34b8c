/*
 * Tests buying membership from the member centre, with each test starting a new Backend and
 * signing in driver 1. The driver's JSONObject row from the backend is read afterwards to check
 * balance and expiry. memberCentre reaches MemberCenterActivity through PersonCenterActivity and
 * expects two member levels. memberCentreWithBalancePopup also taps submit to bring up the payment
 * choices. The paths covered are balance with an SMS code, Alipay answered through
 * PayTask.answerNext, and WeChat through an API that records requests, plus the service terms
 * page.
 */
package com.calsabex.driver.ui.activity.wallet;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.tap;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.until;
import static com.calsabex.driver.ui.activity.my.CreditJobsTest.loaded;
import static com.calsabex.driver.ui.activity.my.CreditJobsTest.wechat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.ui.activity.my.PersonCenterActivity;
import com.calsabex.server.Backend;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Member centre, buying membership (balance with SMS code, Alipay), service terms. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    Backend backend;
    /**
     * The backend's row for the signed-in driver, read after each action to see what the server
     * changed.
     */
    JSONObject driver;

    @Before
    public void setUp() {
        backend = Backend.start();
        driver = signIn(backend, 1);
    }

    MemberCenterActivity memberCentre() {
        PersonCenterActivity centre = open(PersonCenterActivity.class);
        centre.findViewById(R.id.member_center_rl).performClick();
        Intent next;
        // Drains the started-activity queue until the member centre intent turns up, skipping
        // other screens started on the way; reaching null means it was never started.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(MemberCenterActivity.class.getName()));
        assertNotNull(next);
        // Opens a new member centre screen; its two levels come from the backend's data.
        MemberCenterActivity member = open(MemberCenterActivity.class);
        assertEquals(2, member.memberList.size());
        return member;
    }

    MemberCenterActivity memberCentreWithBalancePopup() {
        MemberCenterActivity member = memberCentre();
        // Submit brings up the payment choices, and the pump lets them and their data load.
        member.findViewById(R.id.submit_btn).performClick();
        pump(800);
        return member;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void buyMembershipWithBalanceAndSmsCode() {
        MemberCenterActivity member = memberCentreWithBalancePopup();
        member.balanceCheck.setChecked(true);
        member.paymentButton.performClick();
        pump(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.verifiy_code_text));
        pump(800);
        String code = backend.state.getJSONObject("smsCodes").getString("payMember:13800000001");
        // Picks a code certain to differ from the real one (111111 when the sent code is 000000,
        // otherwise 000000), so this first attempt must be refused.
        dialog.<EditText>findViewById(R.id.verifiy_code_et).setText("000000".equals(code) ? "111111" : "000000");
        dialog.findViewById(R.id.positiveButton).performClick();
        pump(800);
        assertEquals("验证码错误", toast());

        // The second try enters the code the backend stored under payMember, which must now go
        // through.
        member.paymentButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.verifiy_code_et).setText(code);
        dialog.findViewById(R.id.positiveButton).performClick();
        pump(800);
        assertEquals("购买成功", toast());
        // The starting balance of 1280.5 minus the default price of 25.0 gives 1255.5.
        assertEquals(1255.5, driver.getDoubleValue("balance"), 0.001);
        assertTrue(driver.getString("memberExpire").startsWith("2100-01-30"));

        // ServiceTermsActivity must load the membership agreement URL from ApiEndpoints.
        assertEquals(ApiEndpoints.membershipAgreementUrl, loaded(open(ServiceTermsActivity.class)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void alipayMembershipOfTheLongestTermAnswersUnpaidUnlessTheTestSaysPaid() {
        MemberCenterActivity member = memberCentre();
        // the level gallery shows the first level; its prices are listed, the last one is picked
        tap(((RecyclerView) member.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mImageView));
        RecyclerView prices = member.findViewById(R.id.mPay_RecyclerView);
        assertEquals(2, prices.getChildCount());
        tap(prices.getChildAt(1));
        member.findViewById(R.id.submit_btn).performClick();
        pump(800);
        member.alipayCheck.setChecked(true);
        member.paymentButton.performClick();
        // With no answer prepared, the Alipay call reports failure, but the order row is already
        // written with channel alipay and the longest term's price, 240.0.
        pump(1500);
        assertEquals("支付失败", toast());
        assertEquals("alipay", backend.table("payOrders").getJSONObject(0).getString("channel"));
        assertEquals("240.0", backend.table("payOrders").getJSONObject(0).getString("amount"));

        // 9000 is the answer prepared for the next PayTask call, so the second attempt reports
        // success; the balance stays at 1280.5 because Alipay pays, not the balance.
        com.alipay.sdk.app.PayTask.answerNext("9000");
        member.paymentButton.performClick();
        pump(1500);
        assertEquals("支付成功", toast());
        assertEquals(1280.5, driver.getDoubleValue("balance"), 0.001);
    }

    @Test
    public void balanceTooLowHidesTheBalanceChoice() {
        // 10.0 is below the 25.0 price, so the balance choice must be hidden.
        driver.put("balance", 10.0);
        MemberCenterActivity member = memberCentreWithBalancePopup();
        assertEquals(android.view.View.GONE, member.balanceCheck.getVisibility());
    }

    @Test
    public void wechatPayMembershipSendsThePayRequestAndStaysUnpaid() {
        MemberCenterActivity member = memberCentreWithBalancePopup();
        List<BaseReq> sent = new ArrayList<>();
        // Swaps in a WeChat API that records every request into sent, so the test can wait with
        // until for the first one.
        member.wxApi = wechat(sent);
        member.wechatCheck.setChecked(true);
        member.paymentButton.performClick();
        until(() -> !sent.isEmpty());
        JSONObject order = backend.table("payOrders").getJSONObject(0);
        assertEquals("wechat", order.getString("channel"));
        assertEquals("25.0", order.getString("amount"));
        // The prepay id must be wx followed by the order's outTradeNo, carried unchanged into the
        // PayReq.
        assertEquals("wx" + order.getString("outTradeNo"), ((PayReq) sent.get(0)).prepayId);
        // Nothing confirms the WeChat payment, so the order stays unpaid and neither balance nor
        // expiry moves.
        assertEquals(false, order.getBooleanValue("paid"));
        assertEquals(1280.5, driver.getDoubleValue("balance"), 0.001);
        assertEquals("2099-12-31到期", driver.getString("memberExpire"));
    }
}
