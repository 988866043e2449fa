/*
 * Holds a paged list of screened users; DataBean carries the page info and Bean is one user row.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * 筛查用户信息实体类
 */
public class SctorUserEntitiy extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public List<Bean> list;
        public String page;
        public String pagesize;

        /**
         * total starts at 0; page and pagesize are strings here, unlike the int counters in
         * HistoryMessageEntity.
         */
        public int total = 0;
        public class Bean {
            public String id;
            public String unionid;
            public String unitid;
            public String consultant_unionid;
            public String inquiry_name;
            public String name;
            public String sex;
            public String age;
            public String create_time;
            public String agency_name;
            public String headimgurl;

            public boolean isShow = false;//是否展示就诊人的操作

        }
    }
}
