/*
 * Carries one replacement nickname inside a data object.
 */
package com.selvovel.healthlittle.entity;

public class ReWxEntity extends BaseEntity {


    public DataBean data;

    public static  class DataBean {
        public String replace_nickname;
    }

}
