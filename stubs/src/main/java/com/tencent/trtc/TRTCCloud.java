// Stand-in for TRTC/LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.rtmp; native, not served):
// an in-process call with no media. enterRoom/exitRoom answer through the listeners on the main thread,
// and TRTCStandIn plays the far side. Only the members this app calls.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared call engine. It keeps what the app asks (room, local audio/preview, mutes, views)
 * and answers enterRoom with onEnterRoom(elapsed ms) and exitRoom with onExitRoom(0) on the main
 * thread. No media flows; the remote side is played by TRTCStandIn.
 */
public class TRTCCloud {
    static final int ERR_TRTC_INVALID_SDK_APPID = -3317;
    static final int ERR_TRTC_INVALID_ROOM_ID = -3318;
    static final int ERR_TRTC_INVALID_USER_ID = -3319;
    static final int ERR_TRTC_INVALID_USER_SIG = -3320;

    private static TRTCCloud instance;

    final Context context;
    final List<TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();
    volatile TRTCCloudListener mainListener;
    final TXDeviceManager deviceManager = new TXDeviceManager();

    int generation;
    boolean entering;
    boolean inRoom;
    TRTCCloudDef.TRTCParams params;
    int scene;
    TRTCCloudDef.TRTCVideoEncParam encParam;
    TRTCCloudDef.TRTCRenderParams localRenderParams;
    boolean localAudioStarted;
    boolean localAudioMuted;
    boolean localVideoMuted;
    Bitmap videoMuteImage;
    TXCloudVideoView localView;
    final Map<String, TXCloudVideoView> remoteViews = new LinkedHashMap<>();
    final List<String> remoteUsers = new ArrayList<>();

    private TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    static synchronized TRTCCloud current() {
        return instance;
    }

    void post(final ListenerCall call) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(call));
    }

    private void deliver(ListenerCall call) {
        TRTCCloudListener main = mainListener;
        if (main != null) call.on(main);
        for (TRTCCloudListener l : listeners) {
            if (l != main) call.on(l);
        }
    }

    interface ListenerCall {
        void on(TRTCCloudListener l);
    }

    public void setListener(TRTCCloudListener listener) {
        mainListener = listener;
    }

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    /**
     * Checks the parameters (SDKAppID, room, user, signature); on a fault calls onError and
     * onEnterRoom with the negative code, else enters and calls onEnterRoom with the time taken.
     */
    public synchronized void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        int code = 0;
        String msg = null;
        if (param == null || param.sdkAppId == 0) {
            code = ERR_TRTC_INVALID_SDK_APPID;
            msg = "invalid sdkAppId";
        } else if (param.roomId == 0 && (param.strRoomId == null || param.strRoomId.isEmpty())) {
            code = ERR_TRTC_INVALID_ROOM_ID;
            msg = "invalid roomId";
        } else if (param.userId == null || param.userId.isEmpty()) {
            code = ERR_TRTC_INVALID_USER_ID;
            msg = "invalid userId";
        } else if (param.userSig == null || param.userSig.isEmpty()) {
            code = ERR_TRTC_INVALID_USER_SIG;
            msg = "invalid userSig";
        }
        if (code != 0) {
            final int c = code;
            final String m = msg;
            post(l -> {
                l.onError(c, m, null);
                l.onEnterRoom(c);
            });
            return;
        }
        final int gen = ++generation;
        params = param;
        this.scene = scene;
        entering = true;
        inRoom = false;
        remoteUsers.clear();
        remoteViews.clear();
        final long start = SystemClock.elapsedRealtime();
        // Enters with no server round trip, so onEnterRoom comes on a later main-looper turn with
        // at least 1 ms; TRTC reports entry only after reaching its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (TRTCCloud.this) {
                if (gen != generation) return;
                entering = false;
                inRoom = true;
            }
            final long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
            deliver(l -> l.onEnterRoom(elapsed));
        });
    }

    /** Leaves the room entered or being entered; the listeners then get onExitRoom(0). */
    public synchronized void exitRoom() {
        if (!entering && !inRoom) return;
        generation++;
        entering = false;
        inRoom = false;
        remoteUsers.clear();
        remoteViews.clear();
        post(l -> l.onExitRoom(0));
    }

    public synchronized void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * The quality argument is ignored here, whereas TRTC uses it to choose the audio capture
     * profile.
     */
    public synchronized void startLocalAudio(int quality) {
        localAudioStarted = true;
    }

    public void startLocalAudio() {
        startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
    }

    public synchronized void stopLocalAudio() {
        localAudioStarted = false;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /**
     * Only the big stream's mute is kept and other stream types are ignored, unlike TRTC, which
     * can also mute the sub stream.
     */
    public synchronized void muteLocalVideo(int streamType, boolean mute) {
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) localVideoMuted = mute;
    }

    /**
     * Only the image is kept and fps is ignored, whereas TRTC sends this image at that frame rate
     * while local video is muted.
     */
    public synchronized void setVideoMuteImage(Bitmap image, int fps) {
        videoMuteImage = image;
    }

    public synchronized void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
        setLocalView(view);
    }

    public synchronized void updateLocalView(TXCloudVideoView view) {
        setLocalView(view);
    }

    public synchronized void stopLocalPreview() {
        setLocalView(null);
    }

    private void setLocalView(TXCloudVideoView view) {
        if (localView != null && localView != view && isLocalUserTag(localView.getUserId())) localView.setUserId(null);
        localView = view;
        if (view != null) view.setUserId(localUserTag());
    }

    private String localUserTag() {
        return params != null && params.userId != null ? params.userId : "local";
    }

    private boolean isLocalUserTag(String tag) {
        return tag != null && tag.equals(localUserTag());
    }

    public synchronized void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams param) {
        localRenderParams = param;
    }

    /**
     * Empty body, so remote render parameters are dropped, unlike TRTC, which applies their
     * rotation and fill mode to that user's view.
     */
    public synchronized void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams param) {
    }

    public synchronized void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        if (userId == null) return;
        remoteViews.put(userId, view);
        if (view != null) view.setUserId(userId);
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        startRemoteView(userId, streamType, view);
    }

    public synchronized void stopRemoteView(String userId, int streamType) {
        TXCloudVideoView v = remoteViews.remove(userId);
        if (v != null && userId.equals(v.getUserId())) v.setUserId(null);
    }

    public void stopRemoteView(String userId) {
        stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }
}
