/*
 * Carries a type code with single and private counts, an idea text, and update and creation times.
 */
package com.selvovel.healthlittle.entity;

public class TypeEntity extends BaseEntity {


    public DataBean data;

    public class DataBean {
        //1综合，2私人，9关闭
        public int type;
        public int single;
        /**
         * single and privates are plain ints that default to 0 when unset.
         */
        public int privates;
        public String idea;
        public String update_time;
        public String create_time;
    }
}
