/*
 * Response wrapper whose data field is a plain string.
 */
package com.selvovel.healthlittle.entity;

public class DataStrEntity extends BaseEntity {

    public String data;
}
