/*
 * Response wrapper whose data object carries only one message string.
 */
package com.selvovel.healthlittle.entity;

public class AskNumEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public String msg;
    }
}
