// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.Objects;

/** Selects conversations by type (0 = any), mark (0 = any) and, if set, having unread messages. */
public class V2TIMConversationListFilter {
    private int conversationType;
    private long markType;
    private boolean hasUnreadCount;

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public long getMarkType() {
        return markType;
    }

    public void setMarkType(long markType) {
        this.markType = markType;
    }

    public boolean getHasUnreadCount() {
        return hasUnreadCount;
    }

    public void setHasUnreadCount(boolean hasUnreadCount) {
        this.hasUnreadCount = hasUnreadCount;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof V2TIMConversationListFilter)) return false;
        V2TIMConversationListFilter f = (V2TIMConversationListFilter) o;
        return conversationType == f.conversationType && markType == f.markType && hasUnreadCount == f.hasUnreadCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationType, markType, hasUnreadCount);
    }
}
