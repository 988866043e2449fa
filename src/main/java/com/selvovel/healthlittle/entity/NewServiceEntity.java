/*
 * Holds a service notification: ids, patient, group, counsel type, expectation times with former,
 * new and old values, and service text.
 */
package com.selvovel.healthlittle.entity;

public class NewServiceEntity {
    public String relationlog_id;
    public String  consultant_unionid;
    public String  inquiry_id;
    public String  patient_unionid;
    public String  patient_name;
    public String  groupid;
    public String  desc;
    public String  counsel_type;
    public String  expectation_time;
    public String  expectation_timestamp;

    /**
     * Former and new times each come paired with a timestamp string.
     */
    public String  former_expectation_time;
    public String  former_expectation_timestamp;
    public String  new_expectation_time;
    public String  new_expectation_timestamp;
    /**
     * title and old_expectation_time start empty; the other strings stay null.
     */
    public String title = "";
    public String old_expectation_time = "";

    public String  bodyType;

    public String source;//来源
    public String  service_content;
    public String  hope_call_time;
    public String  service_duration;
    /**
     * emotion is an int starting at 0.
     */
    public int emotion = 0;
}
