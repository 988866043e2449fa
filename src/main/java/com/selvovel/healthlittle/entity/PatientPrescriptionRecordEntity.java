/*
 * Lists prescription order records, one static DataBean per record.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description 患者处方记录实体类
 */
public class PatientPrescriptionRecordEntity extends BaseEntity {

    public List<DataBean> data;


    public static class DataBean {

        public String id;
        public String create_time;
        public String nickname;
        public String name;
        public String money;
        public String refund_money;
        public String diagnosis;
        public int agency;
        public String remarks;
        public String ordernumber;
        public String patient_unionid;
        /**
         * status is a String while refund_status and express_status are ints, so comparisons must
         * use the matching type.
         */
        public String status;
        public String lastid;
        public int refund_status;
        public String agency_name;
        public int express_status;
        /**
         * express_html and prescription are each held as a single string, not parsed into
         * structure.
         */
        public String express_html;
        public int ishealthcare;//自取状态
        public String prescription;

    }
}
