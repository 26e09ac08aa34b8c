package com.calsabex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: pumping the main looper, waits, toasts, started screens, a signed-in driver. */
public final class JobTests {

    private JobTests() {
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper {@code millis} ahead while loopback replies arrive in real time. */
    public static void pump(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pumps until done holds, at most 30 s of looper time and about 15 s of real time (background
     * work such as uploads and downloads runs in real time; the stand-in answers late on a loaded machine).
     */
    public static boolean until(BooleanSupplier done) {
        boolean held = false;
        for (int i = 0; i < 300 && !(held = done.getAsBoolean()); i++) {
            pump(100);
            sleep(30);
        }
        ShadowLooper.idleMainLooper();
        return held;
    }

    /** The latest toast's text (blankj's ToastUtils writes it into the toast's own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.valueOf(((TextView) t.getView().findViewById(android.R.id.message)).getText());
    }

    /** Taps a view where a user sees it: shown, with some area on the screen, and a word if it is a button or label. */
    public static void tap(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError(view.getResources().getResourceEntryName(view.getId()) + " can't be seen ("
                    + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (view instanceof TextView && !(view instanceof android.widget.EditText) && ((TextView) view).length() == 0) {
            throw new AssertionError(view.getResources().getResourceEntryName(view.getId()) + " has no word");
        }
        view.performClick();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        pump(1500);
        return activity;
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** The next started screen of that class, skipping others (permission requests, settings pages and the like). */
    public static Intent started(Class<?> cls) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Waits for the next started screen of that class. */
    public static Intent next(Class<?> cls) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started(cls)) != null);
        return next[0];
    }

    /** The session LoginActivity leaves behind for the seed's driver {@code id}. */
    public static JSONObject signIn(Backend backend, int id) {
        JSONObject driver = backend.find("drivers", "id", id);
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.putValue(app, "Token", backend.newToken(driver));
        SharedPrefUtil.putValue(app, "UserId", id);
        SharedPrefUtil.putValue(app, "Telephone", driver.getString("tel"));
        SharedPrefUtil.setLoginStatus(app, true);
        return driver;
    }

    /** A field read by reflection (owner null for a static one). */
    public static Object field(Class<?> cls, String name, Object owner) {
        try {
            java.lang.reflect.Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
