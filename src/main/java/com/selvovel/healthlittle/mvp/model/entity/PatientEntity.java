/*
 * Response with a code, a message and a list of patients, each with a union id, creation time,
 * nickname and headimgurl.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class PatientEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public class DataBean {
        public String patient_unionid;
        public String createtime;
        public String nickname;
        public String headimgurl;
    }

}
