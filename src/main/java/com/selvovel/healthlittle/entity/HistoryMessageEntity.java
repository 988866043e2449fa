/*
 * Holds one page of chat history. DataBean carries the message list with the page, pagesize and
 * total counters, and each Bean is one message.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description 历史消息实体类
 */
public class HistoryMessageEntity extends BaseEntity {


    /**
     * data : {"list":[{"id":"1061","msg_content":"测试","msg_type":"text,","msg_timestamp":1580635602,"from_account":"","chat_num":"@TGS#2BU67CNEQ"}],"page":1,"pagesize":50,"total":6}
     */

    public DataBean data;

    public class DataBean {
        public List<Bean> list;
        public int page;
        public int pagesize;
        public int total;

    }
    /**
     * Declared beside DataBean rather than inside it; both are non-static inner classes of the
     * outer entity.
     */
    public class Bean {
        public String id;
        public String msg_content;
        public String msg_type;
        /**
         * Declared long, while every other message field is a String.
         */
        public long msg_timestamp;
        public String from_account;
        public String chat_num;

    }
}
