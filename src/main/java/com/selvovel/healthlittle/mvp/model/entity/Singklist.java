/*
 * Order list response. Each entry has an order number, money, status, create, begin and end times,
 * a type, return data, consultant and patient union ids, a unit and profile fields, all as
 * strings.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class Singklist {

    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String ordernumber;
        public String money;
        public String status;
        public String create_time;
        public String begin_time;
        public String end_time;
        public String type;
        public String returndata;
        public String consultant_unionid;
        public String patient_unionid;
        public String unitid;
        public String headimgurl;
        public String nickname;
    }
}
