/*
 * Response with a payment method code, bank number and nick name.
 */
package com.selvovel.healthlittle.entity;

public class MyInfoCardEntity extends BaseEntity{
    public DataBean data;

    public class DataBean{
        public int payment_method;
        public String bank_num;
        public String nick_name;
    }
}
