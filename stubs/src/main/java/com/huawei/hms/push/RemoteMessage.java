// Stand-in for Huawei HMS Push (com.huawei.hms.push, Huawei repository only): the pushed message that
// HmsMessageService hands to the app's onMessageReceived. No push server exists here, so none is made.
package com.huawei.hms.push;

public class RemoteMessage {
}
