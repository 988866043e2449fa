// Stand-in for the legacy Tencent IM SDK v1 classes (com.tencent.imsdk.TIM*) that old screens import:
// thin wrappers over the in-process IM of com.tencent.imsdk.v2 (IMStandIn), only the members called.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.IMStandIn;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends are the users known to IMStandIn other than the login user; remarks and the login
 * user's own nick/face are kept in memory. Callbacks run on the main thread.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private final Map<String, String> remarks = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<TIMFriend> list = new ArrayList<>();
        for (String id : IMStandIn.userIDs()) {
            if (id.equals(me)) continue;
            String remark;
            synchronized (remarks) {
                remark = remarks.get(id);
            }
            list.add(new TIMFriend(remark == null ? "" : remark,
                    new TIMUserProfile(id, IMStandIn.userNickName(id), IMStandIn.userFaceUrl(id))));
        }
        post(() -> callback.onSuccess(list));
    }

    /** Reads "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image" into the login user's profile. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        String nick = IMStandIn.userNickName(me);
        String face = IMStandIn.userFaceUrl(me);
        if (profileMap.containsKey("Tag_Profile_IM_Nick")) nick = String.valueOf(profileMap.get("Tag_Profile_IM_Nick"));
        if (profileMap.containsKey("Tag_Profile_IM_Image")) face = String.valueOf(profileMap.get("Tag_Profile_IM_Image"));
        IMStandIn.putUser(me, nick, face);
        post(callback::onSuccess);
    }

    /** Reads "Tag_SNS_IM_Remark" as the remark for identifier. */
    public void modifyFriend(String identifier, HashMap<String, Object> profileMap, TIMCallBack callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Object remark = profileMap.get("Tag_SNS_IM_Remark");
        synchronized (remarks) {
            remarks.put(identifier, remark == null ? "" : String.valueOf(remark));
        }
        post(callback::onSuccess);
    }
}
