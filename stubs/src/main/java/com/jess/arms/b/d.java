// Stand-in for MVPArms' AppManager under the name the app calls it by ("com.jess.arms.b.d", me.jessyan:arms, not served by any registry here).
package com.jess.arms.b;

import android.app.Activity;

import com.jess.arms.integration.AppManager;

/** The same single manager as AppManager.getAppManager(). */
public class d extends AppManager {
    public d() {
    }

    public static d lb() {
        return instance();
    }

    /** The calling activity joins the manager (called from its onCreate). */
    public void m(Activity activity) {
        addActivity(activity);
    }

    /** Finishes the open activities of that class. */
    public void E(Class<?> activityClass) {
        killActivity(activityClass);
    }
}
