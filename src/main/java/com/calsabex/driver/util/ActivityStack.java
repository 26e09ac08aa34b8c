package com.calsabex.driver.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared static list; nothing here adds or removes entries, so callers manage membership.
 */
public class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();
}
