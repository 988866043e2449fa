// Stand-in for the vivo Push SDK (com.vivo.push, vendor download only): the receiver the app
// subclasses. No vivo push service exists here, so only tests call its callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    /** The vendor service's broadcasts would be decoded here; none are sent in this environment. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
