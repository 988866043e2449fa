// Stand-in for Alibaba Sophix hot-fix (com.taobao.sophix, Aliyun repository only, native): no patch
// server exists here, so no patch is ever loaded; the stub-Application hand-over to the real one works.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
