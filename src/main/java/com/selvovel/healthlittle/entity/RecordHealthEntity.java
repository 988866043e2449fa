/*
 * Holds a serializable list of health records, each with a creation time, an id and drug entries
 * given by name.
 */
package com.selvovel.healthlittle.entity;

import java.io.Serializable;
import java.util.List;

public class RecordHealthEntity extends BaseEntity implements Serializable {
    public List<DataBean> data;

    /**
     * Non-static inner class: serializing a DataBean also writes its enclosing RecordHealthEntity,
     * so that class must stay Serializable. DrugBean likewise carries its DataBean.
     */
    public class DataBean implements  Serializable {
        public List<DrugBean> drug;
        public String create_time;
        public String id;
        public class DrugBean implements  Serializable {
            public String name;
        }
    }
}
