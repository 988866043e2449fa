package com.selvovel.healthlittle.entity.event;

/**
 * Posted after patients were moved or deleted, so lists showing them reload; type says what changed.
 */
public class patientMoveEvent {
    public int type;

    public patientMoveEvent(int type) {
        this.type = type;
    }
}
