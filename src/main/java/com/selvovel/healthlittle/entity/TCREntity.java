/*
 * Carries a home id, a mobile number and a user signature inside a data object.
 */
package com.selvovel.healthlittle.entity;

public class TCREntity extends BaseEntity {


    public DataBean data;

    public class DataBean {
        public int homeid;
        public String mobile;
        public String usersig;
    }
}
