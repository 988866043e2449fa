// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Conversations of the in-memory store (IMStandIn): lists, unread counts, marks, deletion. */
public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !IMStandIn.conversationListeners.contains(listener)) {
            IMStandIn.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMStandIn.conversationListeners.remove(listener);
    }

    /** A page of conversations, newest first; nextSeq is the index to continue from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(null, nextSeq, count, callback);
    }

    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> page = new ArrayList<>();
        long next;
        boolean finished;
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<IMStandIn.Conv> all = IMStandIn.sorted(filter);
            int from = (int) Math.max(0, Math.min(nextSeq, all.size()));
            int to = count > 0 ? Math.min(all.size(), from + count) : all.size();
            for (int i = from; i < to; i++) page.add(IMStandIn.snapshot(all.get(i)));
            next = to;
            finished = to >= all.size();
        }
        IMStandIn.ok(callback, new V2TIMConversationResult(next, finished, page));
    }

    /** The conversation "c2c_<userID>" or "group_<groupID>"; an empty one if nothing is stored yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation v;
        synchronized (IMStandIn.LOCK) {
            IMStandIn.Conv c = IMStandIn.convs.get(conversationID);
            if (c == null) {
                c = IMStandIn.conv(conversationID);
                v = IMStandIn.snapshot(c);
                IMStandIn.convs.remove(conversationID);
            } else {
                v = IMStandIn.snapshot(c);
            }
        }
        IMStandIn.ok(callback, v);
    }

    /**
     * Sets unread to 0 for conversationID; "c2c" clears every one-to-one conversation, "group"
     * every group one, "" all of them. The timestamp and sequence are not used (0 = everything).
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        final Runnable events;
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String id = conversationID == null ? "" : conversationID;
            List<V2TIMConversation> changed = new ArrayList<>();
            for (IMStandIn.Conv c : IMStandIn.convs.values()) {
                boolean hit = id.isEmpty()
                        || ("c2c".equals(id) && c.type == V2TIMConversation.V2TIM_C2C)
                        || ("group".equals(id) && c.type == V2TIMConversation.V2TIM_GROUP)
                        || id.equals(c.id);
                if (hit && c.unread > 0) {
                    c.unread = 0;
                    changed.add(IMStandIn.snapshot(c));
                }
            }
            events = IMStandIn.unreadEvents(null, changed.isEmpty() ? null : changed, null);
        }
        IMStandIn.post(() -> {
            if (callback != null) callback.onSuccess();
            events.run();
        });
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        final Runnable events;
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (IMStandIn.convs.remove(conversationID) == null) {
                IMStandIn.ok(callback);
                return;
            }
            events = IMStandIn.unreadEvents(null, null, Collections.singletonList(conversationID));
        }
        IMStandIn.post(() -> {
            if (callback != null) callback.onSuccess();
            events.run();
        });
    }

    public void getUnreadMessageCountByFilter(V2TIMConversationListFilter filter, V2TIMValueCallback<Long> callback) {
        long n;
        synchronized (IMStandIn.LOCK) {
            n = IMStandIn.unread(filter);
        }
        IMStandIn.ok(callback, n);
    }

    /** After this, onUnreadMessageCountChangedByFilter reports the filter's count whenever it moves. */
    public void subscribeUnreadMessageCountByFilter(V2TIMConversationListFilter filter) {
        if (filter == null) return;
        synchronized (IMStandIn.LOCK) {
            IMStandIn.filters.put(filter, IMStandIn.unread(filter));
        }
    }

    /** Adds (enableMark) or removes markType (a V2TIM_CONVERSATION_MARK_TYPE_*) on each conversation. */
    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        final List<V2TIMConversationOperationResult> results = new ArrayList<>();
        final Runnable events;
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            if (conversationIDList != null) {
                for (String id : conversationIDList) {
                    IMStandIn.Conv c = IMStandIn.convs.get(id);
                    if (c == null) {
                        results.add(new V2TIMConversationOperationResult(id, IMStandIn.ERR_INVALID_PARAMETERS, "no such conversation"));
                        continue;
                    }
                    c.marks.remove(Long.valueOf(markType));
                    if (enableMark) c.marks.add(markType);
                    changed.add(IMStandIn.snapshot(c));
                    results.add(new V2TIMConversationOperationResult(id, 0, ""));
                }
            }
            events = IMStandIn.unreadEvents(null, changed.isEmpty() ? null : changed, null);
        }
        IMStandIn.post(() -> {
            if (callback != null) callback.onSuccess(results);
            events.run();
        });
    }
}
