package com.selvovel.healthlittle.entity;

/**
 * Body of a custom IM message, sent as JSON {"type": ..., "content": ...}; receivers pick the
 * message kind by type ("closeVideoNew", "hangUpVideoNew", ...).
 */
public class CustomSendElem {
    public String type;
    public String content;

    public CustomSendElem(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
