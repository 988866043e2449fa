// Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu:GSYVideoPlayer, not served by any registry here): empty callbacks to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
