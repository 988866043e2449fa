/*
 * Response wrapper listing entries, each with a creation time, a name and an avatar URL.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class BlackEntity extends BaseEntity{

    public List<DataBean> data;
    public static class DataBean {
        public String create_time;
        public String name;
        public String headimgurl;
    }
}
