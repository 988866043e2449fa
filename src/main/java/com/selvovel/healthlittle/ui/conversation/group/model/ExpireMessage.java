/*
 * Extends BaseEntity with a data payload of a message type, several URLs and a uuid.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

import com.selvovel.healthlittle.entity.BaseEntity;

public class ExpireMessage extends BaseEntity {

    public Bean data;


    public class Bean {
        public String msg_type;
        public String max_url;
        public String min_url;
        public String uuid;
        public String url;
    }
}
