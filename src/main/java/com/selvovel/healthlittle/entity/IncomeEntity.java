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


    }


}
