/*
 * Holds tax-list data: the current value, a list of id/date entries, and the available years.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class TaxList extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String now;
        public List<ResBean> list;
        public List<String> year;
    }

    /**
     * ResBean is static, unlike DataBean, so it can be created without a TaxList instance.
     */
    public static class ResBean {
        public String id;
        public String date;
    }

}
