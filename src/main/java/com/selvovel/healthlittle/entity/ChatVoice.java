/*
 * Plain mutable holder for a chat voice item: type, voice string and an integer second count.
 */
package com.selvovel.healthlittle.entity;

public class ChatVoice {
    public String type;
    public String voice;
    public int second;
}
