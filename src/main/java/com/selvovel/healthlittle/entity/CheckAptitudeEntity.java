/*
 * Response wrapper whose data carries a single integer flag.
 */
package com.selvovel.healthlittle.entity;

public class CheckAptitudeEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public int flag;
    }
}
