/*
 * Handles vivo push callbacks, chiefly registration: the registration ID the SDK delivers is
 * handed to PushTokenManager as the push token.
 */
package com.selvovel.healthlittle.im.thirdpush;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import com.selvovel.healthlittle.im.push.PushTokenManager;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private static final String TAG = "VIVOPushMessageReceiverImpl";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        new StringBuilder().append("onNotificationMessageClicked upsNotificationMessage ").append(upsNotificationMessage.toString());
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The vivo regId is used as the push token, through the same manager call the Huawei
        // receiver uses for its token.
        PushTokenManager.Companion.getSPushTokenManager().setPushToken(regId);
    }
}
