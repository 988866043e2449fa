/*
 * Converts density-independent pixels to whole pixels by the screen density, rounding to nearest:
 * 10 dp at density 1.5 gives 15.
 */
package com.selvovel.library.picker.util;

import android.content.Context;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /**
     * dp to px, rounded.
     */
    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
