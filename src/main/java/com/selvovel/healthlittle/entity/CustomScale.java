package com.selvovel.healthlittle.entity;

import java.util.List;

public class CustomScale {
    public String id;//患者量表id
    public String headimgurl;//患者微信头像
    public String nickname;//患者微信昵称
    public String work_unit;//量表名字
    public String title;//量表标题
    public String status;//状态
    public String money;//金额
    /**
     * num is a String count kept apart from the Name_Arr list size.
     */
    public String num;//题目数量
    public List<String> Name_Arr;//题目列表
}
