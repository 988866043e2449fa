/*
 * Describes one red-packet state: an int draw status, the amount, draw and activity ids, and five
 * separate description strings.
 */
package com.selvovel.healthlittle.entity;

public class RedPackEntity extends BaseEntity{

    public DataBean data;

    public class DataBean{
        public int is_draw;//1已领4领完 2待开通 3未开
        public String money;//红包金额
        public String draw_id;//1已领红包领取后会发该红包ID发送小程序时需用到
        public String active_id;//活动ID
        public String custom;//用户整理数据
        public String active_type;
        public String active_link;//默认0
        public String title;//红包距离开奖时间 或者 距离开始时间
        /**
         * descOne through descFive are five fixed fields, not a list. Supporting another line
         * means adding another field.
         */
        public String descOne;
        public String descTwo;
        public String descThree;
        public String descFour;
        public String descFive;
    }
}
