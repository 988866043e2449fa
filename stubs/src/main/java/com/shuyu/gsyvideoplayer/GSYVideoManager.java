// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer, not served by any registry here): pauses, resumes and releases the players that have started.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    private GSYVideoManager() {
    }

    /** Called by a player when it starts playing. */
    public static void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    private static List<StandardGSYVideoPlayer> players() {
        return new ArrayList<>(PLAYERS);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : players()) {
            player.release();
        }
        PLAYERS.clear();
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : players()) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        for (StandardGSYVideoPlayer player : players()) {
            player.onVideoResume();
        }
    }

    /** There is no fullscreen window in the stand-in, so there is never one to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
