/*
 * Response wrapper for a service schedule. It gives a time window both as long timestamps and as
 * display strings, plus minimum and maximum hour/minute bounds and a send count. It also lists
 * services, each with an id, a name and priced options.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class CoServiceListEntity extends BaseEntity {


    public DataBean data;

    public class DataBean {

        public int max_hour = 0;
        public int max_minute = 0;
        public int min_hour = 0;
        public int min_minute = 0;
        /**
         * 日历接口的开始时间
         */
        public long start_time;
        /**
         * 开始时间的年月日
         */
        public String start_day_str;
        public String start_time_str;
        /**
         * 日历接口的结束时间
         */
        public long end_time;
        /**
         * 结束时间的年月日
         */
        public String end_day_str;
        public String end_time_str;
        /**
         * 医生显示点击打开的 次数
         */
        public int send_num = 0;
        public List<Bean> service_list;

        public class Bean {
            /**
             * 服务id
             */
            public String id;
            /**
             * 服务名称
             */
            public String name;
            public List<BeanH> list;

            /**
             * One priced option: a display label, an integer count and a money amount held as a
             * double.
             */
            public class BeanH {
                public String time_str;
                public int time_num;
                public double money;
            }
        }
    }
}
