/*
 * Response with one offline inquiry: ids, prescription, patient details, handled flag and agency.
 */
package com.selvovel.healthlittle.entity;

public class OfflineEntity  extends BaseEntity{

    public DataBean data;

    public class DataBean {

        public String inquiry_id;
        public String chat_id;
        public String prescription;
        /**
         * is_handle starts at 0 and agency at 1.
         */
        public int is_handle = 0;
        public String patient_id;
        public String  patient_name;
        public String patient_unionid;
        public String order_id;
        public int agency = 1;

    }
}
