/*
 * Holds a practitioner's profile and service settings in DataBean. The open flags are ints, the
 * prices and texts are strings, and countel_list holds the priced durations.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description 个人信息实体类
 */
public class PersonalEntity extends BaseEntity {

    public DataBean data;
    public class DataBean {

        public String unionid;
        public String unitid;
        public String name;
        public String title;
        public String profile;
        public String goodat;
        public String image;
        /**
         * The *_open fields are ints; the existing comments give 1 for open and 2 for closed on
         * the ones they describe.
         */
        public int prescribe_open;
        public String prescribe;
        public int clinic_open;
        public String clinic;
        public String work_unit;
        public String mobile;
        public int countel_open;
        /**
         * Prices are strings, as in the sample 50.00 for a 15-minute entry, so any arithmetic
         * needs parsing first.
         */
        public String image_price;
        public String voice_price;
        public int phone_open;
        public String phone_talk;
        public String month_one;
        public String month_two;
        public String month_three;
        public int srys_open; //生儿育女的开启状态 2关闭  1开启
        public int zxwz_open; //慢病随访关闭 2
        public String xl_countel; //心理康复 1或者2
        public String xl_physical;//体格检查 1或者2
        public int physical_open;//体格检查以及心理康复开启与关闭 1开启 2关闭;

        public List<CountelListBean> countel_list;

        /**
         * Non-static inner class nested inside DataBean; every field, duration included, is a
         * String.
         */
        public class CountelListBean {
            /**
             * id : 3
             * duration : 15
             * name : 15分
             * price : 50.00
             */

            public String id;
            public String duration;
            public String name;
            public String price;
        }
    }
}
