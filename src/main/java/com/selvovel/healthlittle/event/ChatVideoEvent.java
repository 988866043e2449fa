/*
 * An event bundling a chat's last MessageInfo with type and context strings. All three fields are
 * public, so they can still be changed after construction.
 */
package com.selvovel.healthlittle.event;

import message.MessageInfo;

public class ChatVideoEvent {
        public MessageInfo lastMsg;
        public String type;
        public String context;

        public ChatVideoEvent(MessageInfo lastMsg, String type,String context) {
                this.lastMsg = lastMsg;
                this.type = type;
                this.context = context;
        }
}
