/*
 * Response wrapper for a visit ready for prescribing: a quick-prescription flag defaulting to
 * false, a payment serial number, chat and inquiry ids, a summary and a prescription JSON string.
 */
package com.selvovel.healthlittle.entity;

public class DoctorVisitEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {

        // 是否是快捷开方(默认false，值为true时选择快捷处方提交)
        public boolean is_quick = false;
        // 流水单号
        public String payid;
        // 会话id
        public String chat_id;
        // 问诊单id
        public String inquiry_id;
        // 问诊摘要
        public String counsel_title;
        // 处方勾选,处方json
        public String prescription;
    }
}
