/*
 * Wraps a User in data.
 */
package com.selvovel.healthlittle.entity;

public class UserEntity extends BaseEntity {
    public User data;
}
