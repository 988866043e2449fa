// Stand-in for TRTC/LiteAV (com.tencent.trtc, com.tencent.liteav, com.tencent.rtmp; native, not served):
// an in-process call with no media. enterRoom/exitRoom answer through the listeners on the main thread,
// and TRTCStandIn plays the far side. Only the members this app calls.
package com.tencent.liteav.beauty;

/** Beauty filter settings; kept only, as no video is processed. */
public class TXBeautyManager {
    private int beautyStyle;
    private float beautyLevel;
    private float whitenessLevel;

    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setWhitenessLevel(float whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
    }
}
