/*
 * Response with a single inquiry_id, defaulting to an empty string.
 */
package com.selvovel.healthlittle.entity;

public class PrescriptionCheckEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {

        public String inquiry_id = "";
    }
}
