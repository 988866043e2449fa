// Stand-in for the legacy Tencent IM SDK v1 classes (com.tencent.imsdk.TIM*) that old screens import:
// thin wrappers over the in-process IM of com.tencent.imsdk.v2 (IMStandIn), only the members called.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in through V2TIMManager (which must have been initialised). */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        V2TIMManager.getInstance().login(identifier, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }
}
