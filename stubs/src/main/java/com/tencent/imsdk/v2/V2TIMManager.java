// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Entry point: init, login state and the managers. There is no server; see IMStandIn. */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /**
     * Starts the SDK for sdkAppID (false for 0). Called again from another Application (a new
     * process, as each Robolectric test is), it drops the old listeners and login but keeps the
     * stored conversations, as the real SDK keeps its local database. On a first start the SDK
     * listeners then get onConnecting and onConnectSuccess on the main thread.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID == 0 || context == null) return false;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (IMStandIn.LOCK) {
            if (IMStandIn.initialized && IMStandIn.appContext == app) return true;
            if (IMStandIn.initialized) {
                IMStandIn.sdkListeners.clear();
                IMStandIn.groupListeners.clear();
                IMStandIn.msgListeners.clear();
                IMStandIn.conversationListeners.clear();
                IMStandIn.filters.clear();
                IMStandIn.loginUser = null;
                IMStandIn.loginStatus = V2TIM_STATUS_LOGOUT;
            }
            IMStandIn.initialized = true;
            IMStandIn.appContext = app;
        }
        IMStandIn.post(() -> {
            for (V2TIMSDKListener l : IMStandIn.sdkListeners) l.onConnecting();
            for (V2TIMSDKListener l : IMStandIn.sdkListeners) l.onConnectSuccess();
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !IMStandIn.sdkListeners.contains(listener)) IMStandIn.sdkListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !IMStandIn.groupListeners.contains(listener)) IMStandIn.groupListeners.add(listener);
    }

    /**
     * Logs in any non-empty userID with a non-empty userSig (there is no server to check the
     * signature). Then the conversation listeners get onSyncServerStart, the stored conversations
     * as changed, the unread totals, and onSyncServerFinish.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        final List<V2TIMConversation> all = new ArrayList<>();
        final Runnable events;
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.initialized) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                IMStandIn.fail(callback, IMStandIn.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            if (IMStandIn.live() && userID.equals(IMStandIn.loginUser)) {
                IMStandIn.ok(callback);
                return;
            }
            if (IMStandIn.storeOwner != null && !IMStandIn.storeOwner.equals(userID)) {
                IMStandIn.convs.clear();
                IMStandIn.leftGroups.clear();
            }
            IMStandIn.storeOwner = userID;
            IMStandIn.loginUser = userID;
            IMStandIn.loginStatus = V2TIM_STATUS_LOGINED;
            for (IMStandIn.Conv c : IMStandIn.sorted(null)) all.add(IMStandIn.snapshot(c));
            IMStandIn.lastTotalUnread = -1;
            for (java.util.Map.Entry<V2TIMConversationListFilter, Long> e : IMStandIn.filters.entrySet()) e.setValue(null);
            events = IMStandIn.unreadEvents(null, all.isEmpty() ? null : all, null);
        }
        IMStandIn.post(() -> {
            if (callback != null) callback.onSuccess();
            for (V2TIMConversationListener l : IMStandIn.conversationListeners) l.onSyncServerStart();
            events.run();
            for (V2TIMConversationListener l : IMStandIn.conversationListeners) l.onSyncServerFinish();
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (IMStandIn.LOCK) {
            IMStandIn.loginUser = null;
            IMStandIn.loginStatus = V2TIM_STATUS_LOGOUT;
        }
        IMStandIn.ok(callback);
    }

    public String getLoginUser() {
        synchronized (IMStandIn.LOCK) {
            return IMStandIn.loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (IMStandIn.LOCK) {
            return IMStandIn.loginStatus;
        }
    }
}
