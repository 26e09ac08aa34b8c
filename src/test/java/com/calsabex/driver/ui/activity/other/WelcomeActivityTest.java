/*
 * Drives the launcher screen against a fresh Backend to check where each start leads, and checks
 * that CrashHandler passes crashes on. Each launch builds WelcomeActivity, runs queued work
 * through StartTask.pump, then reads the next started screen from StartTask.nextScreen. The order
 * build, pump, read must hold. Between launches in one test, state carries over through
 * SharedPrefUtil values and the backend's tables.
 */
package com.calsabex.driver.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.calsabex.driver.R;
import com.calsabex.driver.StartTask;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.util.CrashHandler;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher routes a fresh install to the guide; a later start without a saved login
 * shows the server's startup pages, or goes to LoginActivity when there are none; skipping with a
 * saved login signs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Each test gets a new backend, so edits such as clearing startupPages stay inside that
        // test.
        backend = Backend.start();
    }

    /**
     * Builds and sets up the launcher, runs pending work through StartTask.pump(2500), and returns
     * the intent of the screen it moved to; if that work has not run, there is nothing to read.
     */
    private Intent launchAndWait() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        StartTask.pump(2500);
        return StartTask.nextScreen();
    }

    @Test
    public void aCrashIsLoggedThenHandedToThePlatformHandler() {
        // A one-slot array lets the lambda record the throwable, because a lambda may capture only
        // effectively final locals.
        Throwable[] seen = new Throwable[1];
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
        try {
            RuntimeException crash = new RuntimeException("crash");
            // CrashHandler is called directly, so the test passes only if it hands this same
            // exception to whatever default handler is installed at that moment.
            new CrashHandler(RuntimeEnvironment.getApplication()).uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            // Puts the runner's own handler back so later crashes are not caught by this lambda.
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Test
    public void firstStartOpensGuideThenLaterStartsOpenAdOrLogin() {
        Intent first = launchAndWait();
        assertEquals(WelcomeGuideActivity.class.getName(), first.getComponent().getClassName());
        // The first launch must write is_first as false; if the key were never written, the
        // default true passed here would fail the assertion.
        assertFalse((Boolean) SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "is_first", true));

        Intent later = launchAndWait();
        assertEquals(AdvertisementActivity.class.getName(), later.getComponent().getClassName());
        // The page list handed to AdvertisementActivity must hold as many pages as the backend's
        // startupPages table.
        assertEquals(backend.table("startupPages").size(), ((List<?>) later.getSerializableExtra("pageEntityList")).size());

        // With no startup pages left, the same launch falls through to LoginActivity.
        backend.table("startupPages").clear();
        Intent withoutPages = launchAndWait();
        assertEquals(LoginActivity.class.getName(), withoutPages.getComponent().getClassName());
    }

    @Test
    public void skipWithSavedLoginLogsInAgain() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // With is_first false the guide is skipped, and the saved name and password make skipping
        // sign in rather than open login.
        SharedPrefUtil.putValue(app, "is_first", false);
        SharedPrefUtil.putValue(app, "UserName", "13800000001");
        SharedPrefUtil.putValue(app, "PassWord", "123456");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartTask.pump(500);
        // R.id.num is the view clicked to skip the wait.
        welcome.findViewById(R.id.num).performClick();
        StartTask.pump(1000);
        assertEquals(OrderPoolActivity.class.getName(), StartTask.nextScreen().getComponent().getClassName());
        // A non-empty Token shows that the sign-in reached the backend and its answer was saved.
        assertFalse(((String) SharedPrefUtil.getValue(app, "Token", "")).isEmpty());

        // The same flow with a password the backend rejects must end on LoginActivity instead of
        // OrderPoolActivity.
        SharedPrefUtil.putValue(app, "PassWord", "wrong");
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartTask.pump(500);
        welcome.findViewById(R.id.num).performClick();
        StartTask.pump(1000);
        assertEquals(LoginActivity.class.getName(), StartTask.nextScreen().getComponent().getClassName());
    }
}
