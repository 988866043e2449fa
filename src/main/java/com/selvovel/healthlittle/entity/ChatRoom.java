/*
 * Response holder for a chat room: the inherited base fields plus a DataBean payload of public
 * fields.
 */
package com.selvovel.healthlittle.entity;

public class ChatRoom extends BaseEntity{

    /**
     * is_have : 1
     * homeid : 3
     * duration : 1800
     * inquiry_video_list_id : 17
     */

    public DataBean data;

    /**
     * Non-static inner class; inquiry_video_list_id is a String though the sample shows a number.
     */
    public class DataBean {
        public int is_have;
        public int homeid;
        public String usersig;
        public int duration;
        public String inquiry_video_list_id;
    }
}
