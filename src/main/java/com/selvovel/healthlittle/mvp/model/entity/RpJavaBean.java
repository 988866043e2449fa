/*
 * Report row built by hand from four strings rather than parsed, with getters over its public
 * fields.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class RpJavaBean {
    public String id;
    public String lbname;
    public String time;
    public String is_type;

    public RpJavaBean(String id, String lbname, String time, String is_type) {
        this.id = id;
        this.lbname = lbname;
        this.time = time;
        this.is_type = is_type;
    }


    public String getId() {
        return id;
    }

    public String getLbname() {
        return lbname;
    }

    /**
     * Returns the time field, which is the constructor's third argument.
     */
    public String getMeasure_name() {
        return time;
    }

    public String getIs_type() {
        return is_type;
    }

}
