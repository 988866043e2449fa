/*
 * Lists selectable entries as static ResBean objects, each a name plus city, area, pid and
 * province ids, all strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * 选择医院数据实体类
 */
public class SelectHospitalEntity extends BaseEntity {

    public List<ResBean> data;

    public static class ResBean {
        /**
         * city_id : 1
         * area_id : 3
         * pid : 0
         * province_id : 1
         */

        public String name;
        public String city_id;
        public String area_id;
        public String pid;
        public String province_id;
    }
}
