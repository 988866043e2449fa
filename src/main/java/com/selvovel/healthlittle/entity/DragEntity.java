/*
 * Response wrapper whose data holds a user name, a path and a miniprogram type as an integer.
 */
package com.selvovel.healthlittle.entity;

public class DragEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        public String userName;
        public String  path;
        public int miniprogramType;
    }
}
