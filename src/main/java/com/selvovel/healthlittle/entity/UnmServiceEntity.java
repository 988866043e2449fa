/*
 * Holds service limits: string counts for asking, receiving and scales, each paired with an int
 * min and max, plus working times as strings and default working dates as lists, and an open flag.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class UnmServiceEntity extends BaseEntity {

    public ResBean data;
    public class ResBean {
        /**
         * The three string counts start empty rather than null. Their int min and max bounds
         * default to 0, so an unset range reads as 0 to 0.
         */
        public String ask_num = "";
        /**free_num问题条数*/
        public String free_num = "";
        /**scale_num问题条数*/
        public String scale_num = "";
        /**ask_num_max图文问题条数最大值*/
        public int ask_num_max;
        /**ask_num_min图文问题条数最小值*/
        public int ask_num_min;
        /**free_num_max接诊人数最大值*/
        public int free_num_max;
        /**free_num_min接诊人数最小值*/
        public int free_num_min;
        /**scale_num_max开量表最大值*/
        public int scale_num_max;
        /**scale_num_min开量表最小值*/
        public int scale_num_min;
        /**供药上班时间*/
        public String gou_yao_time;
        /**供药默认上班日期*/
        public List<String> gou_yao_default_time;
        /**复诊上班时间*/
        public String bao_dao_two_time;
        /**复诊默认上班日期*/
        public List<String> bao_dao_two_default_time;
        /**量表上班时间*/
        public String scale_two_time;
        /**量表默认上班日期*/
        public List<String> scale_two_default_time;
        /** is_open 是否可以开启服务 0,不可以 1,可以*/
        public int is_open;
    }
}
