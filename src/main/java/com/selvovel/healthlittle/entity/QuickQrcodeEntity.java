/*
 * Holds a list of quick QR-code records, each with an id, a creation time, drug names and a
 * diagnosis.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class QuickQrcodeEntity extends BaseEntity {
    public List<DataBean> data;

    public static class DataBean{
        public String id;
        public String create_time;
        public List<String> drug;
        /**
         * Starts as an empty string rather than null, so text calls on it work when no value is
         * assigned.
         */
        public String diagnosis = "";
    }

}
