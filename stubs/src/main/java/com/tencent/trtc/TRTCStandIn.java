// Stand-in for TRTC/LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.rtmp; native, not served):
// an in-process call with no media. enterRoom/exitRoom answer through the listeners on the main thread,
// and TRTCStandIn plays the far side. Only the members this app calls.
package com.tencent.trtc;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * Stand-in-only hooks for tests: play the remote party of the shared TRTCCloud's room and read
 * back what the app asked of the engine. Events go to the listeners on the main thread; hooks do
 * nothing while no room is entered.
 */
public final class TRTCStandIn {
    private TRTCStandIn() {
    }

    private static TRTCCloud roomCloud() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return null;
        synchronized (c) {
            return c.inRoom ? c : null;
        }
    }

    /** The remote user joins: onRemoteUserEnterRoom. */
    public static void remoteUserEnter(String userId) {
        TRTCCloud c = roomCloud();
        if (c == null) return;
        synchronized (c) {
            if (!c.remoteUsers.contains(userId)) c.remoteUsers.add(userId);
        }
        c.post(l -> l.onRemoteUserEnterRoom(userId));
    }

    /** The remote user's camera turns on or off: onUserVideoAvailable. */
    public static void remoteUserVideo(String userId, boolean available) {
        TRTCCloud c = roomCloud();
        if (c == null) return;
        c.post(l -> l.onUserVideoAvailable(userId, available));
    }

    /** The remote user's microphone turns on or off: onUserAudioAvailable. */
    public static void remoteUserAudio(String userId, boolean available) {
        TRTCCloud c = roomCloud();
        if (c == null) return;
        c.post(l -> l.onUserAudioAvailable(userId, available));
    }

    /** The remote user leaves (reason 0 = left, 1 = timed out, 2 = kicked): onRemoteUserLeaveRoom. */
    public static void remoteUserLeave(String userId, int reason) {
        TRTCCloud c = roomCloud();
        if (c == null) return;
        synchronized (c) {
            c.remoteUsers.remove(userId);
        }
        c.post(l -> l.onRemoteUserLeaveRoom(userId, reason));
    }

    /** Reports network quality (TRTC_QUALITY_*): local, and the same value for each remote user. */
    public static void networkQuality(int local, int remote) {
        TRTCCloud c = roomCloud();
        if (c == null) return;
        final ArrayList<TRTCCloudDef.TRTCQuality> list = new ArrayList<>();
        final String self;
        synchronized (c) {
            for (String u : c.remoteUsers) list.add(new TRTCCloudDef.TRTCQuality(u, remote));
            self = c.params.userId;
        }
        c.post(l -> l.onNetworkQuality(new TRTCCloudDef.TRTCQuality(self, local), list));
    }

    public static boolean isInRoom() {
        return roomCloud() != null;
    }

    /** The parameters of the last enterRoom, or null. */
    public static TRTCCloudDef.TRTCParams params() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return null;
        synchronized (c) {
            return c.params;
        }
    }

    public static boolean isLocalAudioStarted() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return false;
        synchronized (c) {
            return c.localAudioStarted;
        }
    }

    public static boolean isLocalAudioMuted() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return false;
        synchronized (c) {
            return c.localAudioMuted;
        }
    }

    public static boolean isLocalVideoMuted() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return false;
        synchronized (c) {
            return c.localVideoMuted;
        }
    }

    /** The view showing the local preview, or null when no preview runs. */
    public static TXCloudVideoView localView() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return null;
        synchronized (c) {
            return c.localView;
        }
    }

    /** The view showing userId's video, or null. */
    public static TXCloudVideoView remoteView(String userId) {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return null;
        synchronized (c) {
            return c.remoteViews.get(userId);
        }
    }
}
