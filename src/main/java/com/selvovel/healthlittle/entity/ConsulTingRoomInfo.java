/*
 * Response wrapper holding five consulting-room counters, each starting at 0: prescriptions,
 * referrals, pending, completed and total sessions.
 */
package com.selvovel.healthlittle.entity;

public class ConsulTingRoomInfo extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        public int prescription_num = 0;//处方单
        public int treatment_num = 0;//转诊单
        public int deal_num = 0;//待处理
        public int end_num = 0;//已完成
        public int have_num = 0;//会话总数
    }
}
