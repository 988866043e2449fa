/*
 * Lists video or article items with id, picture, link, title, description, play count, content,
 * time and doctor display fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class VideoArticleEntity extends BaseEntity {


    public List<DataBean> data;

    public class DataBean {
        /*
         * title 标题
         * play_num 播放量
         * */
        public String id;
        public String picture;
        public String jumpurl;
        public String title;
        public String desc;
        /**
         * play_num is a string, so sorting or adding counts needs parsing first.
         */
        public String play_num;
        public String content;
        public String time;
        public String doctor_name;
        public String doctor_headimg;
    }
}
