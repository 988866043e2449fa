/*
 * Response wrapper with display switches for the buy-drug button and the inquiry list mode, plus
 * two URL and height string pairs.
 */
package com.selvovel.healthlittle.entity;

public class DoctorSetData extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public int is_show_buy_drug;//是否显示购药按钮 0否 1是

        public int is_show_new_old;//是否显示新问诊列表 0-关闭 1-新问诊 2-旧问诊

        public String two_url;
        public String two_height;
        public String one_url;
        public String one_height;
    }
}
