/*
 * User profile response: a code, a message and one wide record mixing account, profile, money and
 * expert fields. Values whose JSON shape varies are typed Object, and the rest are mostly strings.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class TypeEn {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String uid;
        public String nickname;
        /**
         * Object-typed fields such as name, xingbie and birthday hold whatever Gson builds from
         * the JSON, commonly null, a string, a number or a map, so callers must check the type
         * before casting.
         */
        public Object name;
        public String mobilephone;
        public String qrcode;
        public String qrcodejudge;
        public String createtime;
        public String consulting_fees;
        public Object xingbie;
        public Object birthday;
        public Object province;
        public Object city;
        public Object country;
        /**
         * Amounts such as money, integral and glodmoney are strings, so sums or comparisons need
         * explicit parsing first.
         */
        public String money;
        public String integral;
        public String reportstatus;
        public String marketstatus;
        public String experience_gold;
        public String follow;
        public String lately_time;
        public String inquisition;
        public String source;
        public String openid;
        public String phone_openid;
        public String glodmoney;
        public String saleuid;
        public String type;
        public String is_online;
        public String trial_time;
        public String vipexpert;
        public String formid;
        public Object fxmoney;
        public Object subscribe_time;
        public Object sex;
        public String headimgurl;
        public String unionid;
        public String sfdt;
        public String loadmoney;
        public Object hunfou;
        public String replace_nickname;
        public String cultural;
        public String marriage;
        public String admin_img;
        public Object essential_information;
        public Object ask_department;
        public String dtqx;
        public String goodat;
        public String is_hide;
        public String defrred_time;
        public String work_unit;
        public String is_check;
        public String online_time;
        public String image;
        public String title;
        public String measure_json;
        /**
         * single and privateX are ints, unlike nearly every neighbouring field.
         */
        public int single;
        /**
         * The JSON key private is a Java keyword, hence the SerializedName mapping onto privateX.
         */
        @SerializedName("private")
        public int privateX;
        public String is_test;
        public String sceneid;
        public String is_img;
        public String aptitude_name;
        public String common_scale;
        public Object inquiry_id;
        public Object offices;
        public String review_time;
    }
}
