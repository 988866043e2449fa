// Stand-in for Huawei HMS Push (com.huawei.hms.push, Huawei repository only): the service the app
// subclasses. No push server exists here, so nothing calls it but tests or the system binding it.
package com.huawei.hms.push;

import android.os.Bundle;

/** A pushed message; holds the payload it was made with. */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The "data" payload (a JSON string), or null. */
    public String getData() {
        return bundle.getString("data");
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }
}
