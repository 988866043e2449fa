/*
 * Response carrying a code and a list of entries, each an end-time string with an int type.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class ChatTimeEntity {

    public int code;
    public List<DataBean> data;

    public class DataBean {

        public String end_time;
        public int type;
    }
}
