/*
 * Response with one order: count, totals, freight, prescription, diagnosis, image, money, status,
 * a pj list and drug names.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ProduceZxingInfoEntity extends BaseEntity{

    public DataBean data;

    public class DataBean {

        public int num;
        public String id;
        public String create_time;
        public String zj;
        public String freight;
        public String prescription;
        public String total;
        public String order;
        public String diagnosis;
        public String  unitid;
        public String name;
        public String  img;
        public String money;

        /**
         * status is a boxed Integer, so it may be null; unboxing a null throws
         * NullPointerException.
         */
        public Integer status;

        public List<String> pj;

        public List<DrugBean> drug;

        /**
         * Each drug entry carries only a name.
         */
        public class DrugBean {
            public String  name;
        }
    }
}
