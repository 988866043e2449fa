/*
 * Response with a banner and two sections, stage and broad, each a titile and a list of
 * categories.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class LingBeiEntity extends BaseEntity{

    public DataBean data;

    public static class DataBean {
        public Bean stage;
        public Bean broad;
        public String  banner;

        /**
         * Bean is non-static inside the static DataBean, so each Bean needs an enclosing DataBean
         * instance, and each Category needs a Bean.
         */
        public class Bean {

            public String titile;
            public List<Category> category;

            public class Category {
                public String id;
                public String name;
            }
        }


    }
}
