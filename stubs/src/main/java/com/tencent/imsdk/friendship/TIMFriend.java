// Stand-in for the legacy Tencent IM SDK v1 classes (com.tencent.imsdk.TIM*) that old screens import:
// thin wrappers over the in-process IM of com.tencent.imsdk.v2 (IMStandIn), only the members called.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String remark;
    private final TIMUserProfile timUserProfile;

    public TIMFriend(String remark, TIMUserProfile timUserProfile) {
        this.remark = remark;
        this.timUserProfile = timUserProfile;
    }

    public String getRemark() {
        return remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }
}
