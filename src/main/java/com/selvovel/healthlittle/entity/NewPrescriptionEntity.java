/*
 * Response whose data is a single string.
 */
package com.selvovel.healthlittle.entity;

public class NewPrescriptionEntity  extends BaseEntity{

    public String data;

}
