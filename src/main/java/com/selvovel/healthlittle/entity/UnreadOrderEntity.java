/*
 * Lists unread orders with patient and service text, times, a chat id, and a deal_type for how the
 * order is handled.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class UnreadOrderEntity extends BaseEntity {
    public List<Bean> data;

    public static class Bean {
        public String head_img_url;
        public String patient_info;
        public String service_type;
        public String receive_time;
        public String send_time;
        public String patient_source;
        public String service_content;
        public String chat_id;
        public String expectation_start;
        /**
         * deal_type 处理方式 0忽略 1开处方 2开量表 3回复
         * */
        public int deal_type = 3;
    }
}
