/*
 * Wraps a list of medication entries, each with usage strings and a dynamic or fixed dose from
 * DetailPrescriptionEntity.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class JsonMed {

    public List<DataBean> data;

    /**
     * Stores the given list reference as passed, with no copy; a null argument leaves data null.
     */
    public JsonMed(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * is_hazard starts at 0 for each entry.
         */
        public int is_hazard = 0;

        public String num;
        public String drug_usage;//用法
        public String eat_way;//服用
        public String usage_new;
        public String id;
        public String type;
        public String remarks;

        public List<DetailPrescriptionEntity.DynamicDoseBean> dynamic_dose;
        public DetailPrescriptionEntity.FixedDoseBean fixed_dose;
    }
}
