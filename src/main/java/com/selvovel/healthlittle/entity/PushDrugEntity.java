/*
 * Response with a title and tabs of drugs, each tab listing MedicineEntity.DataBean entries.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class PushDrugEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String title;
        public List<Bean> drug;
    }

    /**
     * Bean is static while DataBean is not.
     */
    public static class Bean {
        public String tab_name;
        public List<MedicineEntity.DataBean> list;
    }
}
