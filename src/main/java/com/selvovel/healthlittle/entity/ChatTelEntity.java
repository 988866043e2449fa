/*
 * Response wrapper holding a mobile number, an is_initiative integer and remind text.
 */
package com.selvovel.healthlittle.entity;

public class ChatTelEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public String mobile;
        public int is_initiative;
        public String remind;
    }
}
