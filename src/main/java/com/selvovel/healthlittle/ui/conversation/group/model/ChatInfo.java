package com.selvovel.healthlittle.ui.conversation.group.model;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/**
 * Serializable, so any new field must also be serializable. Every field now is a primitive or a
 * String.
 */
public class ChatInfo implements Serializable {
    /**
     * 聊天会话唯一标识
     * 群id或者其他感兴趣的id(根据业务分类)
     */
    public String id;

    /**
     * 聊天会话类型
     * 1.表示单聊
     * 2.表示群聊
     */
    public int type = V2TIMConversation.V2TIM_GROUP;

    /**
     * 聊天会话名称
     * 单聊或者群聊名称
     */
    public String chatName;

    // 会话法名状态
    public int status = 0;

    /**
     * relationid and lastid default to "" rather than null. The other String fields start as null.
     */
    public String relationid = "";

    public String unionid;

    public String prescription; //就诊人

    public String lastid = "";//所属父类ID

    public int agency;//该会话下机构id

    public String patientUrl;//就诊人头像

    public String selfUrl;//聊天人头像

    public String payid;//订单id

    public boolean AddCase=false;//是否需要补充病例

    public boolean lb_needPay=false;//是否需要进行支付操作

    public boolean isDoc=false;//当前是否为医生

    public String patient_name;//患者姓名

    public String agency_name;//机构名称

    public boolean is_quick=false;//快速问诊

    public int cure_order_btn;  //治疗方案 按钮按钮展示
}
