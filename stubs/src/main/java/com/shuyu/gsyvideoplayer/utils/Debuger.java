// Stand-in for GSYVideoPlayer's Debuger (com.shuyu:GSYVideoPlayer, not served by any registry here): logs to android.util.Log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private Debuger() {
    }

    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", String.valueOf(log));
    }
}
