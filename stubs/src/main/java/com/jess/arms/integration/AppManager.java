// Stand-in for MVPArms' AppManager (me.jessyan:arms, not served by any registry here): keeps the app's open activities.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jess.arms.b.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activities join with addActivity (BaseActivity and the app's own onCreate calls do this); from
 * then on the application's lifecycle callbacks keep the list and the current activity.
 */
public class AppManager {
    private static final d INSTANCE = new d();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private Application application;

    protected AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    protected static d instance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        currentActivity = activity;
        watch(activity.getApplication());
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    /** Finishes every open activity of that class. */
    public synchronized void killActivity(Class<?> activityClass) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(activityClass)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public synchronized void killAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Starts it from the current activity, or as a new task from the application. */
    public void startActivity(Intent intent) {
        Activity top = getCurrentActivity();
        if (top != null) {
            top.startActivity(intent);
            return;
        }
        Context app = getApplication();
        if (app != null) {
            app.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void startActivity(Class<?> activityClass) {
        Context context = getCurrentActivity() != null ? getCurrentActivity() : getApplication();
        if (context != null) {
            startActivity(new Intent(context, activityClass));
        }
    }

    public synchronized Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return application;
    }

    private synchronized void watch(Application app) {
        if (app == null || application == app && registered) {
            return;
        }
        application = app;
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (AppManager.this) {
                    if (activities.contains(activity)) {
                        currentActivity = activity;
                    }
                }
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    private boolean registered;
}
