// Stand-in for TUICore / TUILogin (com.tencent.qcloud.tuicore, not served): an in-process event bus
// and service registry, and a login that hands on to the in-process IM (com.tencent.imsdk.v2).
package com.tencent.qcloud.tuicore.interfaces;

import android.os.Bundle;

public abstract class TUIServiceCallback {
    public abstract void onServiceCallback(int errorCode, String errorMessage, Bundle bundle);
}
