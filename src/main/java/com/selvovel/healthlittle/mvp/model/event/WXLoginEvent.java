/*
 * Immutable carrier of one code string, set in the constructor and read back through getWXCode.
 */
package com.selvovel.healthlittle.mvp.model.event;

public class WXLoginEvent {

    private String WXCode;

    public WXLoginEvent(String wxCode) {
        WXCode=wxCode;
    }

    public String getWXCode() {
        return WXCode;
    }
}
