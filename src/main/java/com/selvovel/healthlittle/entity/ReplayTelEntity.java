/*
 * Lists call-replay records, each with its inquiry id, timestamps, and separate audio and video
 * URLs with their durations.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ReplayTelEntity extends BaseEntity {


    public List<DataBean> data;

    public class DataBean{
        public String created_at;
        public String recordStartTime;
        public String inquiry_id;
        public String sound_cos_url;
        /**
         * Durations are held as strings, not numbers.
         */
        public String sound_time;
        public String video_cos_url;
        public String video_duration;

    }
}
