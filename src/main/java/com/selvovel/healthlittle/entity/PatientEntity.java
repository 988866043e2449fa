/*
 * Holds patient search results as a list of DataBean rows with nickname, union id, avatar URL,
 * creation time, remark and minute strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description 患者搜索实体类
 */
public class PatientEntity extends BaseEntity {

    public List<DataBean> data;


    public class DataBean {

        public String nickname;
        public String patient_unionid;
        public String headimgurl;
        public String createtime;
        public String remark;
        public String minute;

    }
}
