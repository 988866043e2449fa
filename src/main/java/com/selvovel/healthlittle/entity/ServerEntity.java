/*
 * Lists per-mode service settings. Each ResBean's num picks the mode, and that mode decides which
 * fields matter. For example, num 2 uses service_duration and the ask_num range, while num 1 or 3
 * uses num_min and num_max.
 */
package com.selvovel.healthlittle.entity;

import java.util.ArrayList;
import java.util.List;

public class ServerEntity extends BaseEntity {

    /**
     * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList.
     */
    public ArrayList<ResBean> data;

    public static class ResBean {
        /**服务类型 1–电话,2–图文,3–视频*/
        public int num;
        /**
         * min and max bound the price, while price itself is a string.
         */
        public int min;
        public int max;
        public String psy_num_id;
        public String price;
        /**is_modify是否允许自定义参数 1,默认设置禁用 0可以*/
        public int is_modify;
        /**service_duration服务时长,文字的时候用*/
        public String service_duration;
        /**service_duration_all所有服务时长列表,文字的时候用*/
        public List<String> service_duration_all;
        /**ask_num问题条数,文字的时候用*/
        public String ask_num;
        /**ask_num_max问题条数最大值,文字的时候用*/
        public int ask_num_max;
        /**ask_num_min问题条数最小值,文字的时候用*/
        public int ask_num_min;
        /**num_max进线次数最大值,电话视频的时候用*/
        public int num_max;
        /**num_min进线次数最小值,电话视频的时候用*/
        public int num_min;
        /** is_open 是否可以开启服务 0,不可以 1,可以*/
        public int is_open;

        /**
         * 是否展示药品描述 1是  默认是0*/
        public int is_show_drug = 0;

        /**
         * 药品描述内容*/
        public String show_drug_name;
    }
}
