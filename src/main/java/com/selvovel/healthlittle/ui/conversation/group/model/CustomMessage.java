/*
 * Holds a custom message's data and type strings, empty by default, and an optional JSONObject
 * that starts null.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

import org.json.JSONObject;

public class CustomMessage {
    /**
     * 自定义数据
     * 业务方可以自行组装自定义内容
     */
    public String customData = "";

    /**
     * 自定义类型
     */
    public String customType = "";

    public JSONObject obj = null;
}
