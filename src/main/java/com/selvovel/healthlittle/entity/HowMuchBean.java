/*
 * Response carrying dosage choices: lists of usages, eating ways, take and num options and
 * intervals, plus per-time-of-day amounts.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class HowMuchBean extends BaseEntity {

    public DataBean data;

    public static class DataBean {

        /**
         * Both defaults are the literal "不选" until changed.
         */
        public String eat_way_default = "不选";
        public String drug_interval_name_default = "不选";

        public List<String> drug_usage;
        public List<String> drug_eat_way;
        public List<String> drug_take;
        public List<String> drug_num;
        public List<Bean> drug_interval_new;

        /**
         * Per-slot doses are doubles, so amounts like 0.5 fit; all four start at 0.
         */
        public double morning = 0;
        public double noon = 0;
        public double evening = 0;
        public double bedtime = 0;
        public int is_usage = 0;

        public static class Bean {
            /**
             * Each interval starts as 1 with the name "每天".
             */
            public int interval_num = 1;
            public String interval_name = "每天";
        }

    }
}
