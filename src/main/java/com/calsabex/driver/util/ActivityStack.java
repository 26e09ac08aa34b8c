package com.calsabex.driver.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared static list of open activities; getInstance() adds, finishes and clears them.
 */
public class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();

    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity still listed (already finished ones are skipped) and empties the list.
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void finishAllActivities() {
        finishAll();
    }

    /**
     * 退出应用：关闭全部页面
     */
    public void exitApp(Context context) {
        finishAll();
    }
}
