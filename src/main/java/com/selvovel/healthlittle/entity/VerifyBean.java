package com.selvovel.healthlittle.entity;

public class VerifyBean {
    public String mobile = "";
    public String name = "";
    public String identityCode = "";
    public String xfileId = "";
    public String yfileId = "";
    public String smsCode = "";
    /**
     * code starts as "1" while the other strings start empty.
     */
    public String code = "1";
    public int payment = 0; //1手动 2自动 0无数据
    /** auth=1 时此参数用得到
     *  isWx = true 未登录/del*/
    public boolean isWx = false;

}
