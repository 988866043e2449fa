/*
 * Public, mutable event holding a MessageInfo, type and context strings and a group flag.
 */
package com.selvovel.healthlittle.entity.event;

import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo;

public class ChatVideoEvent {
    public MessageInfo lastMsg;
    public String type;
    public String context;
    /**
     * The three-argument constructor leaves this false.
     */
    public boolean isGroup = false;

    public ChatVideoEvent(MessageInfo lastMsg, String type, String context) {
        this.lastMsg = lastMsg;
        this.type = type;
        this.context = context;
    }

    /**
     * Sets the same fields as the shorter constructor, plus isGroup from the caller.
     */
    public ChatVideoEvent(MessageInfo lastMsg, String type, String context, boolean isGroup) {
        this.lastMsg = lastMsg;
        this.type = type;
        this.context = context;
        this.isGroup = isGroup;
    }
}
