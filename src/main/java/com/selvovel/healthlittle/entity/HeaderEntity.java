/*
 * Builds a request header from a token and a version, adding platform, random value and time, and
 * renders it as a JSON string.
 */
package com.selvovel.healthlittle.entity;

public class HeaderEntity {
    public String token;
    public String app_type;
    public String rand = "";
    public String time = "";
    public String version = "";

    public HeaderEntity(String token_v,String version_v) {
        token = token_v;
        app_type = "Android";
        // Math.random() gives [0,1); times 9 plus 1 truncates to 1..9, times 10 gives 10..90; e.g.
        // 0.5 gives 5, so "50".
        rand = ((int)(Math.random() * 9 + 1)) * 10 + "";
        // Current time in milliseconds, kept as a decimal string.
        time = System.currentTimeMillis() + "";
        version = version_v;
    }

    public String toString() {
        return "{\"token\":\"" + token + "\",\"app_type\":\"" + app_type + "\",\"rand\":\"" + rand + "\",\"time\":\"" + time + "\",\"version\":\"" + version + "\"}";
    }
}
