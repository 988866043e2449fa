// Stand-in for TRTC/LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.rtmp; native, not served):
// an in-process call with no media. enterRoom/exitRoom answer through the listeners on the main thread,
// and TRTCStandIn plays the far side. Only the members this app calls.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The surface a local or remote video would be drawn on; here a plain FrameLayout that names its user. */
public class TXCloudVideoView extends FrameLayout {
    private String userId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whose video this view shows (set by TRTCCloud), or null. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
