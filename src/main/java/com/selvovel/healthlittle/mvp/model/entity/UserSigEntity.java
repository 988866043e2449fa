/*
 * Wraps one string value, held in the public data field.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class UserSigEntity {

    public String data;
}
