/*
 * Response listing service orders with type, name, times, patient info, price, refund and pay
 * mode.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class OrderListEntity extends BaseEntity {

    public List<Bean> data;

    public static class Bean {

        public String id;
        public String service_type;
        public String service_name;
        public String inquiry_time;
        public String patient_source;
        public String order_price;
        public String expectation_start;
        public String finish_time;
        public String patient_info;
        public String pay_time;
        public String receive_time;
        /**
         * type and is_refund start at 0.
         */
        public int type = 0;
        public int is_refund = 0;

        /**
         * refund_time and chat_id stay null unless set.
         */
        public String refund_time;

        public String chat_id;

        public int pay_mode = 0; //1余额 2支付宝 3微信

    }
}
