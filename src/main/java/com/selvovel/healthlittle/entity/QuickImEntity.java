/*
 * Models a quick-prescription result as plain public fields with no behavior: a string data value,
 * a success object, a notice with its records, and per-drug usage entries. The nested static
 * classes describe each part's shape. DataBean holds a Sendwechat share payload whose fields match
 * the share beans in other entities in this package, but it is a separate type.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class QuickImEntity extends BaseEntity {

    public String data;
    /**
     * Success payload. Like every object field here, it stays null until assigned, so check it
     * before reading quickid, order or Sendwechat.
     */
    public DataBean mDrugSuccess;
    public DataNotice notice;
    /**
     * Usage entries, one DrugExc per drug. Each entry's num defaults to 0.
     */
    public List<DrugExc> usageData;

    public static class DataBean{
        /**
         * quickid
         * prescription: 是否处方到待推送 未操作:0 (显示抓取进度框) 已操作:1(显示处置科室按钮，调转到好友页)
         * order: 订单号
         * img: 处方笺URL
         * Sendwechat:{
         *     desc:"第二套文案",
         *     title: "文字或者其他小程序文案",
         *     path: "小程序路径", 没有路径写空串,有就拼接URL
         *     miniprogramType: 0,
         *     userName: 文字填空串，小程序填user_name，
         *     withShareTicket: false,
         *     hdImageData:"二维码URL"
         * }
         */
        public int quickid;
        /**
         * An int flag whose meaning is given by the comment above: 0 and 1 choose between the
         * progress view and the department button.
         */
        public int prescription;
        public String order;
        public List<String> drug;
        public String img;
        /**
         * The field name starts with a capital letter, so it keeps the exact key spelling
         * Sendwechat rather than the Java naming style.
         */
        public PageBean Sendwechat;

        public static class PageBean{
            public boolean withShareTicket;
            public String desc;
            public String title;
            public String path;
            public int miniprogramType;
            public String userName;
            public String hdImageData;
            public String webpageUrl;
        }
    }

    public static class DataNotice{
        /**
         * txt is a non-static inner class, so each instance needs an enclosing DataNotice and
         * cannot be created on its own.
         */
        public class txt{
            public String content;
            public String name;
            public int level;
        }
        public String code;
        public int level;
        public int msg_color;
        public String msg;
        public List<txt> records;
    }


    public static class DrugExc{
        public String id;
        public String usage;
        public String name;
        public String norms;
        public String verify_msg;
        /**
         * Starts at 0, so an entry whose count is never set reads as zero rather than being left
         * unknown.
         */
        public int num = 0;
    }

    public static class DrugStock{
        public String id;
        public int stock;
        public String name;
        public String price;
        public String msg;
        public int num;
        public String picture;
    }
}
