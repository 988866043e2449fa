/*
 * Scale category with an id, a name, a sort key and its measures. Each measure carries a price, a
 * type and a selection flag, and page sits beside them.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class Defaultscale {

    public String category_id;
    public String category_name;
    public String sort;
    public List<MeasureBean> measure;
    /**
     * 默认标记的页数为0
     */
    public int page = 0;


    public class MeasureBean {

        public String measure_id;
        public String measure_name;
        public int price;
        public String Common;
        public int measure_type;
        public boolean flag = false;
    }
}
