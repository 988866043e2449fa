/*
 * Holds a service status: an int status code chooses which prompt applies, and button flags,
 * patient identifiers and counts go with it. flag, AddCase and lb_needPay have defaults and are
 * meant to be derived from the other values.
 */
package com.selvovel.healthlittle.entity;

public class ServerStatusEntity extends BaseEntity {

    public DataBean data;
    /**
     * status
     * 4: 需要开出增值就诊
     * 3：补全信息
     * 1-2：提醒打开APP
     *
     * 需要展示修改个人信息按钮: 1需要 0不需要
     * cure_order_btn：status=1-2 按钮01  修改资料按钮  1需要 展示
     * end_btn：1结束就诊、0修改资料
     */

    /**
     * AddCase是否需要增值就诊   flag 是补全信息标识
     * lb_needPay= is_inquiry和is_black为1时需要显示一个弹框(lb_needPay)提示 请先处理付费服务
     */
    public class DataBean {
        public String desc;
        public String end_time;
        public int isShow;
        public String relation_id;
        public String name;
        public int status;
        /**
         * is_black and is_inquiry are the two inputs that, per the comment above, together decide
         * lb_needPay.
         */
        public int is_black;
        public int is_inquiry;
        public int cure_order_btn;
        public int end_btn;
        public String patient_name;
        /**
         * flag starts at 0 and AddCase at false, so both read as not needed until something sets
         * them.
         */
        public int flag = 0;
        public boolean AddCase = false;
        /**
         * Nothing in this class computes it from is_inquiry and is_black, so it stays false unless
         * code that reads this object sets it.
         */
        public boolean lb_needPay = false;//根据状态码来判断
        public String p_name;
        public String lastid;
        public String patient_unionid;
        public String agency_name;
        public int data_status;
        public String faceUrl;
        public int agency;
        public int serving_count; //服务中患者数量
    }
}
