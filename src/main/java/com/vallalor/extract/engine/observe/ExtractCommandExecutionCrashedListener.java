package com.vallalor.extract.engine.observe;

/**
 * Listener interface for receiving a callback when a command's execution has crashed.
 */
public interface ExtractCommandExecutionCrashedListener {
    /**
     * Called when a command's execution has crashed.
     *
     * @param event A populated object containing event details
     */
    void onCommandExecutionCrashed(ExtractCommandEvent event);
}
