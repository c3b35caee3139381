package com.vallalor.extract.engine.observe;

/**
 * Listener interface for receiving {@link ExtractCommandCancelledEvent} messages.
 */
@FunctionalInterface
public interface ExtractCommandCanceledListener {

    /**
     * Called when a command is cancelled.
     *
     * @param event A populated object containing event details
     */
    void onCommandCanceled(ExtractCommandCancelledEvent event);

}
