/*
 * Holds one drug-use request: its text, times, ids, applicant, an int review type, images with
 * thumbnails, and a drug list of DetailPrescriptionEntity, plus two flags with defaults.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class UseDrugDetailsEntity extends BaseEntity {

    public DataBean data;
    public static class DataBean {

        public String title_memo;
        /**
         * 处方内容*/
        public String description ;
        /**
         * 申请时间*/
        public String apply_time;
        /**
         * 审核时间*/
        public String audit_time;
        /**
         * chat_home and memo are plain strings.
         */
        public String chat_home;
        /**测量平台名称*/
        public String memo;
        /**处方单ID*/
        public String prescription_id;
        public String order_id;
        /**申请人*/
        public String patient;
        /**申请人ID*/
        public String patient_id;
        /**1待审核 2审核通过 3不通过*/
        public int type;
        /***图片*/
        public List<Images> images;
        /**
         * 药品列表*/
        public List<DetailPrescriptionEntity> drug;
        public static class Images {
            public String thumb;
            /**
             * Each image has a thumbnail and a full image string.
             */
            public String image;
        }
        /**
         * 1需要申请 0不申请*
         */
        public int agency = 1;
        /**
         * assistant_audit_status  1开启 ，0 关闭*/
        public int assistant_audit_status = 0;
    }
}
