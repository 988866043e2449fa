package com.selvovel.library.picker.entity;

/**
 * Third column of the address picker.
 */
public class County extends Area {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
