/*
 * Compact user type response: a code, a message and a record of contact, unit, type and int flag
 * fields.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class TypeEntity {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String openid;
        public String mobile;
        public String name;
        public String title;
        public String work_unit;
        public String image;
        public int type;
        public String unitid;
        /**
         * The JSON key private is reserved in Java, so it maps to privateX.
         */
        @SerializedName("private")
        public int privateX;
        public int single;
        public String create_time;
        public String unionid;
    }
}
