/*
 * Response with one order: number, times, status, buyer, agency, money, drug money, refund and a
 * pj string list.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ProduceInfoEntity extends BaseEntity{
    public DataBean data;

    public class DataBean {
        public String id;

        public String ordernumber;

        public String create_time;
        public String status;
        public String pay_time;
        public String nickname;
        public String agency_name;

        public String  money;

        public String drug_money;
        public String refund_money;
        /**
         * refund_status is an int, while all money amounts are strings.
         */
        public int  refund_status;


        public List<String> pj;

    }
}
