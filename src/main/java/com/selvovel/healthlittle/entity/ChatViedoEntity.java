/*
 * Data-only model of a video consultation notice: it extends BaseEntity and carries one nested
 * record with both parties' video signatures, names and avatar addresses, the inquiry, chat and
 * doctor ids, a duration, a reminder text, a popup flag and two integer status codes.
 */
package com.selvovel.healthlittle.entity;

/**
 * describe: 视频会诊通知.
 */

public class ChatViedoEntity extends BaseEntity {

    public DataBean data;

    /**
     * Static, so it can be created without an enclosing ChatViedoEntity instance.
     */
    public static class DataBean {
        /**
         * 医生视频token
         */
        public String  doctor_sig;
        /**
         * 患者视频tokens
         */
        public String  patient_sig;
        /**
         * 医生姓名
         */
        public String  doctor_name;
        /**
         * 患者姓名
         */
        public String  patient_name;
        /**
         * 医生头像地址
         */
        public String  doctor_image;
        /**
         * 患者头像
         */
        public String  patient_image;
        /**
         * 问诊ID
         */
        public String  inquiry_id;
        public String  chat_id;
        /**
         * 医生ID
         */
        public String  counsel_id;
        /**
         * 视频时间
         */
        public int     duration;
        public String  remind;
        public boolean Ispopups = false;
        /**
         * 1:继续视频，0:取消处方单
         */
        public int     is_have;
        /**
         * 1:拒绝，2:接受:3..超时
         */
        public int     homeid;
    }
}
