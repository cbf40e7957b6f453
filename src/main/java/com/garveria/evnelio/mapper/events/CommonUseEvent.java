package com.garveria.evnelio.mapper.events;

/**
 * An event identified only by a number that the receiver interprets.
 */
public class CommonUseEvent {
    private final int mEventId;

    public CommonUseEvent(int eventId) {
        mEventId = eventId;
    }

    public int getEventId() {
        return mEventId;
    }
}
