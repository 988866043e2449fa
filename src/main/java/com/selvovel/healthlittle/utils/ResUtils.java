/*
 * Reads app resources through BaseApplication.instance, which must be set before either method is
 * called.
 */
package com.selvovel.healthlittle.utils;

import android.content.res.Resources;

import com.selvovel.healthlittle.base.BaseApplication;

public class ResUtils {
    public static String getStringRes(int resId) {
        String string = "";
        try {
            // An unknown resource id gives "" instead of throwing.
            string = BaseApplication.instance.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static Resources getResources() {
        return BaseApplication.instance.getResources();
    }
}
