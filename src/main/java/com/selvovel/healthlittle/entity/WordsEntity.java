package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * The doctor's quick replies: the list and how many there are of the allowed maximum.
 */
public class WordsEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int number;
        public int number_max;
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String content;
        }
    }
}
