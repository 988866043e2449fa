/*
 * Holds a personal summary: attendance days, money totals as doubles, a nested sales object, a set
 * of display texts, and flags that decide whether withdrawal, proportion and extra display are
 * shown.
 */
package com.selvovel.healthlittle.entity;

public class SelfEntity extends BaseEntity {

    public DataBean data;

    public static class  DataBean {
       public int attendanceDays;
       public double money;
       public double withdraw;
       public Bean sales;
       public int num;
       /**
        * Defaults to 1 when unset.
        */
       public int is_withdraw = 1;
       public String domestic_text;
       public String duty_text;
       public String total_text;
       public String income_text;
       public String compare_text;
       public String settle_text;
       public String voucher_text;
       public String count_text;
       public String settle;

       /**proportion_show 0按比例 1按人数 2不展示 */
       public int proportion_show = 2;
       public String proportion = "";
       public String text;
       /**
        * month_money is a double, like money and withdraw. settle is a string.
        */
       public double month_money;

       /**
        * 0不展示1展示
        */
       public int display = 0;
    }

    public static class Bean {
        /** 1开始 2废除 3结束*/
        public int flag;
        public String money;
        public String percent;
    }


}
