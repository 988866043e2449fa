/*
 * Price response for one union id and unit. The voice, image and three month prices arrive as
 * strings.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class SingPrice {

    public int code;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String unionid;
        public String unitid;
        public String voice_price;
        public String image_price;
        public String month_one;
        public String month_two;
        public String month_three;
    }
}
