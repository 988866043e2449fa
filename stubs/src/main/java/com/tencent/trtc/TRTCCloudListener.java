// Stand-in for TRTC/LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.rtmp; native, not served):
// an in-process call with no media. enterRoom/exitRoom answer through the listeners on the main thread,
// and TRTCStandIn plays the far side. Only the members this app calls.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/** Call events, delivered on the main thread; override what is needed. */
public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** result > 0: entered, after that many ms; result < 0: an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }
}
