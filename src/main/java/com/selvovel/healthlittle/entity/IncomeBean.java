/*
 * Response with one record: agency, id, type, name, time and a list of measure names.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class IncomeBean extends BaseEntity{
    public DataBean data;

    public class DataBean {


        public String agency_name;
        public String id;
        public String is_type;
        public List<String> measure_name;
        public String name;

        public String time;

    }
}
