// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu:GSYVideoPlayer, not served by any registry here): no sensor rotation; the activity keeps its orientation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void releaseListener() {
    }
}
