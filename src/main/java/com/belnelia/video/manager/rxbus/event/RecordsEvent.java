package com.belnelia.video.manager.rxbus.event;

/**
 * A history record changed: type is "add" or "remove".
 */
public class RecordsEvent {
    public String videoId;
    public String type;

    /**
     * Neither field is checked here, so either may be null.
     */
    public RecordsEvent(String videoId, String type) {
        this.videoId = videoId;
        this.type = type;
    }
}
