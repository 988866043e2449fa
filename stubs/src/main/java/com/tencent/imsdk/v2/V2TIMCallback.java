// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
