/*
 * Throttles repeated clicks: each method compares the current time with one shared last-accepted
 * time and accepts the click only if enough milliseconds have passed, then records the new time.
 */
package com.selvovel.healthlittle.utils;

/**
 * 防止快速多次点击造成的一些问题,设置了各点击的间隔.
 */
public class ClickUtil {
    /**
     * All three methods share this field, so a click accepted by one also blocks the others for
     * their own intervals.
     */
    private static long lastClickTime;

    /**
     * 抖动间隔.
     */
    public static boolean shake() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 200) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 快速.
     */
    public static boolean fast() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 400) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 普通间隔.
     */
    public static boolean interval() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 800) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }

}
