/*
 * Response wrapper holding a list of services. Each service has a name, an id, a node list, an
 * is_open value that defaults to 1, and an order value.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class AppImCodeServiceList extends BaseEntity {

    public List<DataBean> data;

    public class DataBean {
        public String name;
        public String service_id;
        public List<Bean> service_list;
        public int is_open = 1;
        public int order_by;

        public class Bean {
            public String node_id;
            public String node_name;
        }
    }
}
