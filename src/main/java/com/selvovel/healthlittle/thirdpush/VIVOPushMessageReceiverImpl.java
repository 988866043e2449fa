/*
 * Receives callbacks from the vivo push SDK and only logs them. It logs the registration id when
 * one is delivered, and the notification message when the user clicks a notification.
 */
package com.selvovel.healthlittle.thirdpush;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 消息处理
 */

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String s) {
    // The registration id is only logged here; it is neither stored nor passed on.
    Log.e("消息通知","onReceiveRegId = " + s);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Log.e("消息通知","onNotificationMessageClicked upsNotificationMessage "+ upsNotificationMessage.toString());
    }
}
