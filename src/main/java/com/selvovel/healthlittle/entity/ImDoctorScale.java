/*
 * Holds a doctor's profile fields, the t_openid and z_openid values, a Name_Arr list and
 * characters_id.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ImDoctorScale {

    public String nickname ;
    public String headimgurl ;
    public String title ;
    public String work_unit ;
    public String t_openid ;
    public String z_openid ;
    public List<String> Name_Arr;
    public String characters_id;
}
