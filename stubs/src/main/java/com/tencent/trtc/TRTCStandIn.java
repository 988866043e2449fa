// Stand-in for TRTC/LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.rtmp; native, not served):
// an in-process call with no media. enterRoom/exitRoom answer through the listeners on the main thread,
// and TRTCStandIn plays the far side. Only the members this app calls.
package com.tencent.trtc;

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

    public static boolean isLocalAudioMuted() {
        TRTCCloud c = TRTCCloud.current();
        if (c == null) return false;
        synchronized (c) {
            return c.localAudioMuted;
        }
    }
}
