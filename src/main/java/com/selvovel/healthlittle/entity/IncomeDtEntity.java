/*
 * Response of money entries grouped by time: each group holds items, and each item may hold child
 * entries with the same five fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class IncomeDtEntity extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {
        public String time;
        public List<Item> list;

        public static class Item {
            public String time;
            public String createtime;
            public String money;
            public int type;
            public String descrilbe;

            /**
             * isShow starts false for each item; child entries of type Bean have no such flag.
             */
            public boolean isShow = false;

            public List<Bean> child;

            /**
             * Bean repeats Item's time, createtime, money, type and descrilbe but has no nested
             * list.
             */
            public static class Bean {
                public String time;
                public String createtime;
                public String money;
                public int type;
                public String descrilbe;
            }
        }
    }
}
