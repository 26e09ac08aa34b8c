/*
 * Posts runnables to one shared Handler.
 */
package com.calsabex.driver.util;

import android.os.Handler;

public class ThreadUtil {
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, so
     * post runs r on that thread; initialising it on a thread without a Looper throws.
     */
    static Handler handler = new Handler();
    public static void post(Runnable r){
        handler.post(r);
    }
}
