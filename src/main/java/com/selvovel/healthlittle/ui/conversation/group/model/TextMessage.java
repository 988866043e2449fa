/*
 * Holds a text message's content and asr strings, plus an optional quote with local image and
 * audio paths.
 */
package com.selvovel.healthlittle.ui.conversation.group.model;

public class TextMessage {
    /**
     * 文本消息
     */
    public String content = "";

    public String asr = "";

    /**
     * 引用消息
     */
    public ExcerptModel exm;

    public String exmImagePath = "";
    public String exmAudioPath = "";


}
