/*
 * Holds a list of measures, each an id, name and price as strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class MeasureJ  {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String price;
    }
}
