/*
 * Serializable response listing medicines with price, status, dosage and display fields.
 */
package com.selvovel.healthlittle.entity;

import java.io.Serializable;
import java.util.List;

public class MedicineEntity extends BaseEntity implements Serializable {


    public List<DataBean> data;

    public static class DataBean {

        public String class_id;
        public String firm;
        public String id;
        public int is_active;
        public String name;
        public String norms;
        public int norms_shape;
        public String picture;
        /**
         * price is a double here, while MedicineBoxEntity keeps price as a string.
         */
        public double price;
        public int status;
        /**
         * check_status starts at 1, unlike numMax and is_medical which start at 0.
         */
        public int check_status = 1;
        public int numMax = 0;
        public int is_medical = 0;

        public boolean vip_show = false;
        public String vip_title = "";

        /**
         * diagnosis_syz, operation_content and medical_name start empty; drug_dose and drug_usage
         * stay null until set.
         */
        public String diagnosis_syz = "";//诊断

        public String operation_content = "";

        public String medical_name = "";

        public String drug_dose;
        public String drug_usage;//服药方式

        /**
         * isHide starts false for every entry.
         */
        public boolean isHide = false;
    }
}
