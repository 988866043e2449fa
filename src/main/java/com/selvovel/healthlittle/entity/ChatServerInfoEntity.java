/*
 * Response wrapper holding agency (default 1), agency name, chat id and id.
 */
package com.selvovel.healthlittle.entity;

public class ChatServerInfoEntity extends BaseEntity{

    public Bean data;

    public static class Bean {
        public int agency = 1;
        public String agency_name;
        public String chat_id;
        public String id;
    }
}
