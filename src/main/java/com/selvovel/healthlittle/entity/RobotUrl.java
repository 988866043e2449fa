package com.selvovel.healthlittle.entity;

/**
 * Address of the customer-service chat page; code 1 means data holds it, otherwise msg says why not.
 */
public class RobotUrl {
    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
