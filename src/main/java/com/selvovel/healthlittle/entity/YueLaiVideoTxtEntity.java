package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * One page of the lecture list: videos or articles, each opened at jumpurl.
 */
public class YueLaiVideoTxtEntity extends BaseEntity {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public String desc;
        public String time;
        public String picture;
        public String jumpurl;
        public String doctor_name;
    }
}
