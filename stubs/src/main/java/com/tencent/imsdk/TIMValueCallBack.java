// Stand-in for the legacy Tencent IM SDK v1 classes (com.tencent.imsdk.TIM*) that old screens import:
// thin wrappers over the in-process IM of com.tencent.imsdk.v2 (IMStandIn), only the members called.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
