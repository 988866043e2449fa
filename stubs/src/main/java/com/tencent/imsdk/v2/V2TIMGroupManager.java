// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Group profiles recorded with IMStandIn.putGroup. */
public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /** One result per ID: code 0 with the profile, or 10010 and no profile for an unknown group. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> out = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (groupIDList != null) {
                for (String id : groupIDList) {
                    IMStandIn.Group g = IMStandIn.groups.get(id);
                    if (g == null || IMStandIn.leftGroups.contains(id)) {
                        out.add(new V2TIMGroupInfoResult(IMStandIn.ERR_GROUP_NOT_FOUND, "group not found", null));
                        continue;
                    }
                    V2TIMGroupInfo info = new V2TIMGroupInfo();
                    info.groupID = id;
                    info.groupName = g.name;
                    info.faceUrl = g.faceUrl;
                    info.notification = g.notification;
                    out.add(new V2TIMGroupInfoResult(0, "", info));
                }
            }
        }
        IMStandIn.ok(callback, out);
    }
}
