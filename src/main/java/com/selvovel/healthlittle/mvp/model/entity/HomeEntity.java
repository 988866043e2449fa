/*
 * Home response: a code plus one data object of ids, unit, creation time and int fields such as
 * days, gauge and inquiry.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class HomeEntity {

    public int code;
    public DataBean data;

    public class DataBean {

        public String openid;
        public String unionid;
        public int type;
        public int days;
        public String unitid;
        public String createtime;
        /**
         * The JSON key is the Java keyword private, so it lands in privateX.
         */
        @SerializedName("private")
        public int privateX;
        public int gauge;
        public int inquiry;
        public int single;
    }
}
