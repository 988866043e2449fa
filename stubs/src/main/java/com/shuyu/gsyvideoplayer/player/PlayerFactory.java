// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu:GSYVideoPlayer, not served by any registry here).
package com.shuyu.gsyvideoplayer.player;

/** The chosen player kernel is recorded only: every player here plays through android.widget.VideoView. */
public final class PlayerFactory {
    private static Class<?> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
