/*
 * Holds the text shown for an unsupported message, empty by default.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

public class NotSupportMessage {
    /**
     * 不支持的类型消息定义
     */
    public String message = "";
}
