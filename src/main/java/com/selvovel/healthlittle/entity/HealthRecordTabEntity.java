package com.selvovel.healthlittle.entity;

/**
 * One tab of a tab row: its title and whether it is the selected one.
 */
public class HealthRecordTabEntity {
    public boolean isSelect;
    public String name;

    public HealthRecordTabEntity(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }
}
