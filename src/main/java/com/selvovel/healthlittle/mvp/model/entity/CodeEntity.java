/*
 * Returned by sendSmsCode. Unlike most responses here, its code is a String.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class CodeEntity {

    public String result;
    public String errmsg;
    public String code;
}
