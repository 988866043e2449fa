/*
 * Lists drug-use requests with patient, order and inquiry ids, times, prescription text, an int
 * status, and two flags with defaults.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class UseDrugEntity extends BaseEntity {

    public List<Bean> data;

    public static class Bean {
        public String patient_id;
        public String order_id;
        public String patient;
        public String audit_time;
        /**
         * 1待审核 2已通过 3不通过
         * 1默认白色 2绿色 3红色*/
        public int status = 0;
        public String inquiry_time;
        public String prescription;
        public String agency_name;
        public String chat_id;
        public String inquiry_id;
        public String counsel_name;
        /**
         * 是否需要申请 1需要 0默认不需要
         * */
        public int agency = 1;
        /**
         * 是否是医保处方 1是 默认0
         * */
        public int is_medical = 0;
        public String apply_time;
    }
}
