/*
 * Flat record in which every value, including money, price, num and status, is a String, so any
 * arithmetic needs explicit parsing.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class RecordEntity {

    public String id;
    public String openid;
    public String unitid;
    public String money;
    public String price;
    public String time;
    public String measure_name;
    public String measure_id;
    public String measure_id_z;
    public String status;
    public String num;
    public String measure_id_t;
    public String is_del;
    public String is_type;
    public String homeurl;
}
