/*
 * Expert detail response returned by getExpertDetail, holding a code, a message and one profile
 * record.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class ToexectType {

    public int code;
    public String msg;
    public DataBean data;

    public class DataBean {

        public String id;
        public String name;
        public String mobile;
        public String openid;
        public int type;
        public String image;
        public String work_unit;
        public String title;
        public String goodat;
        public String update_time;
        public String create_time;
        /**
         * Maps the JSON key private, a Java keyword, onto privateX.
         */
        @SerializedName("private")
        public int privateX;
        public int single;
        /**
         * Typed Object, so Gson produces a map, list, string, number or null depending on the
         * JSON.
         */
        public Object offices;
        public String idea;
        public String unionid;
        public String unitid;
    }
}
