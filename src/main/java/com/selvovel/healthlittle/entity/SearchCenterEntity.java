package com.selvovel.healthlittle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Search results of the learning centre, mixed: live broadcasts (type 0), articles (type 1) and
 * videos (type 2).
 */
public class SearchCenterEntity extends BaseEntity {
    public List<SearchCenter> data;

    public static class SearchCenter implements MultiItemEntity {
        public int type;
        public String id;
        // live broadcast
        public String theme;
        public String start_time;
        /** 0 live, 1 not started, 2 replay. */
        public int status;
        public int is_appointment;
        public String picture_url;
        public String streaming;
        public String introduction;
        // article and video
        public String title;
        public String desc;
        public String time;
        public String picture;
        public String jumpurl;
        public String content;
        public String doctor_name;
        public String doctor_headimg;

        @Override
        public int getItemType() {
            return type;
        }
    }
}
