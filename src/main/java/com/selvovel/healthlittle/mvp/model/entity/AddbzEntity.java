/*
 * Bare response holding an int status code and a message string.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class AddbzEntity {

    public int code;
    public String msg;
}
