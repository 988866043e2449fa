/*
 * Holds a scale QR image with its order and g_ values, plus a share payload.
 */
package com.selvovel.healthlittle.entity;

public class ScaleCodeEntity extends BaseEntity {
    public DataBean data;

    public class  DataBean {
        public String qrimg;
        public String order;
        public String g_id;
        public String g_time;
        public bean Sendwechat;
    }
    /**
     * bean is a static nested class, so unlike the inner DataBean it can be created without an
     * enclosing ScaleCodeEntity.
     */
    public static class bean {
        public boolean withShareTicket;
        public String desc;
        public String title;
        public String path;
        public int miniprogramType;
        public String userName;
        public String hdImageData;
        public String webpageUrl;
    }
}
