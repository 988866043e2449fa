/*
 * Caps the app's screen density at the device's initial display density, read through reflection
 * on the window manager service, and resets the font scale to 1 when it does so. A density of -1
 * marks a failed lookup, and setDefaultDisplay then leaves the configuration alone.
 */
package com.selvovel.healthlittle.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * 重置屏幕的密度
 */

public class DisplayUtil {

    public static void setDefaultDisplay(Context context) {
        if (context == null) {
            return;
        }
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            int sysDesity = getDefaultDisplayDensity();
            // Only a density above the initial one is lowered; smaller values are kept.
            if (sysDesity != -1 && configuration.densityDpi > sysDesity) {
                configuration.densityDpi = sysDesity;
                if (configuration.fontScale != 1f) {
                    configuration.fontScale = 1f;
                }
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
        }
    }

    public static int getDefaultDisplayDensity() {
        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getMethod("getWindowManagerService");
            method.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed to invoke is ignored.
            Object iWindowManager = method.invoke(clazz);
            Method getInitialDisplayDensityMethod = iWindowManager.getClass()
                    .getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensityMethod.setAccessible(true);
            // Argument 0 asks for the initial density of display id 0.
            Object densityInt = getInitialDisplayDensityMethod.invoke(iWindowManager, 0);
            return (Integer) densityInt;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

}
