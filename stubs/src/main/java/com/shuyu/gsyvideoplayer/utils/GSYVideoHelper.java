// Stand-in for GSYVideoPlayer's GSYVideoHelper (com.shuyu:GSYVideoPlayer, not served by any registry here): one shared player moved into the list row that plays.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * setPlayPositionAndTag() marks the row that plays; addVideoPlayer(), called while each row binds,
 * puts the shared player into that row's container (over its cover, play button hidden) and takes
 * it out of any other row. startPlay() sets the player up from the builder and starts it.
 */
public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer gsyVideoPlayer;
    private GSYVideoHelperBuilder builder;
    private int playPosition = -1;
    private String playTAG = "";

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.gsyVideoPlayer = player;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public void setPlayPositionAndTag(int position, String tag) {
        if (position != playPosition || !String.valueOf(tag).equals(playTAG)) {
            gsyVideoPlayer.release();
        }
        playPosition = position;
        playTAG = tag == null ? "" : tag;
    }

    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        if (cover != null && cover.getParent() == null) {
            container.addView(cover, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        boolean playing = position == playPosition && playTAG.equals(tag);
        if (playing) {
            if (gsyVideoPlayer.getParent() != container) {
                detachPlayer();
                container.addView(gsyVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (playBtn != null) {
                playBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            if (gsyVideoPlayer.getParent() == container) {
                container.removeView(gsyVideoPlayer);
            }
            if (playBtn != null) {
                playBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void startPlay() {
        if (builder == null) {
            return;
        }
        gsyVideoPlayer.setUp(builder.url, builder.cacheWithPlay, builder.videoTitle);
        gsyVideoPlayer.setVideoAllCallBack(builder.videoAllCallBack);
        gsyVideoPlayer.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        gsyVideoPlayer.release();
        detachPlayer();
        playPosition = -1;
        playTAG = "";
    }

    /** There is no small window in the stand-in: nothing to bring back. */
    public void smallVideoToNormal() {
    }

    /** There is no fullscreen in the stand-in, so back is never consumed here. */
    public boolean backFromFull() {
        return false;
    }

    private void detachPlayer() {
        if (gsyVideoPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) gsyVideoPlayer.getParent()).removeView(gsyVideoPlayer);
        }
    }

    /** Options for the shared player; only url, title, cacheWithPlay and the callback affect the stand-in. */
    public static class GSYVideoHelperBuilder {
        String url;
        String videoTitle;
        boolean cacheWithPlay;
        boolean hideActionBar;
        boolean hideStatusBar;
        boolean needLockFull;
        boolean autoFullWithSize;
        boolean showFullAnimation;
        boolean lockLand;
        VideoAllCallBack videoAllCallBack;

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            this.hideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public GSYVideoHelperBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            this.autoFullWithSize = autoFullWithSize;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            this.lockLand = lockLand;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            this.videoAllCallBack = videoAllCallBack;
            return this;
        }
    }
}
