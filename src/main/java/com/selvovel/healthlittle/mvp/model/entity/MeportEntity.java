/*
 * Flat report record in which every field is a string: ids, measure name, creation time, two
 * openids, type, unit and the person's profile fields.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class MeportEntity {

    public String id;
    public String name;
    public String measure_name;
    public String res_id;
    public String createtime;
    public String measure_id;
    public String openid;
    public String t_openid;
    public String is_type;
    public String unitid;
    public String cultural;
    public String headimgurl;
    public String nickname;
    public String xingbie;
    public String birthday;
}
