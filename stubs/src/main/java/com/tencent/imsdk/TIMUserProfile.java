// Stand-in for the legacy Tencent IM SDK v1 classes (com.tencent.imsdk.TIM*) that old screens import:
// thin wrappers over the in-process IM of com.tencent.imsdk.v2 (IMStandIn), only the members called.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    public TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
