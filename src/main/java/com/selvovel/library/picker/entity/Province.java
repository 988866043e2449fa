/*
 * First level of the address picker, carrying the id and name from Area and a list of its cities
 * that starts empty.
 */
package com.selvovel.library.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * First column of the address picker, holding its cities.
 */
public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaId, String areaName) {
        setAreaId(areaId);
        setAreaName(areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * AddressPicker reads a null list here as having no cities.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
