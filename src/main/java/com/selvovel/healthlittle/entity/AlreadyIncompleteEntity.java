/*
 * Plain holder for an inquiry record: patient identity and history fields, a chat id, three button
 * strings and a list of image/thumbnail pairs. It does not extend BaseEntity, so it has no code or
 * msg fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class AlreadyIncompleteEntity {

    public String disease_desc;//一般资料
    public String inquiry_id;
    public String patient_id;
    public String patient_name = "";//病人名称
    public String sex;//性别
    public int is_real = 0;//是否为他人代诊 0-自己 1- 他人
    public String past;//既往史
    public String allergy;//过敏史
    public String liver_kidney;
    public String beiyun;//备孕
    public String chat_id; //会话id
    public int is_new;

    public String wechat_button;
    public String back_button;
    public String app_button;

    public List<Img> img;

    public class Img {
        public String image;
        public String thumb;
    }
}
