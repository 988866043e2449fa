/*
 * Holds the notice text for a recalled message, empty by default.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

public class RevokeMessage {
    /**
     * 消息撤回提示
     */

    public String message = "";
}
