/*
 * Response wrapper whose data holds a list of activity entries. Each entry has a title, start and
 * end time strings, a web link, a button state, reward amounts and an id.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ActionEntity extends BaseEntity {


    public List<DataBean> data;

    public class DataBean {
        public String title;
        public String s_time;
        public String e_time;
        public String h5_link;
        public int receive_btn;
        public String reward_money;
        public String reward_limits_money;
        public String reward_limits_money_desc;
        public String active_id;
    }
}
