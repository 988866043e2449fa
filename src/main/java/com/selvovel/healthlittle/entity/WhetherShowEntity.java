/*
 * Holds whether to show an item, with a completion flag, title, URL, activity id, and a message
 * target and title.
 */
package com.selvovel.healthlittle.entity;

public class WhetherShowEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        /**
         * Defaults to false.
         */
        public boolean is_complete = false; /**true 已提交*/
        public int is_show;
        public String title;
        public String url;
        public String active_id;
        public bean MsgRes;
        /**
         * bean is a non-static inner class of DataBean, so each instance is tied to an enclosing
         * DataBean.
         */
        public class bean{
            public String target;
            public String theTitle;
        }
    }

}
