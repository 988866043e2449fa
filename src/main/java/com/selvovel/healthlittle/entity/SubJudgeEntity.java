/*
 * Carries one id inside a data object.
 */
package com.selvovel.healthlittle.entity;

public class SubJudgeEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String id;
    }
}
