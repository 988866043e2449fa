/*
 * Holds two tip strings, one under app and one under wechat.
 */
package com.selvovel.healthlittle.entity;

public class GropTipsEntity {
    public String app;
    public String wechat;
}
