package com.vallalor.extract.engine.observe;

/**
 * This interface is listener for a {@code Command}'s minor failure, which is interested in
 * minor failed event.
 */
@FunctionalInterface
public interface ExtractCommandMinorFailureListener {
    /**
     * Called for a minor failure, with the command's event and its throwable.
     */
    void onCommandMinorFailure(ExtractCommandEvent executeCommand, Throwable throwable);
}
