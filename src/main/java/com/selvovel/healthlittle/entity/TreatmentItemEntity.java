/*
 * Lists schedule slots, each with a morning/afternoon flag, a time range string, a schedule id, an
 * adjustable flag, a schedule status with its text, and a local selection flag.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class TreatmentItemEntity extends BaseEntity {

    public List<DataBean> data;

    public class DataBean{
        /**
         * time_am_pm
         *0上午 1下午*/
        public int time_am_pm;
        /**
         * time_quantum
         * 时间段 0600 ~0815
         * */
        public String time_quantum;
        /**
         * cos_id
         * 排班ID*/
        public int cos_id;
        /**
         *updateStatus
         * 状态 0可调班   1不可调班*/
        public int updateStatus;

        /**
         * schedulesStatus and schedulesStatusStr come as a code and its display text.
         */
        public int schedulesStatus;

        public String schedulesStatusStr;

        /**
         * Starts false. It marks selection and is not one of the slot's own fields.
         */
        public boolean isSelect = false;

    }
}
