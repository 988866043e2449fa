/*
 * Holds one reward activity, with its title, two text lines and a URL, and a list of reward items.
 * Each item has an index, a time, a type code, a memo and a name.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ScanReward extends BaseEntity {

    public DataBean data;

    public static class DataBean{
        public Bean activity;
        public List<Item> reward;
        public static class Bean{
            public String id;
            public String title;
            public String content_one;
            public String content_two;
            public String url;
        }
        public static class Item{
            /**
             * index and type are ints defaulting to 0, so an unset type matches none of the listed
             * codes 1, 2 or 4.
             */
            public int index = 0; //序号
            public String create_time;
            public int type = 0; //类型 1红包 2积分 4金币
            public String memo;
            public String name;
        }
    }
}
