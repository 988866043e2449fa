/*
 * Immutable carrier of a single int code, set once by the constructor.
 */
package com.selvovel.healthlittle.mvp.model.event;

public class Event {
    int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
