/*
 * Minimal response with an int code and a msg string and no payload.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class Authenticationcode {

    public int code;
    public String msg;
}
