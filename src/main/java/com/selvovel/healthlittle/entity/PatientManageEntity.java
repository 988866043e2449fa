/*
 * Holds per-category patient counts as ints inside a static DataBean, which can be created without
 * an outer instance.
 */
package com.selvovel.healthlittle.entity;

/**
 * @Description 患者管理实体类
 */
public class PatientManageEntity extends BaseEntity {

    /**
     * data : {"add":4,"dis":5,"paydrug":6,"door":7,"hospital":8,"other":9,"unverified":1}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * add : 4
         * dis : 5
         * paydrug : 6
         * door : 7
         * hospital : 8
         * other : 9
         * unverified : 1
         */

        public int add;
        public int dis;
        public int paydrug;
        public int door;
        public int hospital;
        public int other;
        /**
         * These int counters read 0 until assigned; the medical count below is set to 0
         * explicitly.
         */
        public int unverified;

        // 就诊续方消息
        public int medical = 0;
    }
}
