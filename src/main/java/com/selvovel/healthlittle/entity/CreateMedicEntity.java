/*
 * Response wrapper for a created prescription: ids, order number, agency and clinical text fields.
 * Both classes implement Serializable, so the response can be stored in an Intent extra or a
 * Bundle.
 */
package com.selvovel.healthlittle.entity;

import java.io.Serializable;

public class CreateMedicEntity extends BaseEntity implements Serializable{

    public DataBean data;

    public static class DataBean implements Serializable {
        public String prescription_id;
        public String order_number;
        public String patient_id;
        public String agency;
        public String chief_complaint;
        public String present_history;
        public String diagnosis;
        public String treatment_opinions;
    }
}
