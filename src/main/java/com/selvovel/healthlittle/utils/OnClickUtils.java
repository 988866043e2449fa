/*
 * Debounces taps with one shared static timestamp. Each method returns true only if its threshold
 * (900, 400 or 200 ms) has passed since the previous call to any of the three. Each call records
 * the current time, even when it returns false.
 */
package com.selvovel.healthlittle.utils;

/**
 * Desc : 防止快速点击工具类
 */
public class OnClickUtils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME_SHORT = 900;
    private static final int MIN_CLICK_DELAY_TIME_TOOSHORT = 400;
    private static final int MIN_CLICK_DELAY_TIME_TOOMAXSHORT = 200;

    public static boolean shortClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Rejected calls also reset lastClickTime. Taps at t, t+500 and t+1000 ms give true,
        // false, false, because each gap is only 500 ms.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME_SHORT) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean tooShortClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME_TOOSHORT) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean tooMaxShortClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME_TOOMAXSHORT) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

}
