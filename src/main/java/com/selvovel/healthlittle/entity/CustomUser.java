/*
 * Holds user-entered patient details: name, sex, disease, past and allergy notes, phone, beiyun
 * and is_real.
 */
package com.selvovel.healthlittle.entity;

//用户自定义信息
public class CustomUser {

    public String name,sex;
    public String disease,past_desc,allergy_desc;
    public String phone,beiyun;

    public int is_real = 0;//是否为他人代诊 0-自己 1- 他人
}
