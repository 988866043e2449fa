/*
 * Response listing service settings: an open flag, a voice price, prices under one_month,
 * there_month and six_month, and max and min.
 */
package com.selvovel.healthlittle.entity;

import java.util.ArrayList;

public class PrivateEntity extends BaseEntity{

    public ArrayList<ResBean> data;

    public static class ResBean {
        public int is_open;
        public String  voice_price;
        public String  one_month;
        public String  six_month;
        public String  there_month;
        /**
         * max and min are ints while all prices are strings.
         */
        public int  max;
        public int  min;
    }
}
