/*
 * Holds user profile data: identity, display fields, int flags, window texts, a door list of
 * DoorBean from the event package, and service limits.
 */
package com.selvovel.healthlittle.entity;

import com.selvovel.healthlittle.entity.event.DoorBean;

import java.util.List;

public class User {


    public int type;
    public String work_unit;
    public String nickname;
    public String headimgurl;
    public String cert;
    public String title;
    public String http_url;
    public String chat_url;
    public int is_dis;
    /**
     * is_dis, is_tax and payment_method are int flags. invoice further down is a string.
     */
    public int is_tax;
    public int payment_method;
    /**
     * 窗口名称
     */
    public String measure_json;
    public String vip_win_title;
    public String vip_top_title;
    public String experience_gold;
    /* vip_show的窗口隐藏的标识 false的,其他都不隐藏*/
    public boolean vip_show = false;
    /**
     * 窗口名称
     */
    public List<DoorBean> door;
    /**
     * An int with no initializer, so it reads 0 when unset.
     */
    public int examfee;
    /**
     * 是否开启开票 1开1关
     */
    public String invoice;

    /**
     * 暂时不用*
     */
    public List<String> vip_win_desc;
    /**
     * 服务开启最小值
     */
    public int ask_min;
    /**
     * 服务开启最大值
     */
    public int ask_max;
    /**
     * 服务默认值
     */
    public int ask_default;
}
