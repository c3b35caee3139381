package com.vallalor.extract.engine.observe;

/**
 * This interface is listener for a {@code Command} is fully completed, which is interested in
 * finished {@code Command}.  Contains an event with {@code CommandResult}
 *
 */
@FunctionalInterface
public interface ExtractCommandFullyCompleteListener {
    /**
     * The event's result is never null; its constructor rejects a null result.
     */
    void onCommandFullyComplete(ExtractCommandResultEvent event);
}
