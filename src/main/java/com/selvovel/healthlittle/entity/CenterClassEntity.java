/*
 * Response wrapper listing id/name categories, each with an isSelect flag that starts false.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class CenterClassEntity extends BaseEntity {
    public List<DataBean> data;

    public class DataBean {
        public String id;
        public String name;
        public boolean isSelect = false;
    }
}
