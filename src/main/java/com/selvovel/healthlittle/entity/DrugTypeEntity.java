/*
 * Response holding a list of categories, each an id and a name plus three view flags.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class DrugTypeEntity extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;

        /**
         * The three flags start false for every new instance, whatever the id and name hold.
         */
        public boolean isSelected = false;
        public boolean isTop = false;
        public boolean isBottom = false;
    }
}
