/*
 * Converts dp to pixels with the application's display density, adding 0.5 to round, so 10dp at
 * density 2.75 gives 28.
 */
package com.selvovel.healthlittle.utils;

import android.util.DisplayMetrics;

import com.selvovel.healthlittle.base.BaseApplication;

/**
 * 将dp转成px
 */

public class ScreenUtil {

    public static int getPxByDp(float dp) {
        DisplayMetrics dm = BaseApplication.instance.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

}
