/*
 * Receives Huawei HMS push callbacks and passes each newly issued push token to PushTokenManager.
 * Incoming messages go only to the base class, and the delivery, send and error callbacks do
 * nothing.
 */
package com.selvovel.healthlittle.im.thirdpush;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import com.selvovel.healthlittle.im.push.PushTokenManager;

public class HUAWEIPushReceiver extends HmsMessageService {

    public HUAWEIPushReceiver() {

    }

    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String msgId) {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Runs after the base handling and hands the token to the manager returned by the
        // companion accessor.
        PushTokenManager.Companion.getSPushTokenManager().setPushToken(token);
    }


    @Override
    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public void onTokenError(Exception exception) {
    }

}
