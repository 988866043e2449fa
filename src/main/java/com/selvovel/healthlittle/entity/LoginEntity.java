/*
 * Login response whose data holds a UserInfo object.
 */
package com.selvovel.healthlittle.entity;

public class LoginEntity extends BaseEntity {

    public UserInfo data;
}
