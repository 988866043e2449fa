/*
 * Common response envelope: a numeric code and a message that the other response entities inherit.
 */
package com.selvovel.healthlittle.entity;

public class BaseEntity {
    public int code;
    public String msg;
}
