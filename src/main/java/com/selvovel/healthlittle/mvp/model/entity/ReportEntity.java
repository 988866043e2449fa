/*
 * Report summary. Here createtime is a long, not a string.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class ReportEntity {

    public String id;
    public String measure_name;
    public long createtime;
    public String is_type;
    public String headimgurl;
}
