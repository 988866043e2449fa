package com.selvovel.healthlittle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a health-selection result: a DataBean with id, drug names, order, image, quick id and
 * share payload, plus a list of tip entries with name, message and picture. All nested types are
 * static and implement Serializable.
 */
public class SelectHealthReusultEntity extends BaseEntity implements Serializable {

    public List<DataTipsBean> data_tips;

    public DataBean data;

    /**
     * Same field set as the share beans in other entities but a separate type, so instances cannot
     * be passed where those are expected.
     */
    public static class PageBean implements Serializable {
        public boolean withShareTicket;
        public String desc;
        public String title;
        public String path;
        public String hdImageData;
        public String webpageUrl;
        public int miniprogramType;
        public String userName;
    }

    public static class DataBean implements Serializable {
        public String id;
        public List<String> drug;
        public String order;
        public String img;
        public PageBean Sendwechat;
        /**
         * An int with no initializer, so it reads 0 when never set.
         */
        public int quickid;
    }

    /**
     * Tip entries are kept apart from data in their own data_tips list.
     */
    public static class DataTipsBean implements Serializable {
        public String id;
        public String name;
        public String msg;
        public String picture;
    }


}
