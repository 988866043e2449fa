/*
 * Response wrapper whose data field is one string value.
 */
package com.selvovel.healthlittle.entity;

public class DeviceEntity extends BaseEntity {
    public String data;
}
