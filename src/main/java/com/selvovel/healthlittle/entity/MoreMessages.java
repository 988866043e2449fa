/*
 * Response with a page of chat messages: each carries sender, receiver, timing and status plus a
 * Payload with data, text, url, second and image infos.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class MoreMessages  extends BaseEntity{

    public List<DataBean> data;

    public class DataBean {

        /**
         * sequence and send are longs; sequence starts at 0.
         */
        public long sequence = 0;
        public String flow;
        public String nick;
        public String avatar;
        public String sid;
        public String room_num;
        public String type;
        public Payload payload;
        public String cloudCustomData;
        public String  from;
        public String to;
        public String time;
        public long send;
        public String  status;
        /**
         * isRevoked starts false for every message.
         */
        public boolean isRevoked = false;//撤回消息

        public class Payload{
            public String data;
            public List<Image> imageInfoArray;
            public String text;//文本
            public String  url;
            public int second;
            /**
             * Image is a non-static inner class three levels deep, so building one needs a
             * Payload, a DataBean and a MoreMessages.
             */
            public class Image{
                public int height;
                public int width;
                public int size;
                public int sizeType;
                public String  url;
            }
        }

    }
}
