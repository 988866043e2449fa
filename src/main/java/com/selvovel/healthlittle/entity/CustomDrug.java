package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * 自定义处方
 */
public class CustomDrug {
    /**
     * Plain holder with no code or msg. Fields are read and written directly.
     */
    public String title;//标题
    public int type;//类型：//0-定制处方(开方)、1-现成处方
    /**
     * Drug entries kept as plain strings, one per item.
     */
    public List<String> drug;//药品列表
    public String DoctorDescribe;
    public String diagnosis;//诊断
    public String name;//病人名称
    public String patient_name;//就诊人姓名(审核卡片)
    public String patient_sex;//病人性别
    public String patient_img;//病人头像
    public String patient_age;//病人年龄

    public String doctor_unitid;//开方医生unitid
    public String doctor_unionid;//开方医生unionid

    public String patient_id;
    public String patient_unionid;
    public String work_unit;
    public String prescription;//处方
    public String payid;//支付方式id

    public String isQuick;//快捷开方(1:是，0:否, 2 定制处方保存在老中医这边）

    public int is_real = 0;//是否为他人代诊 0-自己 1- 他人

    /**
     * ordernumber below starts empty, so it is non-null unless null is assigned.
     */
    public String img;

    //订单号
    public String ordernumber = "";
}
