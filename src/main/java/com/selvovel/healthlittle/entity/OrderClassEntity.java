/*
 * One filter option: an id, a display name and a selected flag that starts false.
 */
package com.selvovel.healthlittle.entity;

/**
 * 筛选类型选择
 */
public class OrderClassEntity {

    public String id;
    public String name;
    public boolean selected = false;

}
