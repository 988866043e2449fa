/*
 * Response wrapper carrying a bank, a mobile number, a payment-method integer and a message.
 */
package com.selvovel.healthlittle.entity;

public class CardExpiredEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String bank;
        public String mobile;
        public int payment;//支付方式 1建行 0工行
        public String msg;
    }
}
