/*
 * Response listing live sessions with streaming link, doctor, theme, status, start time and an
 * appointment flag.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class LiveEntity extends BaseEntity {

  public List<DataBean> data;

    /**
     * Non-static inner class; each instance is tied to an enclosing LiveEntity.
     */
    public class DataBean {

        public String id;
        public String picture;
        public String  streaming;
        public String doctor_name;
        public String theme;
        public String introduction;
        public String  picture_url;
        public int status;
        public String start_time;
        public int is_appointment;

    }

}
