/*
 * Login response with a code, a message, unit and union ids, a nested res record and the phone.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class LoginEntity {

    public int code;
    public String msg;
    public String unitid;
    public String unionid;
    public ResBean res;
    /**
     * Declared as a long, so the JSON phone value must be a plain integer.
     */
    public long phone;

    public static class ResBean {

        public String id;
        public String uid;
        public String type;
        public String unionid;
        public String unitid;

    }
}
