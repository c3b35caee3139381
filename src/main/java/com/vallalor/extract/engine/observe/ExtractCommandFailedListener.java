package com.vallalor.extract.engine.observe;

/**
 * An interface designed for listening {@code Command} failed updates.
 *
 */
@FunctionalInterface
public interface ExtractCommandFailedListener {
    /**
     * Called with the failed command's event and the throwable behind it.
     */
    void onCommandFailed(ExtractCommandEvent executeCommand, Throwable throwable);
}
