/*
 * Holds the fields of one treatment message: app and order ids, treatment ids, the doctor's name,
 * unit and image, and treatment time and count values.
 */
package com.selvovel.healthlittle.entity;

public class TreatmentMsg {

    public String app;
    public String ordernumber;

    public String cure_id;
    public String img;
    public String vip_id;
    public String inquiry_user_id;
    public String name;
    public String work_unit;
    /**
     * cure_order_id and cure_time are ints, while cure_num and the other ids are strings.
     */
    public int cure_order_id;
    public String wechat;
    public String cure_name;
    public String cure_time_str;
    public String cure_num;
    public String cure_num_str;
    public int cure_time;
    /**
     * Defaults to 1 when unset.
     */
    public int agency = 1;
    public String title;
}
