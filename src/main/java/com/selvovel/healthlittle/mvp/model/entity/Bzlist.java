/*
 * Response with a code, a message and a list of remark records. Each record links consultant and
 * patient union ids to a unit, plus text, a time and images.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class Bzlist {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String consultant_unionid;
        public String patient_unionid;
        public String unitid;
        public String remarks;
        public String create_time;
        public List<String> images;
    }
}
