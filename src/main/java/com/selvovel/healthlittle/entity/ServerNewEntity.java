/*
 * Splits service settings into three parts: psy_set, a list of per-mode ResBean entries;
 * psy_price, one Bean of text-mode limits; and popup_info, a Bea with popup details. message_type
 * picks the layout. Bean, ResBean and Bea are non-static inner classes of ServerNewEntity, so each
 * instance needs an enclosing ServerNewEntity.
 */
package com.selvovel.healthlittle.entity;

import java.util.ArrayList;
import java.util.List;

public class ServerNewEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public ArrayList<ResBean> psy_set;
        public Bean psy_price;
        /**
         * The type is Bea, a separate class from Bean.
         */
        public Bea popup_info;
        /**
        * 展示类型 0 默认展示方式 1 多内容卡片式
        */
        public int message_type;
    }

    public class Bean {
        /**service_duration服务时长,文字的时候用*/
        /**service_duration_all所有服务时长列表,文字的时候用*/
        public String service_duration;
        public List<String> service_duration_all;

        /**ask_num问题条数,文字的时候用*/
        /**ask_num_max问题条数最大值,文字的时候用*/
        /**ask_num_min问题条数最小值,文字的时候用*/
        public String ask_num;
        public int ask_num_max;
        public int ask_num_min;
    }

    public class ResBean {
        /**服务类型 1–电话,2–图文,3–视频*/
        public int num;
        public int min;
        public int max;
        public String psy_num_id;
        public String price;
        /** is_open 是否可以开启服务 0,不可以 1,可以*/
        public int is_open;
        /**num_max进线次数最大值,电话视频的时候用*/
        public int num_max;
        /**num_min进线次数最小值,电话视频的时候用*/
        public int num_min;
        /**
         * 是否需要查看处方 1是 0否
         * */
        public int is_photo_popup = 0;
    }

    public class Bea {
        /**
         * 弹窗链接
         * */
        public String popup_exam_url  = "";
        /**
         * 是否需要查看处方 1是 0否
         * */
        public int is_photo_popup = 0;
    }
}
