/*
 * Carries the parsed response for a doctor–patient session: the base entity plus a DataBean
 * holding each side's signature string, name and image, and the ids of the chat, inquiry and
 * counsel.
 */
package com.selvovel.healthlittle.ui.conversation.trtc.model;

import com.selvovel.healthlittle.entity.BaseEntity;

public class TrtcModel extends BaseEntity {

    public DataBean data;
 
    public static class DataBean {
        public String doctor_sig;
        public int homeid;
        public String remind;
        public String chat_id;
        public String doctor_name;
        public String doctor_image;
        public String patient_sig;
        public String patient_image;
        public String patient_name;
        public String inquiry_id;
        public int is_have;
        public String counsel_id;
        public boolean Ispopups =false;
        public int is_online =0;
        public int duration;
    }
}
