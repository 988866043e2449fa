// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The in-memory IM behind V2TIMManager and its managers: login state, users, groups,
 * conversations ("c2c_" + userID, "group_" + groupID), their messages and unread counts, and the
 * listeners the app registers. Listener events and callbacks are posted to the main thread, as the
 * real SDK delivers them. Messages this client sends are stored and answered through the send
 * callback and the conversation listeners; like the real SDK they are not echoed to
 * onRecvNewMessage.
 *
 * <p>The public static methods are stand-in-only hooks for tests and the backend stand-in: they
 * play the far side (a patient or the "admin" system account sending, the server dismissing a
 * group or kicking the login elsewhere).
 */
public final class IMStandIn {

    static final int ERR_FILE_NOT_FOUND = 6004;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    static final int ERR_MSG_REVOKE_TIME_LIMIT = 6223;
    static final int ERR_GROUP_NOT_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    /** Revoking is allowed this long after sending (the app's own toast speaks of three minutes). */
    static final long REVOKE_LIMIT_SECONDS = 180;
    /** The operator named in group events that the server side raises. */
    static final String ADMIN = "administrator";

    static final Object LOCK = new Object();

    static boolean initialized;
    static Context appContext;
    static String loginUser;
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    /** Whose local store the conversations are; a different user logging in starts an empty store. */
    static String storeOwner;

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    static final class Conv {
        String id;
        int type;
        String userID;
        String groupID;
        final List<V2TIMMessage> msgs = new ArrayList<>();
        int unread;
        long orderKey;
        long nextSeq = 1;
        final List<Long> marks = new ArrayList<>();
    }

    static final class Group {
        String name;
        String faceUrl;
        String notification;
    }

    static final Map<String, Conv> convs = new LinkedHashMap<>();
    /** userID -> {nickName, faceUrl}. */
    static final Map<String, String[]> users = new HashMap<>();
    static final Map<String, Group> groups = new HashMap<>();
    /** Groups the login user can no longer send to (dismissed, or kicked out). */
    static final Set<String> leftGroups = new HashSet<>();
    /** Subscribed unread filters and the count last reported for each. */
    static final Map<V2TIMConversationListFilter, Long> filters = new LinkedHashMap<>();
    static long lastTotalUnread;
    static long orderCounter;
    static long idCounter;
    static int sendErrorCode;
    static String sendErrorDesc;

    /**
     * Stand-in-only: when set (by the app's host, as the IM server's callback to the app's backend),
     * gets each group message stored, sent by this client or received, outside the lock.
     */
    public static volatile Consumer<V2TIMMessage> groupMessages;

    private static ExecutorService io;

    private IMStandIn() {
    }

    // ---- stand-in-only hooks ------------------------------------------------------------------

    /**
     * Forgets the data: login, users, groups, conversations, messages and the send error. The
     * SDK's initialisation, the listeners and the unread subscriptions the app registered stay,
     * so a test may call this in @Before, after the app has started.
     */
    public static void reset() {
        synchronized (LOCK) {
            loginUser = null;
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
            storeOwner = null;
            convs.clear();
            users.clear();
            groups.clear();
            leftGroups.clear();
            for (Map.Entry<V2TIMConversationListFilter, Long> e : filters.entrySet()) e.setValue(0L);
            lastTotalUnread = 0;
            orderCounter = 0;
            sendErrorCode = 0;
            sendErrorDesc = null;
        }
    }

    /** Records a user's profile; it fills nickName/faceUrl of their messages and C2C conversations. */
    public static void putUser(String userID, String nickName, String faceUrl) {
        synchronized (LOCK) {
            users.put(userID, new String[]{nickName, faceUrl});
        }
    }

    /** Records (or renames) a group; getGroupsInfo answers only for groups recorded here. */
    public static void putGroup(String groupID, String groupName, String faceUrl) {
        synchronized (LOCK) {
            Group g = groups.get(groupID);
            if (g == null) {
                g = new Group();
                groups.put(groupID, g);
            }
            g.name = groupName;
            g.faceUrl = faceUrl;
            leftGroups.remove(groupID);
        }
    }

    /**
     * Delivers a message from someone else, as the server would: to the group groupIdOrUserId,
     * or, when groupIdOrUserId equals sender, one-to-one from sender (for example "admin" system
     * notices). Stores it, bumps the unread count, and (when logged in) calls onRecvNewMessage and
     * the conversation listeners on the main thread. The message is made with
     * V2TIMManager.getMessageManager().create*Message(...). Returns its msgID.
     */
    public static String receive(String groupIdOrUserId, String sender, V2TIMMessage msg) {
        return receive(groupIdOrUserId, sender, msg, 0);
    }

