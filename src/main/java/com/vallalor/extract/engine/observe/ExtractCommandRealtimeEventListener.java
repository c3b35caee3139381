package com.vallalor.extract.engine.observe;

/**
 * Listener interface which listens all real time update events.
 *
 */
@FunctionalInterface
public interface ExtractCommandRealtimeEventListener {
    /**
     * Status events carry the command's current read, converted and written counts.
     */
    void onCommandRealtime(RealtimeStatusEvent statusEvent);
}
