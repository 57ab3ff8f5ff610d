package com.ixroto.jiazhengclient.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of open screens (BaseActivity adds and removes itself), so that a flow can close
 * screens it opened earlier.
 */
public class CacheActivity {
    /**
     * Holds strong references to every screen until it is removed, so a screen that never removes
     * itself stays in memory.
     */
    private static final List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Finishes every open screen of that class. */
    public static void finishSingleActivityByClass(Class<?> cls) {
        // Iterates a copy so the list can change while it loops, for example when a screen removes
        // itself.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** Finishes every open screen. */
    public static void finishActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Empties the list at once, so no later lookup sees screens that are still finishing.
        activityList.clear();
    }
}
