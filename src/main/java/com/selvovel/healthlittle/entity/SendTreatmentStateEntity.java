/*
 * Wraps a status value in a String data field. The sample after the class shows data as the number
 * 1.
 */
package com.selvovel.healthlittle.entity;

public class SendTreatmentStateEntity extends BaseEntity {

    public String data;
}
//{"code":200,"message":"获取成功","data":1}
