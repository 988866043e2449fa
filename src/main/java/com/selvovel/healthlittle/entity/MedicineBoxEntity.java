/*
 * Response holding a list of drugs, each with catalogue, medical and VIP display fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class MedicineBoxEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {

        public List<DrugBean> drug;

        /**
         * DrugBean is non-static inside a non-static DataBean, so creating one needs a DataBean,
         * which in turn needs a MedicineBoxEntity.
         */
        public class DrugBean {
            public String class_id;
            public String firm;
            public String id;
            public int is_active;
            /**
             * is_medical starts at 0, the text fields medical_name, operation_content and
             * vip_title start empty, and vip_show starts false.
             */
            public int is_medical = 0;
            public String medical_name = "";
            public String name;
            public String norms;
            public String picture;
            public String price;
            public String operation_content = "";
            public boolean vip_show = false;
            public String vip_title = "";
        }
    }
}
