/*
 * Holds treatment options: max and default counts, a list of services each with its time/price
 * options, and a description block with a title and lines.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class TreatmentEntity extends BaseEntity {

    public Res data;


    public static class Res{

        public int max_num;
        /**
         * default_num is an int alongside max_num.
         */
        public int default_num;
        public List<Bean> service_list;
        public BeanY cure_order_desc;

        public static class Bean{
            public String id;
            public String name;
            public List<BeanH> list;

            public static class BeanH{
                public String time_str;
                /**
                 * time_num is an int count and time_str its display text. money is a double.
                 */
                public int time_num;
                public double money;
            }
        }

        public static class BeanY{
            /**
             * desc is a list of strings, one per line, under a single title.
             */
            public String title;
            public List<String> desc;
        }

    }
}
