/*
 * Serializable response listing visit settings; each DataBean holds schedule, hospital and clinic
 * fields and reuses IncomeDataEntity.Bean1 and IncomeEntity.ChangeCont.
 */
package com.selvovel.healthlittle.entity;

import java.io.Serializable;
import java.util.List;

public class IncomeSetEntity extends BaseEntity implements Serializable {

    public List<DataBean> data;

    /**
     * DataBean is Serializable too; Java serialization of it also needs its reference field types
     * to be Serializable, which ChangeCont is.
     */
    public static class DataBean implements Serializable{

        public String visit_force_time;
        public String visit_id;
        public String visit_time;
        public String visit_hospital;

        /**
         * visit_frequency and state are ints, so they read 0 when unset.
         */
        public int visit_frequency;

        public String  hospital_id;//医院ID
        public int  state;
        /** Filled from clinic/visits_detail when the visit is edited. */
        public String clinic_name;
        public String clinic_location;
        public List<IncomeDataEntity.Bean1> form_cont;
        public IncomeEntity.ChangeCont change_cont;

    }
}
