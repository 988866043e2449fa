/*
 * Response wrapper describing one service: its id, title, start and end time strings, and type.
 */
package com.selvovel.healthlittle.entity;

public class CheckTreatmentEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public String id;
        public String service_title;
        public String start_time;
        public String end_time;
        public String type;
    }
}
