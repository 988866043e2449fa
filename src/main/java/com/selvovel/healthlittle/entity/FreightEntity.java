/*
 * Response wrapper whose data field is a single FreightModel object.
 */
package com.selvovel.healthlittle.entity;

public class FreightEntity extends BaseEntity{
    public FreightModel data;

}
