/*
 * Response wrapper holding a bank number and a payment-method integer.
 */
package com.selvovel.healthlittle.entity;

public class CardInfoEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String bank_num;
        public int payment_method;
    }
}
