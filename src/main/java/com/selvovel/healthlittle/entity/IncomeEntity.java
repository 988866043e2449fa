package com.selvovel.healthlittle.entity;

import java.util.List;

public class IncomeEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        public int state;
        public String hospital_id;
        public String hospital;
        public String clinic_location;
        public String visit_amount;
        public int visit_frequency;
        /**
         * Reuses IncomeDataEntity.Bean1 for the time entries; null until assigned.
         */
        public List<IncomeDataEntity.Bean1> visit_time;
        /** Clinic name and place; form_cont holds weekly slots, change_cont the dated ones. */
        public String clinic_name;
        public List<IncomeDataEntity.Bean1> form_cont;
        public ChangeCont change_cont;


    }

    /** Dated clinic slots (list_item) with the visits per clinic. */
    public static class ChangeCont implements java.io.Serializable {
        public List<IncomeDataEntity.Bean1> list_item;
        public String visit_amount;
    }
}
