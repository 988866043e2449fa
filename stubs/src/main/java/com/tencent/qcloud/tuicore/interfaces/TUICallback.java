// Stand-in for TUICore / TUILogin (com.tencent.qcloud.tuicore, not served): an in-process event bus
// and service registry, and a login that hands on to the in-process IM (com.tencent.imsdk.v2).
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
