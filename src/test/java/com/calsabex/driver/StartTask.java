package com.calsabex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calsabex.driver.ui.activity.other.WelcomeActivity;
import com.calsabex.server.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test (surefire's includes don't match the name): the app's start as its host would run it,
 * driven by StartMain. Starts the backend stand-in, then the launcher twice (a fresh install, then
 * a later start without a saved login), following each screen the app opens; prints every screen
 * reached and writes a screenshot of the last one (-Dscreenshot.out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTask {

    /** Lets the app's timers (real time), handlers and loopback replies run for about {@code millis}. */
    public static void pump(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app started (permission requests, which name no class, are passed over). */
    public static Intent nextScreen() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Starts the launcher and follows the screens it opens; returns the last one. */
    public static Activity launch(String run) throws Exception {
        System.out.println("== " + run);
        Activity current = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("screen: " + current.getClass().getName());
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            for (int waited = 0; next == null && waited < 8; waited++) {
                pump(1000);
                next = nextScreen();
            }
            if (next == null) break;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("screen: " + current.getClass().getName());
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.out.println("backend stand-in: " + backend.baseUrl());
        launch("first start (fresh install)");
        Activity last = launch("later start (no saved login)");
        pump(500);
        View root = last.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot.out", "target/screenshots/start.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
