/*
 * Response wrapper for one service: its id and title plus a list of nodes, each holding a node id
 * and a node name.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class AppCodeServiceDetail extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String service_id;
        public String service_title;
        public List<Bean> service_list;

        public class Bean {
            public String node_id;
            public String node_name;
        }
    }
}
