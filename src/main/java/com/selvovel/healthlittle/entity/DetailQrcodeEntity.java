/*
 * Response wrapper for one prescription order's detail: ids, image, diagnosis, money amounts kept
 * as strings, and status and count integers. It also has is_show defaulting to 0, drug and pj
 * string lists, and a page block naming a mini-program target with per-platform environment
 * strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class DetailQrcodeEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {

        public String id;
        public String img;
        public String diagnosis;
        public String zj;
        public String name;
        public String money;
        public String freight;
        public String service_money;
        public String order;
        public String total;
        public String prescription;
        public String unitid;
        public String show_content;
        public int num;
        public int status;
        public int is_show = 0;
        public String create_time;
        public List<String> drug;
        public List<String> pj;
        public PageBean page;


        public static class PageBean {

            public String desc;
            public String image;
            public String path;
            public String title;
            public String userName;
            //跳转环境  0-正式  1-开发  2-测试
            public String androidminiprogramType;
            /**
             * iOS counterpart of androidminiprogramType, also stored as a string.
             */
            public String iosminiprogramType;
        }
    }
}
