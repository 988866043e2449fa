/*
 * Bare response with an int code and a message string.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class Startwenzhen {

    public int code;
    public String msg;
}
