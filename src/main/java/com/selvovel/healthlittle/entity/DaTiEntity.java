/*
 * Adds to BaseEntity a data payload of public fields, all strings except the integer hunfou, so
 * unset values read as null, or 0 for hunfou.
 */
package com.selvovel.healthlittle.entity;

public class DaTiEntity extends BaseEntity {
    public InfoBean data;

    /**
     * InfoBean is a non-static inner class, so building one directly needs an enclosing DaTiEntity
     * instance.
     */
    public class InfoBean {
        public String openid;
        public String unitid;
        public String formId;
        public String name;
        public String xingbie;
        public String sex;
        public int hunfou;
        public String birthday;
        public String edu;
        public String cultural;
        public String profession;
        public String ask_department;
        public String time_s;
    }
}
