// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:GSYVideoPlayer, not served by any registry here).
package com.shuyu.gsyvideoplayer.listener;

/** Playback events reported by StandardGSYVideoPlayer; objects[0] is the title. */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    /** Never reported here: the stand-in has no small floating window. */
    void onQuitSmallWidget(String url, Object... objects);
}
