/*
 * Response whose data holds tital, an image URL, a cos URL and an isCard integer.
 */
package com.selvovel.healthlittle.entity;

public class ImageEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {

        public String tital;
        public String imgurl;
        public String  cosUrl;
        public int isCard;

    }
}
