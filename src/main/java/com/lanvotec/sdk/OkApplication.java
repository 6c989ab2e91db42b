/*
 * Static holder for the host Application and the activity currently in front, kept up to date by
 * the lifecycle callback that init registers. Until init runs, get returns null and getPackageName
 * throws a NullPointerException. The ad adapters read getCurrentActivity to attach their views,
 * and DataUtils and SensorUtils fall back to get for a context.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

//持有宿主的Application和当前Activity；宿主在Application.onCreate里调用init
public class OkApplication {

    private static Application app;
    private static Activity currentActivity;
    private static int activityCount = 0;

    public static void init(Application application) {
        app = application;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on create as well as on resume, so code running during an activity's
                // onCreate already sees it as current.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities that are started but not yet stopped; zero means no activity
                // is visible.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the current one, so destroying a
                // background activity keeps the foreground reference.
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    public static Application get() {
        return app;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static int GetActivityCount() {
        return activityCount;
    }

    public static String getPackageName() {
        return app.getPackageName();
    }
}
