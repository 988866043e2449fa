/*
 * Holds a group tips type, 0 by default, and its display text.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

public class TipsMessage {
    /**
     * 群tips类型
     */
    public int tipsType = 0;

    /**
     * Tips消息展示样式
     */
    public String message = "";
}
