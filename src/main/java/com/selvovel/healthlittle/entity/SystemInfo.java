package com.selvovel.healthlittle.entity;

public class SystemInfo {
    /**content内容
    title标题
    type    1消息列表 2视频列表
    url      跳转的url
    time  时间*/

    public String content;
    public String title;
    public int type;
    public String url;
    public String chatId;
    /**
     * Ext and ext are two distinct fields that differ only in case. Check which one holds the
     * value.
     */
    public String Ext;
    public String ext;
    public String time;
    public String patient_unionid;
}
