/*
 * Response for a doctor's QR card: profile fields, a second set of _two fields, and emotion
 * entries with name and cos_url.
 */
package com.selvovel.healthlittle.entity;

import java.util.ArrayList;

public class QrcodeEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {

        public int aptitude;
        /**
         * is_more starts at 0; aptitude is an int reading 0 when unset.
         */
        public int is_more = 0;
        public String title;
        public String card;
        public String work_unit;
        public String team;
        public String name;
        public String desc;
        public String order;
        public String qr_code;
        public String headimgurl;
        public String is_img;

        /**
         * The _two fields repeat name, title, work_unit, headimgurl and desc as a second set.
         */
        public String name_two;
        public String title_two;
        public String work_unit_two;
        public String headimgurl_two;
        public String desc_two;

        /**
         * emotion stays null until set; each entry holds a name and a cos_url.
         */
        public ArrayList<bean> emotion;

        public static class bean{
            public String name;
            public String cos_url;
        }
    }
}
