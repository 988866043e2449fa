/*
 * Response wrapper for a business profile: id, name, phone, province, city, area, address and an
 * is_sub integer.
 */
package com.selvovel.healthlittle.entity;

public class BusinessEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String name;
        public String phone;
        public String province;
        public String city;
        public String area;
        public String address;
        public int is_sub;
    }
}
