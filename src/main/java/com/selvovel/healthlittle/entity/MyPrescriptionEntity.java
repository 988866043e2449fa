/*
 * Response listing prescription orders with patient, money, refund, express and agency fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class MyPrescriptionEntity extends BaseEntity {

    public List<DataBean> data;

    public class DataBean {


        public String id;

        public String lastid;

        public String patient_name;

        public String status;

        public String  express_html;

        public String  nickname;

        public String  money;

        public String patient_unionid;

        public String ordernumber;
        public String name;

        public String diagnosis;

        public String prescription;

        public String remarks;

        public String create_time;

        /**
         * refund_status, agency and express_status are ints while status stays a string.
         */
        public int refund_status;

        public String refund_money;

        public int agency;

        public String agency_name;

        public int express_status;

        /**
         * ishealthcare starts at 0 for each order.
         */
        public int ishealthcare = 0;

    }
}
