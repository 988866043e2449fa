/*
 * Plain holder of four strings, among them a patient image and a jump URL.
 */
package com.selvovel.healthlittle.entity;

public class EmotionUserInfo {
    public String app_patient_base;
    public String ps;
    public String patient_img;
    public String add_jump_url;
}
