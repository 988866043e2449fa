package com.selvovel.healthlittle.entity;

import java.util.List;

public class RecordEntity extends BaseEntity {

    /**
     * is_type 0处方没有  1处方
     */
    public List<DataBean> data;

    public class DataBean {
        /**
         * status
         * 0无数据 1待上传 2领取4待取药 6退款成功 8已抓取 9已上传 门诊处方
         * 11预约待领取 12预约已领取 13退款 预约未领取的处方单
         * 110待上传和处方街 120药品未抓取快捷处方
         */
        /**
         * is_type 0项目名称要加上处方的处置科室，1项目名称不要加处置科室
         * measure_name 处置科室数组
         */
        public String name;
        /**
         * Declared as Object, so any JSON shape fits here. Callers must check its runtime type
         * before treating it as an array.
         */
        public Object measure_name;
        public String num;
        public String time;
        public String id;
        /**
         * is_type and status are strings, so compare them with equals against "0", "1" and so on,
         * not as numbers.
         */
        public String is_type;
        public String status;
        public String homeurl;
        public String order;
        public String money;
        public String complete;
        public String edition;
        public String agency_name;
        public String price;
        public int count;
    }
}
