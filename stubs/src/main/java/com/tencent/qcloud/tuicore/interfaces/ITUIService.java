// Stand-in for TUICore / TUILogin (com.tencent.qcloud.tuicore, not served): an in-process event bus
// and service registry, and a login that hands on to the in-process IM (com.tencent.imsdk.v2).
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** A service reachable through TUICore.callService once registered with TUICore.registerService. */
public interface ITUIService {
    Object onCall(String method, Map<String, Object> param);

    default Object onCall(String method, Map<String, Object> param, TUIServiceCallback callback) {
        return onCall(method, param);
    }
}
