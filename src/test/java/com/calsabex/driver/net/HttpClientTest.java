/*
 * Sends requests through HttpClient to a local Backend that is started once for the whole class:
 * password logins through LoginService, a post to a closed port, and a request carrying a replaced
 * token. Callbacks arrive on the main looper, so each test stores its reply in an AtomicReference
 * and idles the looper until it is set. The backend is static and shared, so logins made in one
 * test change the driver's token for the tests after it.
 */
package com.calsabex.driver.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calsabex.driver.MyApplication;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.ui.activity.my.account.LoginService;
import com.calsabex.driver.ui.activity.other.GlobalDialogActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A request's way through HttpClient (via the app's LoginService) to the backend stand-in and
 * back to success / error / failure, and the global 401 interception.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    /** Runs the main looper until the reply has been delivered. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about 5 s, before the assertion fails
        // with "no reply".
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply", ref.get());
        return ref.get();
    }

    /**
     * A bare Activity serves as the context. The reply holds the AppBean on success, the Integer
     * code on error and the Throwable on failure, so callers cast it to the outcome they expect.
     */
    private static AtomicReference<Object> login(String user, String password) throws InterruptedException {
        AtomicReference<Object> reply = new AtomicReference<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginService().loginByPassword(activity, user, password, new ResultCallback<AppBean<Driver>>() {
            @Override
            public void onSuccess(AppBean<Driver> result) {
                reply.set(result);
            }

            @Override
            public void onError(int code, String msg) {
                reply.set(code);
            }

            @Override
            public void onFailure(Throwable e) {
                reply.set(e);
            }
        });
        await(reply);
        return reply;
    }

    @Test
    public void loginRepliesGoToSuccessAndMissingParameterToError() throws Exception {
        AppBean<Driver> ok = (AppBean<Driver>) login("13800000001", "123456").get();
        assertTrue(ok.isSuccess());
        // The token in the reply must equal the one the backend holds for that phone number.
        assertEquals(backend.find("drivers", "tel", "13800000001").getString("token"), ok.getContent().getToken());

        // A wrong password still arrives in onSuccess; the failure shows only as isSuccess() false
        // and the message.
        AppBean<Driver> wrong = (AppBean<Driver>) login("13800000001", "000000").get();
        assertFalse(wrong.isSuccess());
        assertEquals("用户名或密码错误", wrong.getMessage());

        // A null password comes back through onError with code 400.
        assertEquals(400, login("13800000001", null).get());
    }

    @Test
    public void transportFailureGoesToFailure() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // the post below must end in failure.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AtomicReference<Throwable> failure = new AtomicReference<>();
        HttpClient.builder().url("http://127.0.0.1:" + closedPort + "/driver/driver/login")
                .success(response -> { })
                .failure(failure::set)
                .build().post();
        await(failure);
    }

    @Test
    public void requestWithReplacedTokenOpensSignedInElsewhereDialog() throws Exception {
        // Adds a route that replies with whether the backend resolved a driver from the request.
        backend.route("driver/test/ping", req -> Backend.ok(req.driver() != null));
        AppBean<Driver> first = (AppBean<Driver>) login("13800000001", "123456").get();
        // Stores the first login's token; the second login then makes the backend issue a new one,
        // so the stored token is replaced and a request using it gets 401.
        SharedPrefUtil.putValue(MyApplication.getInstance(), "Token", first.getContent().getToken());
        login("13800000001", "123456");

        AtomicReference<Integer> error = new AtomicReference<>();
        // With interception off, the 401 reaches the error callback; the same request with
        // interception on, below, instead starts GlobalDialogActivity.
        HttpClient.builder().url("driver/test/ping").isIntercept(false)
                .success(response -> { })
                .error((code, msg) -> error.set(code))
                .build().post();
        assertEquals(401, (int) await(error));

        HttpClient.builder().url("driver/test/ping").success(response -> { }).build().post();
        Intent started = null;
        // Same polling as await, but on the application's started-activity queue.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(started);
        assertEquals(GlobalDialogActivity.class.getName(), started.getComponent().getClassName());
    }
}
