/*
 * Response listing measure reports, each joining patient profile, measure, agency and report link
 * fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class MeportEntity extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {

        /**
         * agency is the only int; all other fields, dates included, are strings.
         */
        public int agency;
        public String headimgurl;
        public String nickname;
        public String birthday;
        public String xingbie;
        public String cultural;
        public String openid;
        public String res_id;
        public String  measure_name;
        public String is_type;
        public String  createtime;
        public String measure_id;
        public String  unitid;
        public String  name;
        public String id;
        /**
         * report_link and report_share_link are two separate link strings.
         */
        public String report_link;
        public String t_openid;
        public String  agency_name;
        public String  report_share_link;
    }
}
