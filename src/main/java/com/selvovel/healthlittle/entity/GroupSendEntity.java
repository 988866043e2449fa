/*
 * Response for paged group-send records: data holds paging values and res, the list of sent
 * messages.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class GroupSendEntity extends BaseEntity {

    public Bean data;

    public static class Bean {
        /**
         * Paging numbers are strings here, so callers parse limit, total and current_page
         * themselves.
         */
        public String limit;
        public String total;
        public String current_page;
        public List<DataBean> res;
    }

    /**
     * DataBean is a sibling of Bean inside GroupSendEntity, not nested in it, yet Bean.res lists
     * it.
     */
    public static class DataBean {
        public String content;
        public String name;
        public int type;
        public String id;
        public String  sender_id;
        public String  status_str;
        public String  create_time;
        public String  error_name;
        public String  names;
        public String  total;
        public String status;
        public String  recipient_num;
        public String picture_url;
    }
}
