/*
 * Response wrapper with a count string defaulting to "3" and integer min and max bounds defaulting
 * to 0.
 */
package com.selvovel.healthlittle.entity;

public class CommonEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        /**
         * 搜索出的条数
         */
        public String num = "3";
        /**
         *  最小值
         */
        public int min = 0;
        /**
         * 最大值
         */
        public int max = 0;
    }
}
