/*
 * Holds a list of new orders plus two counters in DataEntity; DataBean, declared at the same
 * level, is one order row.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description 新订单实体类
 */
public class NewOrderEntity extends BaseEntity {

    public DataEntity data;

    public class DataEntity {
        public List<DataBean> list;
        /**
         * Both counters start at 0 before anything is assigned.
         */
        public int wait_count = 0;
        public int havein_count = 0;
    }
    public class DataBean {
        public String id;
        public String patient_unionid;
        public String nickname;
        public String counsel;
        public String chat_home;
        public String agency_name;
        public int agency;
        public String create_time;
        public String money;
        public String lastid;
        public String remarks;
        public String headimgurl;//头像
    }
}
