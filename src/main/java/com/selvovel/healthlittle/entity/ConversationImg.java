/*
 * Response wrapper listing chats, each with a photo, a chat id and a patient name that default to
 * empty strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ConversationImg extends BaseEntity{

    public List<DataBean> data;

    public static class DataBean {
        public String chat_photo = "";
        public String chat_id = "";
        public String patient_name = "";
    }
}
