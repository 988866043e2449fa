/*
 * Quote payload whose type is fixed to References and whose data carries the quoted message's ID,
 * time, sender, group, text and type.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

/**
 * 引用实体类
 */
public class ExcerptModel {
    public String type = "References";
    public DataBean data = new DataBean();

    public static class DataBean {
        public String msg_seq;//消息id
        public long time = 0;
        public String name;
        public String groupID;
        /**
         * Sound and image holders are created up front, so they are never null even for quoted
         * text messages.
         */
        public SoundBean sound = new SoundBean();
        public ImageBean image = new ImageBean();
        public String text;
        public int type;//消息类型

        public static class SoundBean {
            public String path;
            public int duration;
        }

        public static class ImageBean {
            public String thumbUrl;
            public String originUrl;
            public int width;
            public int height;
        }
    }
}
