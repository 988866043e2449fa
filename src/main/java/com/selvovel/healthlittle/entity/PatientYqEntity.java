/*
 * Response with yqImg, a description, an SMS text and its integer smsId.
 */
package com.selvovel.healthlittle.entity;

public class PatientYqEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean{
        public String yqImg;
        public String desc;
        public String sms;
        public int smsId;
    }
}
