// Stand-in for MVPArms' ArmsUtils (me.jessyan:arms, not served by any registry here), with the shipped names the app also calls (x, bR, D, an).
package com.jess.arms.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jess.arms.a.a.a_2;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.integration.AppManager;

/** Messages are shown as Toasts; activities start from the AppManager's current activity. */
public class ArmsUtils {
    private static a_2 component;

    protected ArmsUtils() {
    }

    public static void makeText(Context context, String text) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    /** As makeText. */
    public static void x(Context context, String text) {
        makeText(context, text);
    }

    /** Shows the message over the current screen. */
    public static void snackbarText(String text) {
        Context context = AppManager.getAppManager().getApplication();
        if (context != null) {
            makeText(context, text);
        }
    }

    /** As snackbarText. */
    public static void bR(String text) {
        snackbarText(text);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    /** As startActivity(Class). */
    public static void D(Class<?> activityClass) {
        startActivity(activityClass);
    }

    public static synchronized AppComponent obtainAppComponentFromContext(Context context) {
        return an(context);
    }

    /** As obtainAppComponentFromContext. */
    public static synchronized a_2 an(Context context) {
        if (component == null) {
            final Application application = (Application) context.getApplicationContext();
            final c loader = new c();
            component = new a_2() {
                @Override
                public Application application() {
                    return application;
                }

                @Override
                public AppManager appManager() {
                    return AppManager.getAppManager();
                }

                @Override
                public c imageLoader() {
                    return loader;
                }

                @Override
                public c jd() {
                    return loader;
                }
            };
        }
        return component;
    }
}
