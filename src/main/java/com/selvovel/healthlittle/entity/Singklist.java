/*
 * Lists entries with money, agency, time, user display data, status, type and a remark, plus an
 * is_new marker.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class Singklist extends BaseEntity {

    public List<DataBean> data;

    public class DataBean {
        public String id;
        /**
         * 0需要显示 1不显示
         */
        public int is_new = 0;
        public String money;
        public String agency_name;
        public String create_time;
        public String nickname;
        public String headimgurl;
        /**
         * status and type are strings.
         */
        public String status;
        public String type;
        public String remake;
        public String patient_unionid;
    }
}
