/*
 * Response wrapper whose data holds a code, a file id and a name.
 */
package com.selvovel.healthlittle.entity;

public class CardIdEntity extends BaseEntity{

    public DataBean data;
    public static class DataBean {

        public String code;
        public String fileId;
        public String name;
    }
}
