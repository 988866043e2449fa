/*
 * Response wrapper whose data is a DoctorInfo profile.
 */
package com.selvovel.healthlittle.entity;

public class DoctorEntity extends BaseEntity {
    public DoctorInfo data;
}
