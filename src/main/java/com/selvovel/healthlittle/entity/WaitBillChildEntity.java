/*
 * Lists bill-detail entries with name, time, patient, money and drug amounts, order number, title
 * and agency, all as strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class WaitBillChildEntity extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean{
        public String name;
        public String create_time;
        public String patient;
        public String money;
        public String ordernumber;
        /**
         * drug_money and drug_fund are separate string amounts next to money.
         */
        public String drug_money;
        public String title;
        public String drug_fund;
        public String agency_name;
    }
}
