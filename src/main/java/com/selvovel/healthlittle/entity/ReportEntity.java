/*
 * Lists report entries with a name, creation time, department, viewed flag, avatar URL, type and
 * resource id.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ReportEntity extends BaseEntity {


    public List<DataBean> data;

    public class DataBean{
        public String name;
        public String createtime;
        public String measure_name;
        /**
         * A string flag, so a viewed check compares text rather than a number.
         */
        public String isSee;
        /**
         * datas.head_img* */
        public String headimgurl;
        /**
         * datas.is_type*/
       public String is_type;
       public String res_id;
    }
}
