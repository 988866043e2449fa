/*
 * Response with one service order: times, parties, money, description, images, hoped call times
 * and switches for video, voice and prescriptions.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class NewServerInfoEntity extends BaseEntity {


    public ResBean data;

    public static class ResBean {

        /**
         * expectation_time starts empty, while the other strings stay null until set.
         */
        public String expectation_time = "";

        public String duration;//时长
        public String create_time;
        public String end_time;
        public String paytime;
        public String refund_time;
        public String consultant_unionid;
        public String money;
        public String name;
        public String id;
        public String patientId;
        public String nickname;
        public String patient_unionid;
        public String  ordernumber;
        public String service_content;
        public String relation_id;
        public String disease_desc;
        public String begin_time;
        public String chat_id;
        public int status;

        /**
         * is_fee starts at 1 and is_refund at 0.
         */
        public int is_fee = 1;
        public int is_refund = 0;

        /**
         * Each image entry pairs an image string with a thumb string.
         */
        public List<Images> images;

        public static class Images {
            public String image;
            public String thumb;
        }

        /**
         * hope_call_time is a list of strings, unlike NewServiceEntity where it is one string.
         */
        public List<String> hope_call_time;//期望通知时间

        public String agency_name;

        public int agency;

        /**
         * counsel, data_status, the isopen fields and is_set_call are ints; is_set_call starts at
         * 0.
         */
        public int counsel;
        public int data_status;
        public int isopen_video;
        public int isopen_voice;
        public int isopen_prescripts;
        public int is_set_call = 0;
    }

}
