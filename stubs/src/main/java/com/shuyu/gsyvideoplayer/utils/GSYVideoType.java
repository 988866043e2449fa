// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu:GSYVideoPlayer, not served by any registry here).
package com.shuyu.gsyvideoplayer.utils;

/** The decoder switch is kept, but the stand-in always plays through android.widget.VideoView. */
public final class GSYVideoType {
    private static boolean mediaCodec;

    private GSYVideoType() {
    }

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void disableMediaCodec() {
        mediaCodec = false;
    }

    public static boolean isMediaCodec() {
        return mediaCodec;
    }
}
