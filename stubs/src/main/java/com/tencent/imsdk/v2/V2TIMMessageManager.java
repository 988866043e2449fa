// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Creates, sends, lists and revokes messages in the in-memory store (IMStandIn). */
public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !IMStandIn.msgListeners.contains(listener)) IMStandIn.msgListeners.add(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = IMStandIn.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = IMStandIn.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return m;
    }

    /** An image from a local file; the origin, thumb and large entries all point at that file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = IMStandIn.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        V2TIMImageElem e = new V2TIMImageElem();
        e.path = imagePath;
        int w = 0;
        int h = 0;
        int size = 0;
        if (imagePath != null && new File(imagePath).exists()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, o);
            w = Math.max(o.outWidth, 0);
            h = Math.max(o.outHeight, 0);
            size = (int) new File(imagePath).length();
        }
        int[] types = {V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB,
                V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE};
        for (int type : types) {
            V2TIMImageElem.V2TIMImage i = new V2TIMImageElem.V2TIMImage();
            i.type = type;
            i.uuid = UUID.randomUUID().toString();
            i.url = imagePath;
            i.width = w;
            i.height = h;
            i.size = size;
            e.imageList.add(i);
        }
        m.imageElem = e;
        return m;
    }

    /** A voice clip from a local file; duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = IMStandIn.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        V2TIMSoundElem e = new V2TIMSoundElem();
        e.path = soundPath;
        // In this stub the sound url is just the local path; in the real SDK the url comes from
        // the server after the file is uploaded.
        e.url = soundPath;
        e.uuid = UUID.randomUUID().toString();
        e.duration = duration;
        e.dataSize = soundPath != null ? (int) new File(soundPath).length() : 0;
        m.soundElem = e;
        return m;
    }

    /**
     * Sends to groupID (or, without one, one-to-one to receiver): stores the message as the login
     * user's, then on the main thread calls callback.onSuccess and the conversation listeners.
     * Fails (status SEND_FAIL, callback.onError) when not logged in, with no target, for a group
     * this user has left, or while IMStandIn.setSendError is in force. Returns the msgID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // This stub ignores priority, onlineUserOnly and offlinePushInfo; the real SDK uses them
        // to rank delivery, to skip users who are offline and to drive offline push.
        if (message == null) {
            IMStandIn.fail(callback, IMStandIn.ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        final Runnable events;
        synchronized (IMStandIn.LOCK) {
            boolean group = groupID != null && !groupID.isEmpty();
            int code = 0;
            String desc = null;
            if (!IMStandIn.live()) {
                code = IMStandIn.ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (!group && (receiver == null || receiver.isEmpty())) {
                code = IMStandIn.ERR_INVALID_PARAMETERS;
                desc = "no receiver or groupID";
            } else if (group && IMStandIn.leftGroups.contains(groupID)) {
                code = IMStandIn.ERR_GROUP_NOT_MEMBER;
                desc = "not a member of group " + groupID;
            } else if (IMStandIn.sendErrorCode != 0) {
                code = IMStandIn.sendErrorCode;
                desc = IMStandIn.sendErrorDesc;
            }
            if (code != 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                IMStandIn.fail(callback, code, desc);
                return message.msgID;
            }
            String me = IMStandIn.loginUser;
            message.sender = me;
            message.self = true;
            String[] u = IMStandIn.users.get(me);
            if (u != null) {
                message.nickName = u[0];
                message.faceUrl = u[1];
            }
            message.groupID = group ? groupID : null;
            message.userID = group ? null : receiver;
            message.timestamp = IMStandIn.now();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            String convID = group ? "group_" + groupID : "c2c_" + receiver;
            boolean isNew = !IMStandIn.convs.containsKey(convID);
            IMStandIn.Conv c = IMStandIn.conv(convID);
            IMStandIn.append(c, message);
            events = IMStandIn.conversationEvents(isNew ? c : null, isNew ? null : c, null);
        }
        IMStandIn.stored(message);
        IMStandIn.post(() -> {
            if (callback != null) {
                // This stub reports progress once, at 100, just before success; the real SDK
                // reports progress step by step while media is uploaded.
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            events.run();
        });
        return message.msgID;
    }

    /**
     * Lists stored messages of option's group or user. Older: the newest first, before lastMsg
     * (or from the newest), within [begin - period, begin] when a period is set (begin 0 = now).
     * Newer: oldest first, after lastMsg, within [begin, begin + period].
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null) {
            IMStandIn.fail(callback, IMStandIn.ERR_INVALID_PARAMETERS, "option is null");
            return;
        }
        String g = option.getGroupID();
        String convID = g != null && !g.isEmpty() ? "group_" + g : "c2c_" + option.getUserID();
        // Both older types read only the in-memory store in this stub, whereas the real SDK's
        // cloud type pulls history from the server.
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        history(convID, option.getCount(), option.getLastMsg(), older, option.getGetTimeBegin(),
                option.getGetTimePeriod(), callback);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, true, 0, 0, callback);
    }

    private void history(String convID, int count, V2TIMMessage lastMsg, boolean older, long begin, long period,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> out = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            IMStandIn.Conv c = IMStandIn.convs.get(convID);
            if (c != null) {
                List<V2TIMMessage> msgs = c.msgs;
                int at = lastMsg == null ? -1 : msgs.indexOf(lastMsg);
                long from;
                long to;
                if (older) {
                    to = begin > 0 ? begin : IMStandIn.now();
                    from = period > 0 ? to - period : Long.MIN_VALUE;
                    if (begin <= 0 && period <= 0) to = Long.MAX_VALUE;
                } else {
                    from = begin;
                    to = period > 0 ? begin + period : Long.MAX_VALUE;
                }
                int n = count > 0 ? count : Integer.MAX_VALUE;
                if (older) {
                    for (int i = (at >= 0 ? at : msgs.size()) - 1; i >= 0 && out.size() < n; i--) {
                        V2TIMMessage m = msgs.get(i);
                        if (m.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED && m.timestamp >= from && m.timestamp <= to) out.add(m);
                    }
                } else {
                    for (int i = at + 1; i < msgs.size() && out.size() < n; i++) {
                        V2TIMMessage m = msgs.get(i);
                        if (m.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED && m.timestamp >= from && m.timestamp <= to) out.add(m);
                    }
                }
            }
        }
        IMStandIn.ok(callback, out);
    }

    /**
     * Revokes one of the login user's sent messages within three minutes of sending (else error
     * 6223). The message turns LOCAL_REVOKED and the conversation listeners hear of it; as with
     * the real SDK the revoking client gets no onRecvMessageRevoked.
     */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        final Runnable events;
        synchronized (IMStandIn.LOCK) {
            if (!IMStandIn.live()) {
                IMStandIn.fail(callback, IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            IMStandIn.Conv c = msg == null ? null : IMStandIn.convOf(msg.msgID);
            if (c == null || msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                IMStandIn.fail(callback, IMStandIn.ERR_INVALID_PARAMETERS, "message was not sent");
                return;
            }
            if (!IMStandIn.loginUser.equals(msg.sender)) {
                IMStandIn.fail(callback, IMStandIn.ERR_INVALID_PARAMETERS, "only your own messages can be revoked");
                return;
            }
            if (IMStandIn.now() - msg.timestamp > IMStandIn.REVOKE_LIMIT_SECONDS) {
                IMStandIn.fail(callback, IMStandIn.ERR_MSG_REVOKE_TIME_LIMIT, "revoke time limit exceeded");
                return;
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            events = IMStandIn.conversationEvents(null, c, null);
        }
        IMStandIn.post(() -> {
            if (callback != null) callback.onSuccess();
            events.run();
        });
    }
}
