package com.selvovel.healthlittle.entity;

/**
 * One choice of a filter pop-up: its text and whether it is chosen.
 */
public class DanPopEntity {
    public String title;
    public boolean select;

    public DanPopEntity(String title, boolean select) {
        this.title = title;
        this.select = select;
    }
}
