/*
 * Response wrapper listing user records with ids, names, agency details, nickname and avatar. Each
 * record also has an isBlack flag that defaults to false.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class BlackListEntity extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String unionid;
        public String create_time;
        public String inquiry_name;
        public String all_name;
        public String manage;
        public String agency;
        public String nickname;
        public String headimgurl;
        public String agency_name;
        public boolean isBlack = false;
    }
}
