/*
 * Describes a voice message by local and data paths, a duration starting at 0 and an error string.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

public class SoundMessage {
    /**
     * 本地语音地址
     */
    public String localPath = "";

    /**
     * 语音数据路径
     */
    public String dataPath = "";

    /**
     * 本地语音时长
     */
    public int duration = 0;

    /**
     * 异常错误消息
     */
    public String error = "";
}
