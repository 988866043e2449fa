package com.selvovel.healthlittle.entity;

/**
 * Plain report holder. Every field, including the id, is a string.
 */
public class CustomReport {
    public String id;
    public String report_link;//报告外链
    public String report_share_link;//报告外链
    public String lbname;//报告名
    public String res_id;//报告id
    public String time;//报告日期
}
