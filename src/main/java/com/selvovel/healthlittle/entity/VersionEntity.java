/*
 * Wraps a Version in data.
 */
package com.selvovel.healthlittle.entity;

public class VersionEntity extends BaseEntity {
    public Version data;
}
