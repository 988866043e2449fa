package com.selvovel.healthlittle.entity;

/**
 * Plain holder that does not extend BaseEntity. Every field is a string, including the numeric
 * codes in the note.
 */
public class ReminderIncompleteEntity {

    /**
     * app_big
     * 1/2
     * /3   1新型 2老型 3未收药
     * app_small
     * sale_id
     * pay_id
     * 暂传传null
     * sale_id
     * 暂传传null
     */
    public String app_big;
    public String app_small;
    public String chat_id;
    public String inquiry_id;
}
