/*
 * Response wrapper for the latest contact-method status, its creation time and the current time,
 * plus a text field that starts as an empty string rather than null.
 */
package com.selvovel.healthlittle.entity;

public class AppLastEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        /**
         * 状态 (1未读，2已读, 3不需要提醒 4没有该联系方式)
         */
        public int status;
        /**
         * 联系方式创建时间
         */
        public String create_time;
        /**
         * 当前时间
         */
        public String now_time;
        public String text = "";
    }
}
