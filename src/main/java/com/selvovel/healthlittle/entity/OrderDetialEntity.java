/*
 * Holds one order's details in DataBean.
 */
package com.selvovel.healthlittle.entity;

/**
 * @Description 订单详情实体类
 */
public class OrderDetialEntity extends BaseEntity{

    public DataBean data;


    public class DataBean {
        /**
         * status : -1
         * duration : 2
         * begin_time : 0
         * end_time : 0
         * create_time : 2020-01-24 09:54:47
         * patient_id : 6
         * money : 0.01
         * name : 咨询+就诊人
         * ordernumber : g42sf33f
         */

        public int status;
        /**
         * status alone is an int; duration and the begin and end times are strings, and the sample
         * shows 0 for both times.
         */
        public String duration;
        public String begin_time;
        public String end_time;
        public String create_time;
        public String chat_id;
        public String patient_unionid;
        public String patient_id;
        public String nickname;
        public String money;
        public String name;
        public String ordernumber;


    }
}
