/*
 * Response for a patient group page: data carries a total count and a list of patient rows.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class GroupPatientEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        /**
         * total is a primitive starting at 0, while list stays null until assigned.
         */
        public int total = 0;
        public List<Bean> list;

        public static class Bean {
            /**
             * Every string field starts as "", so an unset field reads as empty rather than null.
             */
            public String headimgurl = "";
            public String patient_id = "";
            public String name = "";
            public String follow_time = "";
            public String id = "";
            public String quantity = "";
            public boolean isShow = false;
            public String last_medical_time = "";
            public String medical_num = "";
            public String unionid = "";
            /**
             * agency starts at 1 and is_real at 0 for each new row.
             */
            public int agency = 1;
            public int is_real = 0;
        }

    }
}
