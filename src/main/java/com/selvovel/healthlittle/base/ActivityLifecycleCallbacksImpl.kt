/*
 * Registered once with the Application, these callbacks pass every activity event into AppManager.
 * Created, started and resumed activities each become the current activity, and any BaseActivity
 * is also recorded as the load activity. Created activities are added to AppManager and destroyed
 * ones removed. A counter goes up on each start and down on each stop, so it holds how many
 * activities are started right now.
 */
package com.selvovel.healthlittle.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.selvovel.healthlittle.app.config.AppManager

/**
 *
 * 管理全局的Activity生命周期
 */
class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    companion object {

        var instance: ActivityLifecycleCallbacksImpl? = null

        /**
         * Only the first call builds the instance, sets up AppManager with the application and
         * registers the callbacks; later calls return the existing instance.
         */
        fun init(application: Application): ActivityLifecycleCallbacksImpl? {
            if (null == instance) {
                AppManager.sAppManager.init(application)

                instance = ActivityLifecycleCallbacksImpl()
                application.registerActivityLifecycleCallbacks(instance!!)
            }

            return instance
        }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        //默认实现全局管理的Activity，开发者可根据需求自行定制管理内容
        AppManager.sAppManager.setCurrentActivity(activity)

        if (activity is BaseActivity) {
            AppManager.sAppManager.setLoadActivity(activity)
        }
        AppManager.sAppManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AppManager.sAppManager.setCurrentActivity(activity)

        if (activity is BaseActivity) {
            AppManager.sAppManager.setLoadActivity(activity)
        }
        foregroundActivities++
    }

    /**
     * Starts and stops come in pairs, so two activities started and one stopped leaves 1; zero
     * means no activity is started.
     */
    var foregroundActivities = 0


    override fun onActivityResumed(activity: Activity) {
        AppManager.sAppManager.setCurrentActivity(activity)

        if (activity is BaseActivity) {
            AppManager.sAppManager.setLoadActivity(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        foregroundActivities--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The "isInitToolbar" extra is taken off the intent before the activity leaves AppManager.
        activity.intent.removeExtra("isInitToolbar")

        AppManager.sAppManager.removeActivity(activity)
    }
}
