package com.selvovel.healthlittle.entity;

/**
 * @Description  排班周实体类
 */
public class WeeksEntity{

    /**
     * time_slot : 1
     * time : 2019-07-22
     * name : 星期一
     */

    public String id;
    public String name;
    /**
     * time_slot is an int, while time and id stay Strings.
     */
    public int time_slot;
    public String time;

}
