package com.vallalor.extract.engine.observe;

/**
 * Listener interface for receiving "CommandExecutionComplete" messages. The class that is interested in processing
 * this event implements this interface, and the object created with that class is registered with a
 * component using the component's {@code registerCommandExecutionCompleteListener} method. When the
 * "CommandExecutionComplete" event occurs, that object's appropriate method is invoked.
 *
 * @see ExtractCommandEvent
 */
@FunctionalInterface
public interface ExtractCommandExecutionCompleteListener {

    /**
     * Called when a command's execution is complete.
     *
     * @param event A populated object containing event details
     */
    void onCommandExecutionComplete(ExtractCommandEvent event);
}
