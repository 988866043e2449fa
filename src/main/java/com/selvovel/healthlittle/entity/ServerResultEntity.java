/*
 * Holds service-item settings: an open flag, prices, duration limits and per-period prices in
 * DataBean.
 */
package com.selvovel.healthlittle.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 服务项目实体类
 */
public class ServerResultEntity extends BaseEntity {

    /**
     * data : {"is_open":1,"price":"0.01","voice_price":"1","duration":"25","min":5,"max":120,"current":"图文咨询时长: 满20小时","one_month":"0","three_month":"50.00","six_month":"0","twenty_four":"0"}
     */

    public DataBean data;


    public class DataBean {
        public int is_open;
        public String price;
        public String voice_price;
        public String duration;
        /**
         * min and max are ints (5 and 120 in the sample) while duration is a string.
         */
        public int min;
        public int max;
        public String current;
        public String one_month;//一个月
        /**
         * SerializedName maps the JSON key three_month onto the field there_month; without it Gson
         * would look for a key named there_month and leave the field null.
         */
        @SerializedName("three_month")
        public String there_month;//三个月
        public String six_month;//六个月
        public String twenty_four;//24小时
    }
}
