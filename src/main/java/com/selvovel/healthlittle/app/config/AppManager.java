/*
 * Keeps one process-wide, ordered list of live activities plus two separately set references, the
 * current and the load activity. Other code uses it to find, finish or start activities.
 * Registration and removal arrive through addActivity and removeActivity, and removal also clears
 * either reference that points at the removed activity. Starting an activity uses the newest
 * unfinished one as context, falling back to the application passed to init.
 */
package com.selvovel.healthlittle.app.config;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stack of open activities, fed by ActivityLifecycleCallbacksImpl.
 * The current activity follows the latest one to come forward; the load activity is the latest
 * BaseActivity, which hosts the loading dialog.
 */
public final class AppManager {

    /**
     * Created when the class loads; init must supply the application before startActivity can fall
     * back to it.
     */
    public static final AppManager sAppManager = new AppManager();

    private Application mApplication;
    /**
     * Insertion order is kept, so the last element is the most recently added activity.
     */
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;
    private Activity mLoadActivity;

    private AppManager() {
    }

    public AppManager init(Application application) {
        mApplication = application;
        return this;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding an activity that is already listed leaves its position unchanged.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
        if (mLoadActivity == activity) {
            mLoadActivity = null;
        }
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setLoadActivity(Activity loadActivity) {
        mLoadActivity = loadActivity;
    }

    public Activity getLoadActivity() {
        return mLoadActivity;
    }

    /**
     * The last activity added that is not finishing, or null.
     */
    public synchronized Activity getTopActivity() {
        // Scans from newest to oldest; with [A, B] where B is finishing, A is returned.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity activity = mActivityList.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public synchronized Activity findActivity(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            // Matches the exact runtime class only, so subclasses are not found; the oldest match
            // wins.
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized void killActivity(Class<?> activityClass) {
        // Loops over a copy, so changes to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass().equals(activityClass)) {
                activity.finish();
            }
        }
    }

    public synchronized void killAll() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity except those of the given classes.
     */
    public synchronized void killAll(Class<?>... excludeActivityClasses) {
        // An empty exclusion array finishes everything; matching is by exact class, as in
        // findActivity.
        List<Class<?>> excludes = Arrays.asList(excludeActivityClasses);
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!excludes.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void startActivity(Class<?> activityClass) {
        Activity activity = getTopActivity();
        startActivity(new Intent(activity != null ? activity : mApplication, activityClass));
    }

    /**
     * Starts from the top activity, or from the application with FLAG_ACTIVITY_NEW_TASK when none is open.
     */
    public void startActivity(Intent intent) {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else if (mApplication != null) {
            // setFlags replaces any flags already on the intent with NEW_TASK alone, which
            // starting from a non-activity context needs.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }
}
