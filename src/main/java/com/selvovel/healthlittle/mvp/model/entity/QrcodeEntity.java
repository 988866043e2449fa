/*
 * Response whose data is a single string rather than an object.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class QrcodeEntity {

    public int code;
    public String data;
}
