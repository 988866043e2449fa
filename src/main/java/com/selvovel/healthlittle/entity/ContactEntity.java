package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * 联系人列表实体类
 */
public class ContactEntity extends BaseEntity {

    public List<DataBean> data;


    /**
     * Static nested, so it can be created without a ContactEntity.
     */
    public static class DataBean {

        /**
         * id : 82
         * inquiry_name : test
         * remarks : 备注
         * agency : 16
         * create_time : 12月20(周五) 14:57
         * last_medical_time : 02月31日(周一) 14:57
         * inquiry_yes : 5
         * manage : 1,2
         */

        public String id;
        public String unionid;
        public String inquiry_name;
        public String nickname;
        public String headimgurl;
        public String remarks;
        public String agency_name;
        public int agency;
        public String create_time;
        public String last_medical_time;
        public int inquiry_yes;
        /**
         * Holds a comma-separated list as text, e.g. "1,2".
         */
        public String manage;

        /**
         * The fields below start at false or 0 until assigned.
         */
        public boolean isShow = false;
        // 此数字为患者聊天时消息未读数目
        public int num = 0;
        public int push_status = 0;//就诊续方消息状态：0 未发布 1 设置 2 立即 3不被提醒
        public boolean is_medical = false;//续方是否过期：true 过期 false 未过期
        public int medical_num = 0; //续方剩余天数

    }
}