    /** As {@link #receive(String, String, V2TIMMessage)}, stamped with the given time in seconds (0 = now). */
    public static String receive(String groupIdOrUserId, String sender, V2TIMMessage msg, long timestampSeconds) {
        final boolean c2c = groupIdOrUserId.equals(sender);
        final Runnable events;
        synchronized (LOCK) {
            msg.sender = sender;
            msg.self = sender.equals(loginUser);
            String[] u = users.get(sender);
            if (u != null) {
                msg.nickName = u[0];
                msg.faceUrl = u[1];
            }
            if (c2c) {
                msg.userID = sender;
                msg.groupID = null;
            } else {
                msg.groupID = groupIdOrUserId;
                msg.userID = null;
            }
            msg.timestamp = timestampSeconds > 0 ? timestampSeconds : now();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            String convID = c2c ? "c2c_" + sender : "group_" + groupIdOrUserId;
            boolean isNew = !convs.containsKey(convID);
            Conv c = conv(convID);
            append(c, msg);
            if (!msg.self) c.unread++;
            events = live() ? conversationEvents(isNew ? c : null, isNew ? null : c, null) : null;
        }
        stored(msg);
        if (events == null) return msg.msgID;
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(msg);
            events.run();
        });
        return msg.msgID;
    }

    /** The group is dismissed on the server: sending to it fails and onGroupDismissed is called. */
    public static void dismissGroup(String groupID) {
        synchronized (LOCK) {
            leftGroups.add(groupID);
            if (!live()) return;
        }
        final V2TIMGroupMemberInfo op = member(ADMIN);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupDismissed(groupID, op);
        });
    }

    /** The same account logs in elsewhere: this client is logged out and onKickedOffline is called. */
    public static void kickOffline() {
        synchronized (LOCK) {
            if (!live()) return;
            loginUser = null;
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
        });
    }

    /** Makes every later send fail with this code and description (code 0 sends normally again). */
    public static void setSendError(int code, String desc) {
        synchronized (LOCK) {
            sendErrorCode = code;
            sendErrorDesc = desc;
        }
    }

    /** The stored messages of a conversation ("group_<id>" or "c2c_<userID>"), oldest first. */
    public static List<V2TIMMessage> messages(String conversationID) {
        synchronized (LOCK) {
            Conv c = convs.get(conversationID);
            return c == null ? new ArrayList<>() : new ArrayList<>(c.msgs);
        }
    }

    // ---- SDK internals ------------------------------------------------------------------------

    /** Hands a stored group message to {@link #groupMessages}, if set. */
    static void stored(V2TIMMessage msg) {
        Consumer<V2TIMMessage> hook = groupMessages;
        if (hook != null && msg.groupID != null) hook.accept(msg);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean live() {
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    static V2TIMMessage newMessage(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        synchronized (LOCK) {
            m.msgID = "standin-" + (++idCounter) + "-" + System.currentTimeMillis();
        }
        m.elemType = elemType;
        return m;
    }

    static V2TIMUserFullInfo userInfo(String userID) {
        V2TIMUserFullInfo i = new V2TIMUserFullInfo();
        i.userID = userID;
        String[] u = users.get(userID);
        if (u != null) {
            i.nickName = u[0];
            i.faceUrl = u[1];
        }
        return i;
    }

    static V2TIMGroupMemberInfo member(String userID) {
        V2TIMGroupMemberInfo i = new V2TIMGroupMemberInfo();
        i.userID = userID;
        String[] u = users.get(userID);
        if (u != null) {
            i.nickName = u[0];
            i.faceUrl = u[1];
        }
        return i;
    }

    static Conv conv(String convID) {
        Conv c = convs.get(convID);
        if (c == null) {
            c = new Conv();
            c.id = convID;
            if (convID.startsWith("group_")) {
                c.type = V2TIMConversation.V2TIM_GROUP;
                c.groupID = convID.substring(6);
            } else {
                c.type = V2TIMConversation.V2TIM_C2C;
                c.userID = convID.startsWith("c2c_") ? convID.substring(4) : convID;
            }
            convs.put(convID, c);
        }
        return c;
    }

    static void append(Conv c, V2TIMMessage msg) {
        if (!c.msgs.contains(msg)) c.msgs.add(msg);
        msg.seq = c.nextSeq++;
        c.orderKey = ++orderCounter;
    }

    static Conv convOf(String msgID) {
        for (Conv c : convs.values()) {
            if (find(c, msgID) != null) return c;
        }
        return null;
    }

    static V2TIMMessage find(Conv c, String msgID) {
        for (V2TIMMessage m : c.msgs) {
            if (m.msgID != null && m.msgID.equals(msgID)) return m;
        }
        return null;
    }

    static V2TIMConversation snapshot(Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.id;
        v.type = c.type;
        v.userID = c.userID;
        v.groupID = c.groupID;
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            Group g = groups.get(c.groupID);
            v.showName = g != null && g.name != null && !g.name.isEmpty() ? g.name : c.groupID;
            v.faceUrl = g != null ? g.faceUrl : null;
        } else {
            String[] u = users.get(c.userID);
            v.showName = u != null && u[0] != null && !u[0].isEmpty() ? u[0] : c.userID;
            v.faceUrl = u != null ? u[1] : null;
        }
        v.unreadCount = c.unread;
        v.orderKey = c.orderKey;
        for (int i = c.msgs.size() - 1; i >= 0; i--) {
            V2TIMMessage m = c.msgs.get(i);
            if (m.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                v.lastMessage = m;
                break;
            }
        }
        v.markList.addAll(c.marks);
        return v;
    }

    static List<Conv> sorted(V2TIMConversationListFilter filter) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : convs.values()) {
            if (matches(c, filter)) list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    static boolean matches(Conv c, V2TIMConversationListFilter f) {
        if (f == null) return true;
        if (f.getConversationType() != 0 && f.getConversationType() != c.type) return false;
        if (f.getMarkType() != 0 && !c.marks.contains(f.getMarkType())) return false;
        return !f.getHasUnreadCount() || c.unread > 0;
    }

    static long unread(V2TIMConversationListFilter f) {
        long n = 0;
        for (Conv c : convs.values()) {
            if (matches(c, f)) n += c.unread;
        }
        return n;
    }

    /**
     * Builds, under the lock, the conversation-listener events for a change: a new conversation,
     * a changed one, or deleted IDs; plus the total and filtered unread counts when they moved.
     * The returned Runnable delivers them (call it on the main thread).
     */
    static Runnable conversationEvents(Conv created, Conv changed, List<String> deleted) {
        final List<V2TIMConversation> newList = created == null ? null : Collections.singletonList(snapshot(created));
        final List<V2TIMConversation> changedList = changed == null ? null : Collections.singletonList(snapshot(changed));
        return unreadEvents(newList, changedList, deleted);
    }

    static Runnable unreadEvents(List<V2TIMConversation> newList, List<V2TIMConversation> changedList,
                                 List<String> deleted) {
        final long total = unread(null);
        final boolean totalMoved = total != lastTotalUnread;
        lastTotalUnread = total;
        final Map<V2TIMConversationListFilter, Long> moved = new LinkedHashMap<>();
        for (Map.Entry<V2TIMConversationListFilter, Long> e : filters.entrySet()) {
            long n = unread(e.getKey());
            if (e.getValue() == null || n != e.getValue()) {
                moved.put(e.getKey(), n);
                e.setValue(n);
            }
        }
        return () -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (newList != null) l.onNewConversation(newList);
                if (changedList != null) l.onConversationChanged(changedList);
                if (deleted != null) l.onConversationDeleted(deleted);
                if (totalMoved) l.onTotalUnreadMessageCountChanged(total);
                for (Map.Entry<V2TIMConversationListFilter, Long> e : moved.entrySet()) {
                    l.onUnreadMessageCountChangedByFilter(e.getKey(), e.getValue());
                }
            }
        };
    }

    /** Copies source (a local path, file:, http: or https: url) to path off the main thread. */
    static void download(String source, String path, V2TIMDownloadCallback cb) {
        if (source == null || source.isEmpty() || path == null || path.isEmpty()) {
            if (cb != null) post(() -> cb.onError(ERR_INVALID_PARAMETERS, "nothing to download"));
            return;
        }
        synchronized (LOCK) {
            if (io == null) io = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "im-standin-download");
                t.setDaemon(true);
                return t;
            });
        }
        io.execute(() -> {
            try {
                File out = new File(path);
                File dir = out.getParentFile();
                if (dir != null) dir.mkdirs();
                long done = 0;
                try (InputStream in = source.startsWith("/") ? new FileInputStream(source) : new URL(source).openStream();
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                        done += n;
                    }
                }
                final long size = done;
                if (cb != null) post(() -> {
                    cb.onProgress(new V2TIMElem.V2ProgressInfo(size, size));
                    cb.onSuccess();
                });
            } catch (java.io.FileNotFoundException e) {
                if (cb != null) post(() -> cb.onError(ERR_FILE_NOT_FOUND, "not found: " + source));
            } catch (Exception e) {
                if (cb != null) post(() -> cb.onError(ERR_IO_OPERATION_FAILED, String.valueOf(e.getMessage())));
            }
        });
    }
}
