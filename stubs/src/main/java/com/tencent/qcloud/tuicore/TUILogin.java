// Stand-in for TUICore / TUILogin (com.tencent.qcloud.tuicore, not served): an in-process event bus
// and service registry, and a login that hands on to the in-process IM (com.tencent.imsdk.v2).
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/** Logs in and out of the in-process IM; callbacks arrive on the main thread. */
public class TUILogin {
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;

    private TUILogin() {
    }

    /** Initialises the IM for sdkAppId if needed, then logs userId in with userSig. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (!V2TIMManager.getInstance().initSDK(context, sdkAppId, null)) {
            if (callback != null) callback.onError(ERR_SDK_NOT_INITIALIZED, "init failed for sdkAppId " + sdkAppId);
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, wrap(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    private static V2TIMCallback wrap(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
