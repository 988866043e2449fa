/*
 * Represents prescription templates. Each DataBean pairs a diagnosis with a list of
 * PrescriptionBean entries, and each entry gives a drug id, a name, usage text and a quantity.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description 处方模板实体类
 */
public class MedicinePrescriptionEntity extends BaseEntity {

    /**
     * id : 6
     * unitid : 3
     * prescription : [{"id":175,"name":"药品b","usage":"3日1服","num":2},{"id":179,"name":"药品a","usage":"7日1服","num":3}]
     * diagnosis : gg
     * total : 0
     * create_time : 1572239034
     * update_time : 1572239034
     */

    public List<DataBean> data;



    public class DataBean {
        public String id;
        public String unitid;
        public String unionid;
        public String diagnosis;
        /**
         * total is an int, while the ids and times around it are strings.
         */
        public int total;
        public String create_time;
        public String update_time;
        /**
         * One list per template; in the sample a template holds two entries with num 2 and 3.
         */
        public List<PrescriptionBean> prescription;

        /**
         * Nested two levels deep as non-static inner classes, so an instance needs an enclosing
         * DataBean.
         */
        public class PrescriptionBean {
            /**
             * id : 175
             * name : 药品b
             * usage : 3日1服
             * num : 2
             */

            public int id;
            public String name;

            public int num;
            public String usage;
        }
    }
}
