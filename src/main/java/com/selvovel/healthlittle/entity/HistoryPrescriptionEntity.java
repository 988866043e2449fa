/*
 * Response for past prescriptions: each DataBean is one prescription with a list of drugs, and
 * each drug may carry a fixed dose schedule split into medication days, morning, noon, night,
 * bedtime and interval values.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class HistoryPrescriptionEntity extends BaseEntity {

    public List<DataBean> data;

    /**
     * Non-static inner class: each instance keeps a reference to an outer
     * HistoryPrescriptionEntity, and outside code can only construct one through such an instance;
     * PrescriptionArrBean and FixedDoseBean follow the same rule one and two levels deeper.
     */
    public class DataBean {

        public String consultant_unionid;
        public String create_time;
        public String diagnosis;
        public String id;
        public String  patient_unionid;
        public String  prescription;
        public String  type;
        public String  unitid;
        public String  total;
        public List<PrescriptionArrBean> prescription_arr;

        public class PrescriptionArrBean {

            public String name;
            public String norms;
            public String norms_shape;
            public String firm;
            public String num;
            public String  usage;
            public String  remarks;
            public FixedDoseBean fixed_dose;
            /**
             * stock and type are primitive ints, so they read 0 when unset, unlike the string
             * fields which read null.
             */
            public int stock;
            public int type;
            public String drug_usage;
            public String  drug_dose;
            public String  usage_new;
            public String  id;
            public String picture;
            /**
             * numMax starts at 0 for every drug row.
             */
            public int numMax = 0;

            public class FixedDoseBean {

                public String drug_medication_day;
                public String drug_usage_morning;
                public String drug_usage_noon;
                public String drug_usage_night;
                public String drug_usage_bedtime;
                public String drug_usage_interval;

            }
        }
    }
}
