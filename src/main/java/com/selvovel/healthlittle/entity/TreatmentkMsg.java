/*
 * Holds a treatment message with service text, ids, use counts and remaining counts. It has the
 * same fields as TreatmentrMsg plus left_cure_num_db.
 */
package com.selvovel.healthlittle.entity;

public class TreatmentkMsg {

    public String server_name_str;
    public String vip_id;
    public String cure_order_id;
    public int coo_id;
    public String inquiry_user_id;
    public String inquiry_id;
    public String use_num_str;
    public String agency;
    public String cure_length_str;
    public String chat_id;
    public String cos_id;
    /**
     * left_cure_num is an int, with a string form in left_cure_num_str.
     */
    public int left_cure_num;
    public String left_cure_num_str;
    public String use_num;
    public String patient_info;
    public String patient_photo;
    /**
     * An extra int count that TreatmentrMsg does not have.
     */
    public int left_cure_num_db;
    public String cure_time_str;

}
