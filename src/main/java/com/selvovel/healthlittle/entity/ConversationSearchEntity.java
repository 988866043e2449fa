/*
 * Response wrapper for conversation search results. Each hit has a chat id, room name, patient
 * picture, time and last message. The last message nests a type string, a sender account, a
 * revoked flag and a payload of description, text and data strings. Reaching the shown text goes
 * through list, lastmessage, payload and text, and any of these can be null.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ConversationSearchEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public List<Bean> list;

        public class Bean {
            public String chat_id;
            public String room_name;
            public String patient_pic;
            public String time;
            public Info lastmessage;

            public class Info {
                /**
                 * type（message type ，（TIMTextElem，TIMImageElem，TIMVideoElem，TIMSoundElem）)
                 */
                public String type;
                public String from_account = "";
                /**
                 * Starts false, so a message counts as not revoked unless something sets the flag.
                 */
                public boolean isRevoked = false;
                public payloadInfo payload;

                public class payloadInfo {
                    /**
                     * 病人昵称
                     */
                    public String description;
                    /**
                     * 显示内容
                     */
                    public String text;
                    /**
                     * 图片id
                     */
                    public String data;
                }
            }
        }
    }
}
