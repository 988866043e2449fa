/*
 * Holds one application's display label and package name as plain fields behind getters and
 * setters.
 */
package com.selvovel.healthlittle.entity;

/**
 * @Description 应用列表
 */
public class AppInfo{
    //应用名称
    private String label;
    //应用包名
    private String package_name;

    /**
     * Starts both fields as empty strings rather than null, so readers can use them before any
     * setter runs.
     */
    public AppInfo() {
        label = "";
        package_name = "";
    }

    public String getLabel() {
        return label;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
