/*
 * Tracks each activity between its create and destroy callbacks in one shared list, so isActive
 * can tell whether an activity of a given class is still alive. The list fills only once this
 * instance is registered as lifecycle callbacks on the Application.
 */
package com.hc.juniu.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are running (created and not yet destroyed), registered by the
 * Application.
 */
public class ComActivityLaunchTask implements Application.ActivityLifecycleCallbacks {
    private static final ComActivityLaunchTask INSTANCE = new ComActivityLaunchTask();
    private final List<Activity> activities = new ArrayList<>();

    public static ComActivityLaunchTask getInstance() {
        return INSTANCE;
    }

    /** Whether an activity of this class is running. */
    public static boolean isActive(Class<? extends Activity> type) {
        for (Activity activity : INSTANCE.activities) {
            // Exact class match: an instance of a subclass of type does not count.
            if (activity.getClass() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes one entry; an activity created before registration was never added, so removing
        // it changes nothing.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
