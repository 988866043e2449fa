/*
 * Second level of the address picker. It carries the id and name from Area, the id of its province
 * and its own list of counties, which starts empty.
 */
package com.selvovel.library.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Second column of the address picker, holding its counties.
 */
public class City extends Area {
    private String provinceId;
    private List<County> counties = new ArrayList<>();

    public City() {
    }

    /**
     * Sets the inherited id and name. The county list stays empty.
     */
    public City(String areaId, String areaName) {
        setAreaId(areaId);
        setAreaName(areaName);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
