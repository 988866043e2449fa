/*
 * Holds one time slot: start and end as hour and minute ints, plus date, id and flag fields.
 */
package com.selvovel.healthlittle.entity;

public class NewRemoteItem {
    public String t;
    /**
     * id starts at 0, time empty, and noSelect and isDelete false.
     */
    public int id = 0;

    public String time = "";//时间

    public boolean noSelect = false;

    public boolean isDelete = false;//是否删除

    public String yyyy;

    public int start_h;
    public int start_m;

    public int end_h;
    public int end_m;
}
