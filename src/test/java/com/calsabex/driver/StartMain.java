package com.calsabex.driver;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs StartTask (MyApplication, then the launcher, under Robolectric) through JUnitCore. */
public class StartMain {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("screenshot.out", args[0]);
        Result r = new JUnitCore().run(Request.method(StartTask.class, "start"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
