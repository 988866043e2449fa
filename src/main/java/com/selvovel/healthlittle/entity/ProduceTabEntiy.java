/*
 * Response listing orders with status, buyer, diagnosis, prescription, money, express and refund
 * fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ProduceTabEntiy extends BaseEntity {

    public List<DataBean> data;

    /**
     * Non-static inner class; each DataBean keeps a reference to an enclosing ProduceTabEntiy.
     */
    public class DataBean {

        public String id;
        public String ordernumber;
        public String  status;

        public String nickname;
        public String diagnosis;
        public String prescription;
        public String  money;

        public String  express_html;
        /**
         * express_status and refund_status are ints, while status is a string.
         */
        public int express_status;

        public String createtime;

        public int refund_status;
        public String refund_money;
        public String agency_name;

    }
}
