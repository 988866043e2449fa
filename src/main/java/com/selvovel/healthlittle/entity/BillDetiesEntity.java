/*
 * Models one response whose data field holds a single bill-detail record. Every detail is kept as
 * a String, including values that look numeric such as money, duration or transfer_count, so
 * callers must parse them before doing arithmetic.
 */
package com.selvovel.healthlittle.entity;

public class BillDetiesEntity extends BaseEntity {
        /**
         * name : 123
         * agency_name : 123
         * time : 23333
         * money : 23
         * begin_time : 123
         * end_time : 123
         * duration : 1
         * prescription : 1
         * transfer_month : 33333
         * transfer_count : 1
         * wait_arrival : 3
         */

        public DataBean data;

        /**
         * A non-static inner class, so creating one directly needs an enclosing BillDetiesEntity
         * instance.
         */
        public class DataBean {
                public String name;
                public String agency_name;
                public String time;
                public String money;
                public String begin_time;
                public String end_time;
                public String duration;
                public String prescription;
                public String transfer_month;
                public String transfer_count;
                public String wait_arrival;
        }
}
