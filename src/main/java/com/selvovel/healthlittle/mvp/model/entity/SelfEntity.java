/*
 * Earnings summary: money, wait, withdraw, inquiry and gauge are doubles, while num is an int.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class SelfEntity {

    public int code;
    public DataBean data;

    public class DataBean {

        public double money;
        public double wait;
        public double withdraw;
        public double inquiry;
        public double gauge;
        public int num;
    }
}
