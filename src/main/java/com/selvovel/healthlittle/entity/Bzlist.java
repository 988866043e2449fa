/*
 * Response wrapper for a list: data holds a total count and a list of entries. Each entry has ids,
 * title, name, image and image list, patient and consultant unionids, an is_my integer and a
 * creation time.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class Bzlist extends BaseEntity {


    public DataBean data;

    public static class DataBean {
        public int count;
        public List<Bean> list;

        public class Bean {
            public String id;
            public String unitid;
            public String title;
            public String work_unit;
            public String name;
            public String image;
            public String remarks;
            public String patient_unionid;
            public String consultant_unionid;
            public int is_my;
            public String create_time;
            public List<String> images;
        }
    }
}
