// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {
    int type;
    String key;
    String value;

    /** Stand-in only: lets tests and the backend build a group-tips change entry. */
    public V2TIMGroupChangeInfo(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
