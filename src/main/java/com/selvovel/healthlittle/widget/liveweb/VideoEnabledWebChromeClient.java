/*
 * Switches a WebView page's video into full screen and back. WebView calls onShowCustomView with
 * the video's view. That view is added filling activityVideoView while activityNonVideoView is
 * hidden. onHideCustomView undoes this in reverse order, whether WebView calls it or onBackPressed
 * does. It then tells WebView through the saved CustomViewCallback and clears the saved view.
 * isVideoFullscreen is the one flag that both paths read, and the optional
 * ToggledFullscreenCallback is told after each switch.
 */
package com.selvovel.healthlittle.widget.liveweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that plays a page's video full screen: the video view is put into the activity's
 * video layout while the normal layout is hidden, and the callback hears each switch.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * Receives true after the video view has been added and shown, and false after it has been
     * removed.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    private final WebView webView;
    /**
     * Held from show to hide so the same view can be removed later. Both this and
     * videoViewCallback are null outside full screen.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private boolean isVideoFullscreen = false;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                       View loadingView, WebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) toggledFullscreenCallback.toggledFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        // Returns early when not in full screen, so a second hide does nothing. Without it, the
        // layouts would be toggled again and toggledFullscreen(false) would fire twice.
        if (!isVideoFullscreen) return;
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // Tells WebView its custom view is gone. This happens after the layouts are swapped back
        // and before the saved references are cleared.
        if (videoViewCallback != null) videoViewCallback.onCustomViewHidden();
        isVideoFullscreen = false;
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) toggledFullscreenCallback.toggledFullscreen(false);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // A supplied loadingView is made visible and handed to WebView to show while the video
        // loads. With none, the platform default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Leaves full screen if in it; true when it did.
     */
    public boolean onBackPressed() {
        // The host's back handling should call this first and go on with its own back action only
        // when it returns false.
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
